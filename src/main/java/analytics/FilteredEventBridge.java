/*
 * Registers a FilteredEventListener with the event source and keeps the sink it forwards to, plus
 * the set of action names that listener lets through.
 */
package analytics;

import connector.MessageConnector;
import measurement.EventSource;

import java.util.HashSet;

/**
 * Forwards only the events whose names are in forwardedEvents
 */
public final class FilteredEventBridge
{
    /**
     * Starts empty, so nothing is forwarded until callers add names to it.
     */
    public final HashSet<String> forwardedEvents;
    public final MessageConnector.Listener sink;

    public FilteredEventBridge(final EventSource listenerRegistry, final MessageConnector.Listener sink)
    {
        this.sink = sink;
        listenerRegistry.registerListener(new FilteredEventListener(this));
        this.forwardedEvents = new HashSet<>();
    }
}
