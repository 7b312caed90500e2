package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import org.alvetro.checkwriter.views.MainActivity

/**
 * Runs when the settings screen closes, whatever its result: the form takes up the saved fonts,
 * colours, sizes, date pattern, watermark, visibility and background opacity.
 */
class SettingsResultHandler(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.selectedBankAccount?.let {
            activity.binding.mainLayout.background = activity.createCheckBackground(it.background)
        }
        activity.applyLayoutScale()
        activity.applyStyles()
    }
}
