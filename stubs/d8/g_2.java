// Stand-in for the Firebase Crashlytics worker task wrapper.
package d8;

public final class g_2 {
    public final r_2 task;

    public g_2(r_2 task) {
        this.task = task;
    }
}
