// Stand-in for a Play services config value supplier interface.
package app.core;

public interface k2_2 {
    Object zza_5();
}
