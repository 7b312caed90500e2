/*
 * Receives events from an event source and passes them to the forwarder's sink as type 3 messages.
 * Events with a null category, the "crash" category or a reserved action are dropped.
 */
package analytics;

import android.os.Bundle;

import events.MessageReceiver;
import measurement.EventSource;

public final class EventForwardingListener implements EventSource.EventListener
{
    public final EventForwarder forwarder;

    public EventForwardingListener(final EventForwarder forwarder)
    {
        this.forwarder = forwarder;
    }

    @Override
    public final void onEvent(final String category, final String action, final Bundle params, final long time)
    {
        if (category == null)
            return;

        if (category.equals("crash"))
            return;

        // Actions listed in EventRules.reservedEvents are dropped, even when the category would
        // pass.
        if (EventRules.reservedEvents.contains(action))
            return;

        // The message holds the action under "name", the event time in milliseconds and the
        // caller's params bundle nested as given. The sink is then cast to MessageReceiver, so a
        // sink of any other type throws ClassCastException.
        final Bundle eventData = new Bundle();
        eventData.putString("name", action);
        eventData.putLong("timestampInMillis", time);
        eventData.putBundle("params", params);
        ((MessageReceiver) this.forwarder.sink).onMessage(3, eventData);
    }
}
