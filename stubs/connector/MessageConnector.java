// Stand-in for the Firebase analytics connector and its listener type.
package connector;

public interface MessageConnector {
    interface Listener {
    }
}
