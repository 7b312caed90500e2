/*
 * Reads the gallery pick result and, only when it came back RESULT_OK with an Intent holding a
 * URI, passes that URI's string form to MainActivity.createCheckBackground and sets the drawable
 * it returns on the main layout.
 */
package callbacks;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.alvetro.checkwriter.views.MainActivity;

/**
 * Uses the image picked from the gallery as the check background.
 */
public final class GalleryResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public GalleryResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled pick, or a result with no Intent, leaves the current background unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        if (uri != null) {
            activity.binding.mainLayout.setBackground(activity.createCheckBackground(uri.toString()));
        }
    }
}
