// Stand-in for a Play services ads interface that takes a boolean.
package w5;

public interface uq0 {
    void T(boolean enabled);
}
