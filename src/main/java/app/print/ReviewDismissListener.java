package app.print;

final public class ReviewDismissListener implements AppContainer.StateListener {
    public final AppContainer owner;

    public ReviewDismissListener(AppContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean exitApp) {
        // The handler is fetched lazily and run only when the app is not exiting.
        if (!exitApp) {
            owner.lazyHandler.get().handle();
        }
    }
}
