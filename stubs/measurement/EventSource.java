// Stand-in for the Play services measurement event source that listeners register with.
package measurement;

import android.os.Bundle;

public interface EventSource {
    void registerListener(EventListener listener);

    interface EventListener {
        void onEvent(String category, String action, Bundle params, long time);
    }
}
