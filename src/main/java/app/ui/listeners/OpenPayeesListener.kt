/*
 * When the interstitial ad is dismissed, opens the payees screen through the payees result
 * launcher, so its result returns to the main activity.
 */
package app.ui.listeners

import android.content.Intent
import ads.InterstitialManager
import org.alvetro.checkwriter.views.MainActivity
import org.alvetro.checkwriter.views.PayeesActivity

class OpenPayeesListener(private val activity: MainActivity) : InterstitialManager.DismissCallback {
    override fun onDismiss() {
        val intent = Intent(activity.activity, PayeesActivity::class.java)
        activity.payeesActivityResultLauncher.launch(intent)
    }
}
