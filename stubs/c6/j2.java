// Stand-in for the Firebase analytics event queue: analytics is not served, so events are dropped.
package c6;

public final class j2 {
    public void b(Runnable task) {
    }
}
