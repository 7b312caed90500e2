// Stand-in for the Play services holder of the shared config flags.
package app.core;

public final class m2_2 {
    public static final l2 c = new l2();
}
