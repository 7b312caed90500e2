// Stand-in for the Firebase analytics event-name rules.
package analytics;

import java.util.HashSet;

public final class EventRules {
    // Names that are never forwarded; none are known without the service.
    public static final HashSet<String> reservedEvents = new HashSet<>();
}
