package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.alvetro.checkwriter.views.MainActivity;

/**
 * A screen opened through newCheckLauncher that returns OK (the backup screen after a restore) has
 * replaced the data: the form starts a new check and the payee suggestions are read again.
 */
public final class NewCheckResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public NewCheckResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.resetForm();
            activity.loadPayeeSuggestions();
        }
    }
}
