// Stand-in for a Play services ads consumer interface.
package w5;

public interface wq0 {
    void zza_3(Object any);
}
