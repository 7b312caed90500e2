// Stand-in for the Firebase Remote Config value lookup: no activated or default values are held.
package f9;

import android.util.Log;

import org.json.JSONObject;

public final class j_2 {
    public final Cache c = new Cache();
    public final Cache d = new Cache();

    public static Container b(Cache cache) {
        return cache.container;
    }

    public static void c(String key, String type) {
        Log.w("RemoteConfig", "No " + type + " value for " + key);
    }

    public void a(String key, Container container) {
    }

    public static final class Cache {
        public Container container;
    }

    public static final class Container {
        public final JSONObject b;

        public Container(JSONObject b) {
            this.b = b;
        }
    }
}
