/*
 * Decides whether the main screen shows a banner ad, builds and loads the banner when it should,
 * stores the result on the activity, and then makes sure the shared interstitial is loaded. The
 * banner needs three conditions together: the first-day rule, the bank-account rule and the main
 * remote-config flag. Two of these can be forced on by remote-config flags. Invoking it again
 * replaces any banner already placed in adLayout.
 */
package app.ui.listeners

import android.content.pm.PackageManager
import android.view.ViewGroup
import ads.InterstitialManager
import app.checkprint.AppUtils
import app.config.RemoteConfig
import app.core.AppCore
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.concurrent.TimeUnit
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.helpers.database.AppDatabase
import org.alvetro.checkwriter.views.MainActivity

class AdsSetupAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        AppCore.getInstance()
        val c = activity.activity

        val showBannerFirstDayUsers = RemoteConfig.getInstance()
            .getBoolean(c.getString(R.string.showBannerFirstDayUsersKey))
        var showBannerFirstDay = false
        // With the remote flag off, the banner waits until at least one whole day has passed since
        // first install. For example, 30 hours gives 1 day and shows it, while 23 hours gives 0
        // days and hides it.
        if (showBannerFirstDayUsers) showBannerFirstDay = true
        else {
            try {
                val packageInfo =
                    c.packageManager.getPackageInfo(c.packageName, 0)
                val installTime = packageInfo.firstInstallTime
                val currentTime = System.currentTimeMillis()
                val days = TimeUnit.MILLISECONDS.toDays(currentTime - installTime).toInt()
                showBannerFirstDay = days > 0
            } catch (e: PackageManager.NameNotFoundException) {
                AppUtils.logException(e, false)
            }
        }
        val showBannerNoBankAccountUsers = RemoteConfig.getInstance()
            .getBoolean(c.getString(R.string.showBannerNoBankAccountUsersKey))
        var showBannerNoBankAccount = showBannerNoBankAccountUsers
        if (!showBannerNoBankAccountUsers) {
            // When the remote flag is off, the banner needs at least one row in the bank-account table.
            showBannerNoBankAccount = AppDatabase.getInstance(c).getBankAccountDao().getCount() > 0
        }
        val showBannerMain = RemoteConfig.getInstance()
            .getBoolean(c.getString(R.string.showBannerMainKey))
        var adView: AdView? = null
        // If any of the three conditions is false, adView stays null and nothing is added to the
        // layout.
        if (showBannerFirstDay && showBannerNoBankAccount && showBannerMain) {
            adView = AdView(c)
            adView.setAdSize(AdSize.BANNER)
            adView.adUnitId = c.getString(R.string.bannerAdUnitId)
            // The !! throws if the current layout has no view with the id adLayout. Clearing the
            // layout first keeps repeated calls from stacking banners.
            val adLayout = c.findViewById<ViewGroup>(R.id.adLayout)!!
            adLayout.removeAllViews()
            adLayout.addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
        // This is assigned even when it is null, which drops any earlier banner reference the
        // activity held.
        activity.adView = adView

        // The singleton is created only once, but loadAd is called on every invocation.
        if (InterstitialManager.instance == null)
            InterstitialManager.instance = InterstitialManager()
        InterstitialManager.instance!!.loadAd(c)
    }
}
