/*
 * Handler for the review prompt's never-ask-again button: logs the localized label as result and
 * stores review status 3.
 */
package app.checkprint;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.alvetro.checkwriter.R;

public final class ReviewNeverListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final SharedPreferences preferences;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        SharedPreferences preferences = this.preferences;
        AppUtils.logEventWithString(activity, "Main_ReviewAppDialogShowed", "result", activity.getString(R.string.neverAskAgain));
        // 3 stands apart from 1, written when a feeling is chosen, and 2 for remind later; apply
        // queues the write asynchronously.
        preferences.edit().putInt(activity.getString(R.string.reviewStatusKey), 3).apply();
    }

    public ReviewNeverListener(Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }
}
