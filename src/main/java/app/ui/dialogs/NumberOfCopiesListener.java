package app.ui.dialogs;

/**
 * Receives the number of copies chosen in the copies dialog; 0 when it is cancelled.
 */
public interface NumberOfCopiesListener {
    void onCopiesSelected(int numberOfCopies);
}
