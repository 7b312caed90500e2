/*
 * Object pool that holds up to 12 spare instances. It runs the SimplePool acquire and release
 * under one private lock so that several threads can share a pool.
 */
package util;

import androidx.core.util.Pools.SimplePool;

public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object lock = new Object();

    @Override
    public final T acquire() {
        T b;
        synchronized (this.lock) {
            b = super.acquire();
        }
        return b;
    }

    @Override
    public final boolean release(T instance) {
        boolean c;
        synchronized (this.lock) {
            c = super.release(instance);
        }
        return c;
    }

    public SynchronizedPool() {
        super(12);
    }
}
