// Stand-in for the Play services measurement session state: nothing is recorded.
package app.core;

public class l5_2 {
    public final v4_2 v;

    public l5_2(v4_2 v) {
        this.v = v;
    }

    public void s(long time, boolean flag) {
    }
}
