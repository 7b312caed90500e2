// Stand-in for the Firebase component provider interface.
package providers;

public interface ValueProvider {
    Object get();
}
