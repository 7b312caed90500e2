// Stand-in for the Play services measurement host: its log channels and service client.
package app.core;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public class v4_2 {
    private final Logger logger = new Logger();
    private final ServiceClient serviceClient = new ServiceClient();

    public Logger d() {
        return logger;
    }

    public ServiceClient z() {
        return serviceClient;
    }

    public static final class Logger {
        public final Channel D = new Channel(Log.WARN);
        public final Channel I = new Channel(Log.VERBOSE);
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "Measurement", message);
        }
    }

    // No measurement service is bound, so requests to it are dropped.
    public static final class ServiceClient {
        public void z(AtomicReference<?> result) {
        }
    }
}
