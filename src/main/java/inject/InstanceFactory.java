/*
 * Provider and Lazy that always return the instance given to the constructor, with no creation or
 * caching step.
 */
package inject;

import dagger.Lazy;
import javax.inject.Provider;

public final class InstanceFactory<T> implements Provider, Lazy<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
