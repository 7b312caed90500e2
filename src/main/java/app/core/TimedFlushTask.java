/*
 * When run, calls the owner's s with the stored timestamp and true, then passes a new, empty
 * AtomicReference to v.z().z, in that order.
 */
package app.core;

import app.core.l5_2;

import java.util.concurrent.atomic.AtomicReference;

public final class TimedFlushTask implements Runnable {
    public final l5_2 owner;
    public final long timestamp;

    public TimedFlushTask(l5_2 owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        l5_2 target = this.owner;
        target.s(this.timestamp, true);
        target.v.z().z(new AtomicReference<>());
    }
}
