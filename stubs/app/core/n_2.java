// Stand-in for the Play services measurement delayed task base.
package app.core;

public abstract class n_2 {
    public final v4_2 owner;

    public n_2(v4_2 owner) {
        this.owner = owner;
    }

    public abstract void b();
}
