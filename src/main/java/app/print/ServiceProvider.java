/*
 * Builds a PreferenceStore on demand from the stored Context, the container's key and the
 * EventPublisher registered in the container's components.
 */
package app.print;

import android.content.Context;

import events.EventPublisher;

import providers.ValueProvider;

import storage.PreferenceStore;

final public class ServiceProvider implements ValueProvider {
    public final AppContainer container;
    public final Context context;

    public ServiceProvider(AppContainer container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public final Object get() {
        // A new store is built on every call, and nothing is cached.
        return new PreferenceStore(this.context, this.container.getKey(), (EventPublisher) this.container.components.get(EventPublisher.class));
    }
}
