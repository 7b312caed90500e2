/*
 * Receives the image picker's result for MainActivity and ignores anything but RESULT_OK with
 * data. It loads the returned Uri into the check logo view and then hides the empty views.
 */
package pickers;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.alvetro.checkwriter.views.MainActivity;

/**
 * Shows the picked image as the check logo.
 */
public final class LogoResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public LogoResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        // An OK result whose intent carries no Uri also leaves the logo unchanged.
        if (uri != null) {
            activity.loadImageInto(activity.binding.checkLogoImageView, uri);
            activity.hideEmptyViews();
        }
    }
}
