package analytics;

import android.os.Bundle;

import core.EventNames;
import events.MessageReceiver;
import measurement.EventSource;

/**
 * Forwards an event only when its action is listed in the bridge's forwardedEvents; every other
 * action is ignored.
 */
public final class FilteredEventListener implements EventSource.EventListener
{
    public final FilteredEventBridge bridge;

    public FilteredEventListener(final FilteredEventBridge bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public final void onEvent(final String category, final String action, final Bundle params, final long time)
    {
        if (!this.bridge.forwardedEvents.contains(action))
            return;

        final Bundle eventData = new Bundle();
        // Uses the translated name when EventNames has one, otherwise the raw action.
        final String mappedName = EventNames.translate(action);
        eventData.putString("events", mappedName != null ? mappedName : action);
        ((MessageReceiver) this.bridge.sink).onMessage(2, eventData);
    }
}
