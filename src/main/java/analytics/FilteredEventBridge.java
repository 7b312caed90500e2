package analytics;

import connector.MessageConnector;
import measurement.EventSource;

import java.util.HashSet;

/**
 * Selectively forwards events that are in the exclusion list
 */
public final class FilteredEventBridge
{
    /**
     * Starts empty, so nothing is forwarded until names are added.
     */
    public final HashSet<String> excludedEvents;
    public final MessageConnector.Listener sink;

    public FilteredEventBridge(final EventSource listenerRegistry, final MessageConnector.Listener sink)
    {
        this.sink = sink;
        listenerRegistry.registerListener(new FilteredEventListener(this));
        this.excludedEvents = new HashSet<>();
    }
}
