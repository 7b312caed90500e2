// Stand-in for the Play services measurement service client: it never connects.
package app.core;

public class m6_2 {
    public final v4_2 v;

    public m6_2(v4_2 v) {
        this.v = v;
    }

    public void h() {
    }

    public boolean n() {
        return false;
    }

    public void y() {
    }
}
