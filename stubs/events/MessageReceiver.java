// Stand-in for the Firebase analytics connector listener that takes forwarded messages.
package events;

import android.os.Bundle;

import connector.MessageConnector;

public interface MessageReceiver extends MessageConnector.Listener {
    void onMessage(int code, Bundle data);
}
