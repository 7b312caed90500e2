/*
 * Confirms the copies dialog by passing the number picker's current value to the copies callback
 * when the button is pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import app.ui.dialogs.NumberOfCopiesListener;

public final class CopiesConfirmListener implements DialogInterface.OnClickListener {

    public final NumberOfCopiesListener numberOfCopiesSelectedListener;
    public final NumberPicker numberPicker;

    public CopiesConfirmListener(
        NumberOfCopiesListener numberOfCopiesSelectedListener,
        NumberPicker numberPicker
    ) {
        this.numberOfCopiesSelectedListener = numberOfCopiesSelectedListener;
        this.numberPicker = numberPicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NumberOfCopiesListener numberOfCopiesSelectedListener = this.numberOfCopiesSelectedListener;
        NumberPicker numberPicker = this.numberPicker;
        // The value is read at click time, so the last value scrolled to is reported, within the
        // picker's own minimum and maximum.
        numberOfCopiesSelectedListener.onCopiesSelected(numberPicker.getValue());
    }
}
