/*
 * Clears the check date on the main screen when the dialog button is pressed. It resets checkDate
 * to 0 and empties the date field, so the stored value and the visible text agree.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import databinding.ActivityMainBinding;
import org.alvetro.checkwriter.views.MainActivity;

public final class ClearDateDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ClearDateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        mainActivity.checkDate = 0L;
        ActivityMainBinding mainBinding = mainActivity.binding;
        mainBinding.dateEditText.setText("");
    }
}
