// Stand-in for the default Firebase app and its component lookup (only Crashlytics is registered).
package s7;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private static final d_2 DEFAULT = new d_2();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private d_2() {
        components.put(z7.h_2.class, new z7.h_2());
    }

    public static d_2 c() {
        return DEFAULT;
    }

    public <T> T b(Class<T> type) {
        return type.cast(components.get(type));
    }
}
