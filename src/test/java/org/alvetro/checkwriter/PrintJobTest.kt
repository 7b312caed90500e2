/*
 * Print-flow tests that run with two shadows. One records the jobs handed to PrintManager; the
 * other keeps the last WebView that loaded page data and gives it a do-nothing print adapter.
 * setUp clears those static records and saves a default account whose next check number is 1001.
 * The first two tests check the page data and finish the recorded job, then check the account's
 * stored next number, the printed-checks counter and the form. reviewDialog() sets the stored
 * state behind the review prompt, calls PrintSupport.promptForReview directly and returns the
 * dialog only if it is showing.
 */
package org.alvetro.checkwriter

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.NumberPicker
import androidx.preference.PreferenceManager
import app.print.PrintSupport
import org.alvetro.checkwriter.TestSupport.RecordingPrintManager
import org.alvetro.checkwriter.TestSupport.RecordingWebView
import org.alvetro.checkwriter.views.HelpActivity
import org.alvetro.checkwriter.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.TimeUnit

/** Job 4: print from the editor, the copies dialog, and the review prompt after printing. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class, RecordingWebView::class])
class PrintJobTest {
    @get:Rule
    val database = TestSupport.FreshDatabase()

    /**
     * Re-read on each access, so it always refers to the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private fun key(id: Int) = app.getString(id)
    private var accountId = 0L

    @Before
    fun setUp() {
        // Both records are static and would otherwise keep the previous test's jobs and WebView.
        RecordingPrintManager.jobs.clear()
        RecordingWebView.last = null
        accountId = TestSupport.addAccount("Main", "First Test Bank", 1001)
        TestSupport.setDefaultAccount(accountId)
    }

    /**
     * startingCheckNumber holds the account's next check number, read afresh from the database.
     */
    private fun storedNumber() = TestSupport.database().getBankAccountDao().getById(accountId)!!.startingCheckNumber

    /**
     * Defaults to 0 when nothing has been printed yet.
     */
    private fun printedCount() = prefs.getLong(key(R.string.printedChecksCountKey), 0L)

    /**
     * Expects exactly one job, named after the app. Calling onFinish on its adapter stands in for
     * the framework ending the job, and the idle runs the app's follow-up work.
     */
    private fun finishPrinting() {
        assertEquals(1, RecordingPrintManager.jobs.size)
        assertEquals(key(R.string.appName), RecordingPrintManager.jobs[0].first)
        RecordingPrintManager.jobs[0].second.onFinish()
        TestSupport.idle()
    }

    @Test
    fun printFilledCheckBuildsPageAndAdvancesNumber() {
        val a = TestSupport.startMain()
        a.binding.payeeAutoCompleteTextView.setText("Jane Roe")
        a.binding.amountNumbersEditText.setText("1234.5")
        a.binding.amountWordsEditText.setText("One thousand two hundred thirty-four and 50/100")
        a.binding.memoEditText.setText("Rent for May")
        a.binding.signatureEditText.setText("A. Payer")
        // A new check takes its number from the default account.
        assertEquals("1001", a.binding.checkNumberEditText.text.toString())

        shadowOf(a).clickMenuItem(R.id.print)
        TestSupport.idle()
        // The one-time new-print-features dialog comes first.
        val features = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(key(R.string.newPrintFeaturesTitle), shadowOf(features).title.toString())
        // No page is built until the features dialog is accepted.
        assertNull(RecordingWebView.last)
        features.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertTrue(prefs.getBoolean(key(R.string.newPrintFeaturesAcceptedKey), false))

        // The HTML string that the print WebView was given.
        val page = RecordingWebView.last!!.lastLoadDataWithBaseURL.data
        // The amount typed as 1234.5 must appear as 1,234.50, the account's payer, bank, routing
        // and account numbers must appear, and the check number must appear as a JSON field.
        for (s in listOf("Jane Roe", "1,234.50", "One thousand two hundred thirty-four and 50/100", "Rent for May",
                "A. Payer", "Ann Lee", "First Test Bank", "011000015", "987654", "\"checkNumber\":\"1001\"")) {
            assertTrue(s, page.contains(s))
        }
        assertTrue(RecordingWebView.last!!.javaScriptEnabled())

        finishPrinting()
        // One check printed from 1001 moves the next number to 1002.
        assertEquals(1002L, storedNumber())
        assertEquals(1L, printedCount())
        // A complete check stays on the form after printing.
        assertEquals("Jane Roe", a.binding.payeeAutoCompleteTextView.text.toString())
    }

    @Test
    fun incompleteCheckAsksForCopiesAndPrintsConsecutiveNumbers() {
        // Marks the features dialog as already accepted, so printing goes straight to the copies
        // dialog.
        prefs.edit().putBoolean(key(R.string.newPrintFeaturesAcceptedKey), true).apply()
        val a = TestSupport.startMain()
        // Cancelling the copies dialog prints nothing.
        shadowOf(a).clickMenuItem(R.id.print)
        TestSupport.idle()
        // A blank form asks how many copies to print; the negative button cancels before any page
        // loads.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestSupport.idle()
        assertNull(RecordingWebView.last)
        assertTrue(RecordingPrintManager.jobs.isEmpty())

        shadowOf(a).clickMenuItem(R.id.print)
        TestSupport.idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(key(R.string.selectNumberOfCopies), shadowOf(dialog).title.toString())
        val picker = shadowOf(dialog).view as NumberPicker
        assertEquals(1, picker.minValue)
        assertEquals(100, picker.maxValue)
        // Three copies become one page numbered 1001, 1002 and 1003.
        picker.value = 3
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()

        val page = RecordingWebView.last!!.lastLoadDataWithBaseURL.data
        for (n in 1001..1003) assertTrue("$n", page.contains("\"checkNumber\":\"$n\""))
        assertFalse(page.contains("\"checkNumber\":\"1004\""))

        finishPrinting()
        assertEquals(1004L, storedNumber())
        // The counter still reads 1 after three copies, so in this flow it rises once per print
        // job, not once per check.
        assertEquals(1L, printedCount())
        // The incomplete new check is reset, showing the account's next number.
        assertEquals("1004", a.binding.checkNumberEditText.text.toString())
    }

    /**
     * Sets the last update time to the given number of days ago and the printed count. A null
     * status removes the stored status. All saved checks are replaced by the given number of
     * checks, numbered 2001, 2002 and so on so that the numbers do not clash.
     */
    private fun reviewDialog(a: MainActivity, days: Long, printed: Long, saved: Int, status: Int?): AlertDialog? {
        val e = prefs.edit()
            .putLong(key(R.string.lastUpdateTimeMillisKey), System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))
            .putLong(key(R.string.printedChecksCountKey), printed)
        if (status == null) e.remove(key(R.string.reviewStatusKey)) else e.putInt(key(R.string.reviewStatusKey), status)
        e.apply()
        TestSupport.database().getCheckDao().deleteAll()
        for (i in 1..saved) TestSupport.addCheck(accountId, "P$i", "1.00", 2000L + i)
        // Clears earlier dialogs, so a missing prompt gives null instead of an old dialog.
        ShadowAlertDialog.reset()
        PrintSupport.promptForReview(a)
        TestSupport.idle()
        // A created but hidden dialog also counts as no prompt.
        return ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    }

    @Test
    fun reviewPromptConditionsAndAnswers() {
        TestSupport.addStoreApp()
        val a = TestSupport.startMain()
        // Conditions: >= 5 days since update, >= 2 saved or printed checks, status not 1/3.
        assertNull(reviewDialog(a, 4, 5, 5, null))
        assertNull(reviewDialog(a, 6, 1, 1, null))
        assertNull(reviewDialog(a, 6, 5, 5, 3))
        assertNull(reviewDialog(a, 6, 5, 5, 1))
        // Exactly 5 days and 2 printed checks is enough, and status 2 does not block the prompt.
        assertTrue(reviewDialog(a, 5, 2, 0, null) != null)
        assertTrue(reviewDialog(a, 6, 0, 2, 2) != null)

        // Remind later stores 2, never stores 3.
        reviewDialog(a, 6, 2, 0, null)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertEquals(2, prefs.getInt(key(R.string.reviewStatusKey), 0))
        reviewDialog(a, 6, 2, 0, null)!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        TestSupport.idle()
        assertEquals(3, prefs.getInt(key(R.string.reviewStatusKey), 0))
        // Cancel leaves the status alone.
        reviewDialog(a, 6, 2, 0, 2)!!.cancel()
        TestSupport.idle()
        assertEquals(2, prefs.getInt(key(R.string.reviewStatusKey), 0))

        // A feeling stores 1 and opens the help screen with that feeling (confused = 2).
        val d = reviewDialog(a, 6, 2, 0, null)!!
        assertEquals(key(R.string.howDoYouFeelMessage), shadowOf(d).title.toString())
        // The second choice in the list is the confused feeling, sent to the help screen as
        // feeling 2.
        shadowOf(d).clickOnItem(1)
        TestSupport.idle()
        assertEquals(1, prefs.getInt(key(R.string.reviewStatusKey), 0))
        val started = shadowOf(a).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra(key(R.string.feelingKey), 0))
    }
}
