// Stand-in for the Firebase Crashlytics worker: crash reporting is not served, so reports are dropped.
package d8;

public final class f_2 {
    public void b(g_2 task) {
    }
}
