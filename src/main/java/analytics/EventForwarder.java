/*
 * Keeps the sink and, when constructed, registers an EventForwardingListener with the given event
 * source so that its events reach that sink.
 */
package analytics;

import connector.MessageConnector;
import measurement.EventSource;

public final class EventForwarder
{
    public final MessageConnector.Listener sink;

    public EventForwarder(final EventSource listenerRegistry, final MessageConnector.Listener sink)
    {
        this.sink = sink;
        listenerRegistry.registerListener(new EventForwardingListener(this));
    }
}
