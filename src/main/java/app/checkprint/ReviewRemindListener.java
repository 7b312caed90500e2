/*
 * Handler for the review prompt's remind-later button: logs the localized label as result and
 * stores review status 2.
 */
package app.checkprint;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.alvetro.checkwriter.R;

public final class ReviewRemindListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final SharedPreferences preferences;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        SharedPreferences preferences = this.preferences;
        AppUtils.logEventWithString(activity, "Main_ReviewAppDialogShowed", "result", activity.getString(R.string.remindMeLater));
        // 2 stands apart from 3 for never and 1 for a chosen feeling, so later reads can tell the
        // outcomes apart.
        preferences.edit().putInt(activity.getString(R.string.reviewStatusKey), 2).apply();
    }

    public ReviewRemindListener(Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }
}
