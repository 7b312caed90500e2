// Stand-in for the Firebase analytics event-name mapping.
package core;

public final class EventNames {
    // No mapping without the service: null makes callers keep the raw name.
    public static String translate(String name) {
        return null;
    }
}
