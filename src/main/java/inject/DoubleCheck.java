/*
 * Wraps a provider so that the first value it returns is cached and handed out on every later get.
 * A lock-free read of the volatile field serves the common case, and creation happens under the
 * object's monitor with a second check. of returns an existing DoubleCheck unchanged instead of
 * wrapping it again.
 */
package inject;

import dagger.Lazy;
import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
    // Marks that the instance has not been created yet
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck<>(delegate);
    }

    /**
     * Returns now unless a different value was already stored, which happens only when the
     * provider re-entered get on this same object while creating its value.
     */
    public static Object checkNotRecursive(Object previous, Object now) {
        if (previous != UNINITIALIZED && previous != now) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previous + " & " + now + ". This is likely due to a circular dependency.");
        } else {
            return now;
        }
    }

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                // The second check stops two threads that both saw UNINITIALIZED from calling the
                // provider twice.
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    checkNotRecursive(this.instance, result);
                    this.instance = result;
                    // The provider is dropped once a value is stored, since get never reaches it
                    // again.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
