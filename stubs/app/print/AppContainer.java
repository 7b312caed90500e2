// Stand-in for the Firebase app container: its key, components and background-state handler.
package app.print;

import java.util.HashMap;
import java.util.Map;

import dagger.Lazy;

public class AppContainer {
    public final Map<Class<?>, Object> components = new HashMap<>();
    public final Lazy<Handler> lazyHandler;
    private final String key;

    public AppContainer(String key, Lazy<Handler> lazyHandler) {
        this.key = key;
        this.lazyHandler = lazyHandler;
    }

    public String getKey() {
        return key;
    }

    public interface StateListener {
        void onStateChanged(boolean background);
    }

    public interface Handler {
        void handle();
    }
}
