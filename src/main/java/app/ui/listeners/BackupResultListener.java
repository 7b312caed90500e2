/*
 * Receives an activity result for the backup screen. Only when the result is RESULT_OK and carries
 * a data URI does it call startBackupOrRestore with true and that URI, keeping the returned job in
 * backupJob.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.alvetro.checkwriter.views.BackupActivity;

public final class BackupResultListener implements ActivityResultCallback<ActivityResult> {
    public final BackupActivity activity;

    public BackupResultListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        BackupActivity backupActivity = this.activity;
        Uri uri = null;
        // A cancelled result, or one without an intent or URI, does nothing and leaves any earlier
        // job in backupJob untouched.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent == null) {
                uri = null;
            } else {
                uri = intent.getData();
            }
            if (uri != null) {
                backupActivity.backupJob = backupActivity.startBackupOrRestore(true, uri);
            }
        }
    }
}
