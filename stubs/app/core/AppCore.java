// Stand-in for the Firebase app core: without the services there is nothing to set up.
package app.core;

public final class AppCore {
    private static final AppCore INSTANCE = new AppCore();

    public static AppCore getInstance() {
        return INSTANCE;
    }
}
