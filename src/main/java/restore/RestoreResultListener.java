package restore;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.alvetro.checkwriter.views.BackupActivity;

/**
 * Handles the result of the document picker opened for a restore. A restore starts only on success
 * with a data URI; the returned job is kept on the activity.
 */
public final class RestoreResultListener implements ActivityResultCallback<ActivityResult> {
    public final BackupActivity activity;

    public RestoreResultListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent intent = result.getData();
        Uri uri = intent == null ? null : intent.getData();
        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == -1 && uri != null) {
            activity.restoreJob = activity.startBackupOrRestore(false, uri);
        }
    }
}
