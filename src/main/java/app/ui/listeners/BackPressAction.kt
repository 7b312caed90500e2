/*
 * Adapts the activity's back press into a no-argument function for click handlers.
 */
package app.ui.listeners

import android.app.Activity

class BackPressAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
