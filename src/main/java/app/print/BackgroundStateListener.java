package app.print;

final public class BackgroundStateListener implements AppContainer.StateListener {
    public final AppContainer owner;

    public BackgroundStateListener(AppContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean background) {
        // The handler is fetched lazily and run only when the app is not in the background.
        if (!background) {
            owner.lazyHandler.get().handle();
        }
    }
}
