package restore;

import android.content.Intent;
import android.net.Uri;

import android.app.Activity;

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
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            activity.restoreJob = activity.startBackupOrRestore(false, uri);
        }
    }
}
