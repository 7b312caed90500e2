/*
 * Dialog button handler that reports zero copies to the copies callback and then closes the
 * dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.dialogs.NumberOfCopiesListener;

public final class ZeroCopiesClickListener implements DialogInterface.OnClickListener {

    public final NumberOfCopiesListener numberOfCopiesSelectedListener;

    public ZeroCopiesClickListener(NumberOfCopiesListener numberOfCopiesSelectedListener) {
        this.numberOfCopiesSelectedListener = numberOfCopiesSelectedListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NumberOfCopiesListener numberOfCopiesSelectedListener = this.numberOfCopiesSelectedListener;
        // Zero is always reported, whatever else the dialog shows, and the dialog is dismissed
        // only after the callback returns.
        numberOfCopiesSelectedListener.onCopiesSelected(0);
        dialog.dismiss();
    }
}
