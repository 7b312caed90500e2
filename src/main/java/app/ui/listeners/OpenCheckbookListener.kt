/*
 * When the interstitial ad is dismissed, starts the checkbook screen with a plain startActivity,
 * so no result comes back.
 */
package app.ui.listeners

import android.content.Intent
import ads.InterstitialManager
import org.alvetro.checkwriter.views.CheckbookActivity
import org.alvetro.checkwriter.views.MainActivity

class OpenCheckbookListener(private val activity: MainActivity) : InterstitialManager.DismissCallback {
    override fun onDismiss() {
        activity.activity.startActivity(Intent(activity.activity, CheckbookActivity::class.java))
    }
}
