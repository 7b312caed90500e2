// Stand-in for the Firebase Crashlytics task that records a non-fatal exception.
package d8;

public final class r_2 {
    public final p controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;

    public r_2(p controller, long timestamp, Throwable error, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
    }
}
