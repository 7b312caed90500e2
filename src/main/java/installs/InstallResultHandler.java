package installs;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.checkprint.AppUtils;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.MainActivity;

/**
 * The install offer of the instant app came back without the app installed: the user is told.
 */
public final class InstallResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public InstallResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            AppUtils.showToast(activity, activity.getString(R.string.cannotInstallAppMessage));
        }
    }
}
