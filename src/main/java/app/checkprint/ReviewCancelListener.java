/*
 * Logs a dismissed review prompt with the localized cancel label as result; unlike the other
 * review handlers it leaves reviewStatusKey unchanged.
 */
package app.checkprint;

import android.app.Activity;
import android.content.DialogInterface;

import org.alvetro.checkwriter.R;

public final class ReviewCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Activity activity = this.activity;
        AppUtils.logEventWithString(activity, "Main_ReviewAppDialogShowed", "result", activity.getString(R.string.cancel));
    }

    public ReviewCancelListener(Activity activity) {
        this.activity = activity;
    }
}
