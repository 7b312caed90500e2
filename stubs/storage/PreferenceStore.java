// Stand-in for the Firebase per-app preference store.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import events.EventPublisher;

public final class PreferenceStore {
    public final SharedPreferences preferences;
    public final EventPublisher publisher;

    public PreferenceStore(Context context, String key, EventPublisher publisher) {
        this.preferences = context.getSharedPreferences("store." + key, Context.MODE_PRIVATE);
        this.publisher = publisher;
    }
}
