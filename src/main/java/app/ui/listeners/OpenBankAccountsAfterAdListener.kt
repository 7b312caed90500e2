/*
 * When the interstitial ad is dismissed, opens the bank-accounts screen through the activity's
 * result launcher, so the main activity receives that screen's result.
 */
package app.ui.listeners

import android.content.Intent
import ads.InterstitialManager
import org.alvetro.checkwriter.views.BankAccountsActivity
import org.alvetro.checkwriter.views.MainActivity

class OpenBankAccountsAfterAdListener(private val activity: MainActivity) : InterstitialManager.DismissCallback {
    override fun onDismiss() {
        val intent = Intent(activity.activity, BankAccountsActivity::class.java)
        activity.bankAccountsActivityResultLauncher.launch(intent)
    }
}
