/*
 * Closes the main screen when the dialog button is pressed, whichever button it is. The dialog is
 * not dismissed here; finish ends the activity that shows it.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import org.alvetro.checkwriter.views.MainActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity mainActivity = this.activity;
        mainActivity.finish();
    }
}
