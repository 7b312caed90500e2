/*
 * Robolectric tests of MainActivity's check-size dialog, sharing, the install item, the first-run
 * dialogs and a URL passed in the start intent. dialog, click and switchSize drive whichever
 * AlertDialog was shown last. The tests read results from the default shared preferences and from
 * static DateFormatStyle values, which outlive any one activity.
 */
package org.alvetro.checkwriter.views

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.widget.Spinner
import androidx.preference.PreferenceManager
import app.checkprint.DateFormatStyle
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 5, 7, 9 and 10: check size, share, first-run dialogs, URL from a notification. */
@RunWith(RobolectricTestRunner::class)
class EditorSizeShareFirstRunTest {
    @get:Rule
    val database = TestSupport.FreshDatabase()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Size, version code and the privacy answer are stored here, and tests also seed it before
     * starting the activity.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Null when no AlertDialog has been shown since the last ShadowAlertDialog.reset, which the
     * second start in the first-run test relies on.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    private fun click(which: Int) {
        dialog().getButton(which).performClick()
        TestSupport.idle()
    }

    private fun switchSize(a: MainActivity, position: Int) {
        shadowOf(a).clickMenuItem(R.id.changeCheckSize)
        (shadowOf(dialog()).view as Spinner).setSelection(position)
        click(AlertDialog.BUTTON_POSITIVE)
    }

    @Test
    fun changeSizeToBusinessAndBack() {
        val a = TestSupport.startMain()
        a.binding.checkNumberEditText.setText("42")
        switchSize(a, 1)
        assertTrue(prefs.getBoolean(a.getString(R.string.isBusinessSizeKey), false))
        // checkWidth is static, so it holds the last chosen size across activity starts: 8.5 for
        // business, 6 otherwise.
        assertEquals(8.5f, DateFormatStyle.checkWidth)
        // Business checks pad the MICR number to six digits; the corner keeps four.
        assertEquals("000042", a.binding.checkNumberEditText.text.toString())
        assertEquals("0042", a.binding.checkNumberCornerEditText.text.toString())
        // In business size the number field sits second in the MICR row.
        assertEquals(a.binding.checkNumberEditText, a.binding.micrLayout.getChildAt(1))
        switchSize(a, 0)
        assertFalse(prefs.getBoolean(a.getString(R.string.isBusinessSizeKey), true))
        assertEquals(6f, DateFormatStyle.checkWidth)
        assertEquals("0042", a.binding.checkNumberEditText.text.toString())
        // The saved size is used on the next start.
        prefs.edit().putBoolean(a.getString(R.string.isBusinessSizeKey), true).commit()
        TestSupport.startMain()
        assertEquals(6, DateFormatStyle.checkNumberLength)
    }

    @Test
    fun shareWritesPngAndOpensChooser() {
        val a = TestSupport.startMain()
        a.binding.payeeAutoCompleteTextView.setText("Water Co")
        shadowOf(a).clickMenuItem(R.id.share)
        assertEquals(a.getString(R.string.shareConfirmationMessage), shadowOf(dialog()).message.toString())
        click(AlertDialog.BUTTON_POSITIVE)
        // The PNG lives under cacheDir, in the folder and file named by these two strings, and
        // must be non-empty after confirming.
        val file = File(File(a.cacheDir, a.getString(R.string.screenshotsDir)), a.getString(R.string.screenshotFileName))
        assertTrue(file.length() > 0)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent, which carries the image as a content URI of
        // this app's authority rather than a file path.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("org.alvetro.checkwriter", uri.authority)
    }

    @Test
    fun installItemOffersInstall() {
        val a = TestSupport.startMain()
        a.binding.navigationView.menu.performIdentifierAction(R.id.install, 0)
        assertEquals(a.getString(R.string.installAppRequestMessage), shadowOf(dialog()).message.toString())
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(a.getString(R.string.cannotInstallAppMessage), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "land")
    fun firstRunShowsWhatsNewThenPrivacyAgree() {
        // The first-run block runs in landscape, which the launcher's manifest entry holds it to.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).screenOrientation)
        val a = TestSupport.startMain()
        assertEquals(a.getString(R.string.whatsNewMessage), shadowOf(dialog()).message.toString())
        // The version code is stored as soon as the what's-new dialog appears, before any button
        // is pressed.
        assertEquals(55, prefs.getInt(a.getString(R.string.versionCodeKey), 0))
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(a.getString(R.string.privacyPolicyMessage), shadowOf(dialog()).message.toString())
        click(AlertDialog.BUTTON_POSITIVE)
        assertTrue(prefs.getBoolean(a.getString(R.string.privacyPolicyAcceptedKey), false))
        assertFalse(a.isFinishing)
        // Accepted once: the next start shows no dialog.
        ShadowAlertDialog.reset()
        TestSupport.startMain()
        assertNull(dialog())
    }

    @Test
    @Config(qualifiers = "land")
    fun privacyDisagreeCloses() {
        // Seeding the version already seen skips what's-new, so privacy is the first dialog.
        prefs.edit().putInt(app.getString(R.string.versionCodeKey), 55).commit()
        val a = TestSupport.startMain()
        assertEquals(a.getString(R.string.privacyPolicyMessage), shadowOf(dialog()).message.toString())
        // Declining leaves the flag false and finishes the activity.
        click(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(prefs.getBoolean(a.getString(R.string.privacyPolicyAcceptedKey), false))
        assertTrue(a.isFinishing)
    }

    @Test
    @Config(qualifiers = "land")
    fun whatsNewTutorialThenPrivacy() {
        val a = TestSupport.startMain()
        // The neutral button on what's-new starts the tutorial for a result; the privacy dialog
        // appears once that result comes back.
        click(AlertDialog.BUTTON_NEUTRAL)
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(TutorialActivity::class.java.name, started.intent.component!!.className)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(a.getString(R.string.privacyPolicyMessage), shadowOf(dialog()).message.toString())
    }

    @Test
    fun fcmUrlOpensOnResume() {
        val key = app.getString(R.string.fcmUrlKey)
        // The URL has no scheme; the activity opens it as https and then drops the extra from its
        // intent, so the intent no longer carries the URL.
        val a = TestSupport.startMain(Intent().putExtra(key, "example.com/news"))
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/news", view.dataString)
        assertFalse(a.intent.hasExtra(key))
    }
}
