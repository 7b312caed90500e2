/*
 * Handles a tap on a drawer item by item id. Every branch except install first logs a named
 * analytics event through AppUtils. Help and about start with startActivity. Backup and settings
 * go through MainActivity's result launchers, so MainActivity gets a callback when those screens
 * close. Checkbook, bank accounts and payees are passed to the interstitial manager together with
 * the target class and a listener.
 */
package navigation

import android.content.Intent
import android.view.MenuItem
import androidx.core.view.GravityCompat
import ads.InterstitialManager
import app.checkprint.AppUtils
import app.ui.listeners.OpenBankAccountsAfterAdListener
import app.ui.listeners.OpenCheckbookListener
import app.ui.listeners.OpenPayeesListener
import com.google.android.material.navigation.NavigationView
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.views.AboutActivity
import org.alvetro.checkwriter.views.BackupActivity
import org.alvetro.checkwriter.views.BankAccountsActivity
import org.alvetro.checkwriter.views.CheckbookActivity
import org.alvetro.checkwriter.views.HelpActivity
import org.alvetro.checkwriter.views.MainActivity
import org.alvetro.checkwriter.views.PayeesActivity
import org.alvetro.checkwriter.views.SettingsActivity

/**
 * Opens the screen behind each drawer item, then closes the drawer. The checkbook, bank accounts
 * and payees go through the interstitial, which calls their opener when it is dismissed or not
 * shown.
 */
class NavigationItemHandler(private val activity: MainActivity) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.checkbook -> {
                AppUtils.logEventWithBundle(activity, "Main_Checkbook", null)
                // If InterstitialManager.instance is null, the safe call skips the whole call, so
                // neither the ad nor the checkbook is shown.
                InterstitialManager.instance?.showIfReady(activity, CheckbookActivity::class.java, OpenCheckbookListener(activity))
            }
            R.id.bankAccounts -> {
                AppUtils.logEventWithBundle(activity, "Main_BankAccounts", null)
                InterstitialManager.instance?.showIfReady(activity, BankAccountsActivity::class.java, OpenBankAccountsAfterAdListener(activity))
            }
            R.id.payees -> {
                AppUtils.logEventWithBundle(activity, "Main_Payees", null)
                InterstitialManager.instance?.showIfReady(activity, PayeesActivity::class.java, OpenPayeesListener(activity))
            }
            R.id.backup -> {
                AppUtils.logEventWithBundle(activity, "Main_Backup", null)
                // A restore clears the default account, so the form is reset on its result.
                activity.newCheckLauncher.launch(Intent(activity, BackupActivity::class.java))
            }
            R.id.settings -> {
                AppUtils.logEventWithBundle(activity, "Main_Settings", null)
                // The launcher, unlike startActivity, lets MainActivity react when settings
                // closes, whatever the result.
                activity.settingsResultLauncher.launch(Intent(activity, SettingsActivity::class.java))
            }
            R.id.help -> {
                AppUtils.logEventWithBundle(activity, "Main_Help", null)
                activity.startActivity(Intent(activity, HelpActivity::class.java))
            }
            R.id.about -> {
                AppUtils.logEventWithBundle(activity, "Main_About", null)
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }
            // The install item logs no event, unlike the other branches.
            R.id.install -> activity.showInstallDialog(activity)
        }
        // Runs after every branch, and also for an id that no branch matches.
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Returning true tells NavigationView to show the item as selected.
        return true
    }
}
