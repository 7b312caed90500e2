/*
 * Loads and shows one interstitial ad at a time with the Google Mobile Ads SDK. loadAd starts a
 * request whose callback stores the ad in interstitialAd. showIfReady shows it only if four checks
 * pass: install age, bank account count, target activity, and time since the last show; flags
 * looked up by key through b_2 can turn several of these on or off. The caller's DismissCallback
 * runs whether or not the ad appears, and after a dismissal the next ad is requested.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import e9.b_2
import f9.j_2
import java.util.concurrent.TimeUnit
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.helpers.database.AppDatabase
import org.alvetro.checkwriter.views.BankAccountsActivity
import org.alvetro.checkwriter.views.CheckbookActivity
import org.alvetro.checkwriter.views.PayeesActivity
import org.json.JSONException
import app.checkprint.AppUtils

class InterstitialManager {

    companion object {
        /**
         * Created on first read, so reads never return null; only the getter is synchronized.
         */
        @JvmStatic
        @get:Synchronized
        var instance: InterstitialManager? = null
            get() {
                if (field == null) {
                    field = InterstitialManager()
                }
                return field
            }
    }
    /**
     * Non-null from a successful load until the ad appears or fails to show; isLoaded is just a
     * null check on it.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set once a failed load has started its one retry and cleared only when an ad is shown, so a
     * second failure in a row stops reloading until then.
     */
    private var retryPending = false

    fun loadAd(context: Context) {
        // Only a held ad blocks a new request; loads still in flight are not tracked here.
        if (isLoaded()) {
            return
        }
        val adUnitId = context.getString(R.string.interstitialAdUnitId)
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adUnitId, adRequest, InterstitialLoadCallback(context, this))
    }

    fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    /*
     * Shows the interstitial if it is loaded and all constraints allow it; otherwise, or after
     * the ad is dismissed, [dismissCallback] is called.
     */
    fun showIfReady(activity: Activity, activityClass: Class<*>, dismissCallback: DismissCallback?) {
        if (isLoaded()) {
            // Do not show interstitial on the first day after installation, unless forced via
            // remote config.
            val showInterstitialFirstDayUsers = b_2.c().b(
                activity.getString(R.string.showInterstitialFirstDayUsersKey))
            val canShowByInstallationTime: Boolean = if (showInterstitialFirstDayUsers) {
                true
            } else {
                try {
                    val firstInstallTime = activity.packageManager
                            .getPackageInfo(activity.packageName, 0).firstInstallTime
                    // toDays truncates, so an install 23 hours old gives 0 and blocks the ad,
                    // while 25 hours gives 1 and allows it.
                    TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstInstallTime)
                            .toInt() > 0
                } catch (e: PackageManager.NameNotFoundException) {
                    // If package info cannot be read, the install-age check counts as not passed.
                    AppUtils.logException(e, false)
                    false
                }
            }

            // Do not show interstitial for users if user does not have bank accounts, but can be
            // forced via remote config.
            val showInterstitialNoBankAccountUsers = b_2.c().b(
                activity.getString(R.string.showInterstitialNoBankAccountUsersKey))
            // Because of short-circuit ||, the bank account count is queried only when the flag is
            // false.
            val canShowByHasAccounts = showInterstitialNoBankAccountUsers
                    || AppDatabase.getInstance(activity).getBankAccountDao().getCount() > 0

            // Show interstitial only when entering specific activities, each enabled via remote config.
            val canShowByActivity = if (activityClass == CheckbookActivity::class.java) {
                b_2.c().b(activity.getString(R.string.showInterstitialCheckbookKey))
            } else if (activityClass == BankAccountsActivity::class.java) {
                b_2.c().b(activity.getString(R.string.showInterstitialBankAccountsKey))
            } else if (activityClass == PayeesActivity::class.java) {
                b_2.c().b(activity.getString(R.string.showInterstitialPayeesKey))
            } else {
                // Any other activity class never shows the ad.
                false
            }

            // Do not show interstitial if it was recently shown <n> minutes ago, when can be set
            // via remote config.
            val lastTimeShown = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getLong(activity.getString(R.string.lastTimeInterstitialShownKey), 0)
            val configHandler = b_2.c().g
            val intervalKey = activity.getString(R.string.interstitialIntervalKey)
            // Interval in minutes: activated value first, then default value, else 0
            val activatedInterval: Long? = j_2.b(configHandler.c)?.let {
                try {
                    it.b.getLong(intervalKey)
                } catch (e: JSONException) {
                    null
                }
            }
            val intervalMinutes: Long = if (activatedInterval != null) {
                configHandler.a(intervalKey, j_2.b(configHandler.c))
                activatedInterval
            } else {
                val defaultInterval: Long? = j_2.b(configHandler.d)?.let {
                    try {
                        it.b.getLong(intervalKey)
                    } catch (e: JSONException) {
                        null
                    }
                }
                if (defaultInterval != null) {
                    defaultInterval
                } else {
                    j_2.c(intervalKey, "Long")
                    // With no value in either source the interval is 0, so the time check always
                    // passes.
                    0L
                }
            }
            // For example, 5 minutes gives 300000 ms: after a show at time t, a call at t+240000
            // is blocked and one at t+300000 passes.
            val interstitialInterval = TimeUnit.MINUTES.toMillis(intervalMinutes)
            val canShowByLastShownTime = System.currentTimeMillis() - lastTimeShown >= interstitialInterval

            // if allowed to show by constraints
            if (canShowByInstallationTime && canShowByHasAccounts && canShowByActivity && canShowByLastShownTime) {
                // A successful show re-arms the single retry for failed loads.
                retryPending = false
                // The callback is set before show so that dismissal or show failure reaches this
                // caller's DismissCallback.
                interstitialAd?.fullScreenContentCallback = InterstitialShowCallback(
                        activity, dismissCallback, this)
                interstitialAd?.show(activity)
                // The time is stored when the show is requested, not when the ad appears; apply
                // writes it asynchronously.
                PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putLong(activity.getString(R.string.lastTimeInterstitialShownKey), System.currentTimeMillis())
                        .apply()
                return
            }
        }
        // Reached when nothing is loaded or a check failed; a blocked but loaded ad is kept for a
        // later call, and the caller goes on at once.
        if (!isLoaded()) {
            loadAd(activity)
        }
        dismissCallback?.onDismiss()
    }

    /**
     * showIfReady calls this itself when no ad is shown; otherwise the show callback calls it on
     * dismissal or on show failure.
     */
    interface DismissCallback {
        fun onDismiss()
    }

    /**
     * Writes the load result straight into the manager's field, so isLoaded turns true only after
     * onAdLoaded.
     */
    private class InterstitialLoadCallback(
            private val context: Context,
            private val manager: InterstitialManager
    ) : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            AppUtils.logEventWithBundle(context, "Interstitial_onAdLoaded", null)
            manager.interstitialAd = interstitialAd
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppUtils.logEventWithBundle(context, "Interstitial_onAdFailedToLoad", null)
            manager.interstitialAd = null
            // The guard allows one automatic retry; the retry's own failure sees retryPending true
            // and stops.
            if (!manager.retryPending) {
                manager.retryPending = true
                manager.loadAd(context)
            }
        }
    }

    private class InterstitialShowCallback(
            private val activity: Activity,
            private val dismissCallback: DismissCallback?,
            private val manager: InterstitialManager
    ) : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            AppUtils.logEventWithBundle(activity, "Interstitial_onAdShowed", null)
            // An InterstitialAd can be shown only once, so it is dropped as soon as it appears and
            // isLoaded reports false.
            manager.interstitialAd = null
        }

        override fun onAdDismissedFullScreenContent() {
            AppUtils.logEventWithBundle(activity, "Interstitial_onAdDismissed", null)
            dismissCallback?.onDismiss()
            // Preloads the next ad after dismissal; loadAd returns early if one is already held.
            manager.loadAd(activity)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AppUtils.logEventWithBundle(activity, "Interstitial_onAdFailedToShow", null)
            // The broken ad is dropped so that a new one can load, and the caller goes on.
            manager.interstitialAd = null
            // No reload starts here; the next showIfReady call loads one because nothing is held.
            dismissCallback?.onDismiss()
        }
    }
}
