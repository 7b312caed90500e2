package org.alvetro.checkwriter

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.webkit.WebView
import android.widget.NumberPicker
import androidx.preference.PreferenceManager
import app.check.BankAccount
import app.check.Check
import app.print.PrintSupport
import org.alvetro.checkwriter.helpers.database.AppDatabase
import org.alvetro.checkwriter.views.HelpActivity
import org.alvetro.checkwriter.views.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWebView
import java.util.concurrent.TimeUnit

/** Records the print jobs handed to Android's print framework (which Robolectric lacks). */
@Implements(PrintManager::class)
class RecordingPrintManager {
    companion object {
        val jobs = ArrayList<Pair<String, PrintDocumentAdapter>>()
    }

    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs.add(printJobName to documentAdapter)
        return null
    }
}

/** Keeps the last WebView that loaded a page and gives it a print adapter (no Chromium here). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    companion object {
        var last: RecordingWebView? = null
    }

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        // The page "loads" at once, so the client's onPageFinished runs when the looper idles.
        performSuccessfulPageLoadClientCallbacks()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        last = this
    }

    fun javaScriptEnabled() = settings.javaScriptEnabled

    @Implementation
    fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        override fun onLayout(o: PrintAttributes?, n: PrintAttributes?, c: CancellationSignal?, cb: LayoutResultCallback?, e: Bundle?) {}
        override fun onWrite(p: Array<out PageRange>?, d: ParcelFileDescriptor?, c: CancellationSignal?, cb: WriteResultCallback?) {}
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class, RecordingWebView::class])
class PrintJobTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private fun key(id: Int) = app.getString(id)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        resetDatabase()
        RecordingPrintManager.jobs.clear()
        RecordingWebView.last = null
    }

    @After
    fun tearDown() = resetDatabase()

    private fun resetDatabase() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun addAccount(): BankAccount {
        val account = BankAccount()
        account.firstPayer = "Ada Payer"
        account.bankName = "First Test Bank"
        account.routingNumber = "011000015"
        account.accountNumber = "987654321"
        account.startingCheckNumber = 1001
        account.rowId = AppDatabase.getInstance(app).getBackupDao().insert(account)
        prefs.edit().putLong(key(R.string.defaultBankAccountIdKey), account.rowId).apply()
        return account
    }

    private fun startEditor(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun storedNumber(id: Long) = AppDatabase.getInstance(app).getBackupDao().getById(id)!!.startingCheckNumber

    private fun printedCount() = prefs.getLong(key(R.string.printedChecksCountKey), 0L)

    private fun finishPrinting() {
        assertEquals(1, RecordingPrintManager.jobs.size)
        assertEquals(key(R.string.appName), RecordingPrintManager.jobs[0].first)
        RecordingPrintManager.jobs[0].second.onFinish()
        idle()
    }

    @Test
    fun printFilledCheckBuildsPageAndAdvancesNumber() {
        val account = addAccount()
        startEditor().use { c ->
            val a = c.get()
            a.binding.payeeAutoCompleteTextView.setText("Jane Roe")
            a.binding.amountNumbersEditText.setText("1234.5")
            a.binding.amountWordsEditText.setText("One thousand two hundred thirty-four and 50/100")
            a.binding.memoEditText.setText("Rent for May")
            a.binding.signatureEditText.setText("A. Payer")
            assertEquals("1001", a.binding.checkNumberEditText.text.toString())

            shadowOf(a).clickMenuItem(R.id.print)
            idle()
            // The one-time new-print-features dialog comes first.
            val features = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(key(R.string.newPrintFeaturesTitle), shadowOf(features).title.toString())
            assertNull(RecordingWebView.last)
            features.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertTrue(prefs.getBoolean(key(R.string.newPrintFeaturesAcceptedKey), false))

            val page = RecordingWebView.last!!.lastLoadDataWithBaseURL.data
            for (s in listOf("Jane Roe", "1,234.50", "One thousand two hundred thirty-four and 50/100", "Rent for May",
                    "A. Payer", "Ada Payer", "First Test Bank", "011000015", "987654321", "\"checkNumber\":\"1001\"")) {
                assertTrue(s, page.contains(s))
            }
            assertTrue(RecordingWebView.last!!.javaScriptEnabled())

            finishPrinting()
            assertEquals(1002L, storedNumber(account.rowId))
            assertEquals(1L, printedCount())
            // A complete check stays on the form after printing.
            assertEquals("Jane Roe", a.binding.payeeAutoCompleteTextView.text.toString())
        }
    }

    @Test
    fun incompleteCheckAsksForCopiesAndPrintsConsecutiveNumbers() {
        val account = addAccount()
        prefs.edit().putBoolean(key(R.string.newPrintFeaturesAcceptedKey), true).apply()
        startEditor().use { c ->
            val a = c.get()
            shadowOf(a).clickMenuItem(R.id.print)
            idle()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(key(R.string.selectNumberOfCopies), shadowOf(dialog).title.toString())
            val picker = shadowOf(dialog).view as NumberPicker
            assertEquals(1, picker.minValue)
            assertEquals(100, picker.maxValue)
            picker.value = 3
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()

            val page = RecordingWebView.last!!.lastLoadDataWithBaseURL.data
            for (n in 1001..1003) assertTrue("$n", page.contains("\"checkNumber\":\"$n\""))
            assertFalse(page.contains("\"checkNumber\":\"1004\""))

            finishPrinting()
            assertEquals(1004L, storedNumber(account.rowId))
            assertEquals(1L, printedCount())
            // The incomplete new check is reset, showing the account's next number.
            assertEquals("1004", a.binding.checkNumberEditText.text.toString())
        }
    }

    @Test
    fun cancellingCopiesPrintsNothing() {
        val account = addAccount()
        prefs.edit().putBoolean(key(R.string.newPrintFeaturesAcceptedKey), true).apply()
        startEditor().use { c ->
            shadowOf(c.get()).clickMenuItem(R.id.print)
            idle()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
            assertFalse(dialog.isShowing)
            assertNull(RecordingWebView.last)
            assertTrue(RecordingPrintManager.jobs.isEmpty())
            assertEquals(1001L, storedNumber(account.rowId))
            assertEquals(0L, printedCount())
        }
    }

    private fun reviewDialog(a: MainActivity, days: Long, printed: Long, saved: Int, status: Int?): AlertDialog? {
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)), ResolveInfo())
        val e = prefs.edit()
            .putLong(key(R.string.lastUpdateTimeMillisKey), System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))
            .putLong(key(R.string.printedChecksCountKey), printed)
        if (status == null) e.remove(key(R.string.reviewStatusKey)) else e.putInt(key(R.string.reviewStatusKey), status)
        e.apply()
        val dao = AppDatabase.getInstance(app).getCheckDao()
        dao.deleteAll()
        val accountId = AppDatabase.getInstance(app).getBackupDao().getAll().first().rowId
        for (i in 1..saved) dao.insert(Check(0, accountId, 0, "P$i", "1.00", "One", "", "", "${2000 + i}", 0))
        ShadowAlertDialog.reset()
        PrintSupport.promptForReview(a)
        idle()
        return ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    }

    @Test
    fun reviewPromptConditionsAndAnswers() {
        addAccount()
        startEditor().use { c ->
            val a = c.get()
            // Conditions: >= 5 days since update, >= 2 saved or printed checks, status not 1/3.
            assertNull(reviewDialog(a, 4, 5, 5, null))
            assertNull(reviewDialog(a, 6, 1, 1, null))
            assertNull(reviewDialog(a, 6, 5, 5, 3))
            assertNull(reviewDialog(a, 6, 5, 5, 1))
            assertTrue(reviewDialog(a, 5, 2, 0, null) != null)
            assertTrue(reviewDialog(a, 6, 0, 2, 2) != null)

            // Remind later stores 2, never stores 3.
            reviewDialog(a, 6, 2, 0, null)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(2, prefs.getInt(key(R.string.reviewStatusKey), 0))
            reviewDialog(a, 6, 2, 0, null)!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            idle()
            assertEquals(3, prefs.getInt(key(R.string.reviewStatusKey), 0))
            // Cancel leaves the status alone.
            reviewDialog(a, 6, 2, 0, 2)!!.cancel()
            idle()
            assertEquals(2, prefs.getInt(key(R.string.reviewStatusKey), 0))

            // A feeling stores 1 and opens the help screen with that feeling (confused = 2).
            val d = reviewDialog(a, 6, 2, 0, null)!!
            assertEquals(key(R.string.howDoYouFeelMessage), shadowOf(d).title.toString())
            shadowOf(d).clickOnItem(1)
            idle()
            assertEquals(1, prefs.getInt(key(R.string.reviewStatusKey), 0))
            val started = shadowOf(a).nextStartedActivity
            assertEquals(HelpActivity::class.java.name, started.component!!.className)
            assertEquals(2, started.getIntExtra(key(R.string.feelingKey), 0))
        }
    }
}
