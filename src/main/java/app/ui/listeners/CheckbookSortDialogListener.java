/*
 * Applies a choice from the checkbook sort dialog. The chosen index is saved in the default shared
 * preferences, the activity's checks query is rebuilt for that index, and the same
 * CheckbookListObserver is moved from the old LiveData to the new one before the dialog closes.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.CheckbookActivity;

public final class CheckbookSortDialogListener implements DialogInterface.OnClickListener {
    public final CheckbookActivity activity;

    public CheckbookSortDialogListener(CheckbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CheckbookActivity checkbookActivity = this.activity;
        Context context = checkbookActivity.activity;
        // The tapped item's index is stored as is, so the order of the dialog's items must match
        // the sort modes that queryChecks expects for each index.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(checkbookActivity.getString(R.string.checkbookSortByKey), which).apply();
        // The previous query stops feeding the shared observer, or its updates would show the old order.
        checkbookActivity.checksLiveData.removeObserver(checkbookActivity.checksObserver);
        LiveData checksLiveData = checkbookActivity.queryChecks(which);
        // The field is updated before observing, so the next sort choice detaches the observer
        // from this query and not from an older one.
        checkbookActivity.checksLiveData = checksLiveData;
        CheckbookListObserver checkbookListObserver = checkbookActivity.checksObserver;
        checksLiveData.observe(checkbookActivity, checkbookListObserver);
        dialog.dismiss();
    }
}
