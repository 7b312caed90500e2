package org.alvetro.checkwriter.views

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.widget.ArrayAdapter
import androidx.preference.PreferenceManager
import app.check.BankAccount
import app.check.Payee
import app.checkprint.DateFormatStyle
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.helpers.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Job 1: writing a new check in the editor. */
@RunWith(RobolectricTestRunner::class)
class EditorWriteCheckTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)

    @After
    fun closeDatabase() {
        db.close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun account(nick: String, next: Long) = BankAccount(
        accountNickname = nick, firstPayer = "Ann Lee", payerAddressLine1 = "1 Main St",
        bankName = "First Bank", routingNumber = "123456789", accountNumber = "9876", startingCheckNumber = next
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

    private fun setDefault(id: Long) = PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putLong(app.getString(R.string.defaultBankAccountIdKey), id).commit()

    @Test
    fun opensWithDefaultAccountAndToday() {
        setDefault(db.getBackupDao().insert(account("home", 42)))
        val a = launch()
        assertEquals("Ann Lee", a.binding.payerNameEditText.text.toString())
        assertEquals("First Bank", a.binding.bankNameEditText.text.toString())
        assertEquals("123456789", a.binding.routingNumberEditText.text.toString())
        assertEquals("0042", a.binding.checkNumberCornerEditText.text.toString())
        assertEquals("0042", a.binding.checkNumberEditText.text.toString())
        assertTrue(System.currentTimeMillis() - a.checkDate < 60_000)
        assertTrue(a.binding.dateEditText.text.isNotEmpty())
    }

    @Test
    fun accountPickerChoosesAccount() {
        db.getBackupDao().insert(account("home", 7))
        db.getBackupDao().insert(account("work", 300).apply { firstPayer = "Acme Inc" })
        val a = launch()
        assertEquals("", a.binding.payerNameEditText.text.toString())
        a.binding.payerNameEditText.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val names = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it) }
        assertEquals(listOf("work", "home").sorted(), names.map { it.toString() }.sorted())
        val index = names.indexOf("work")
        shadowOf(dialog).clickOnItem(index)
        assertEquals("Acme Inc", a.binding.payerNameEditText.text.toString())
        assertEquals("0300", a.binding.checkNumberEditText.text.toString())
    }

    @Test
    fun accountPickerWithoutAccountsOffersAdd() {
        val a = launch()
        a.binding.bankNameEditText.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(a.getString(R.string.noBankAccountsMessage), shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(ManageBankAccountActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun manageAccountsResultReloadsAccount() {
        val id = db.getBackupDao().insert(account("home", 5))
        setDefault(id)
        val a = launch()
        a.binding.payerNameEditText.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(BankAccountsActivity::class.java.name, started.intent.component!!.className)
        db.getBackupDao().update(db.getBackupDao().getById(id)!!.apply { firstPayer = "Ann Smith" })
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals("Ann Smith", a.binding.payerNameEditText.text.toString())
    }

    @Test
    fun datePickerSetsAndClearsDate() {
        val a = launch()
        a.binding.dateEditText.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2024, 0, 15)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("01/15/2024", a.binding.dateEditText.text.toString())
        a.binding.dateEditText.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(0L, a.checkDate)
        assertEquals("", a.binding.dateEditText.text.toString())
    }

    private fun words(a: MainActivity, amount: String): Pair<String, String> {
        a.binding.amountNumbersEditText.setText(amount)
        a.binding.amountNumbersEditText.onFocusChangeListener.onFocusChange(a.binding.amountNumbersEditText, false)
        return a.binding.amountNumbersEditText.text.toString() to a.binding.amountWordsEditText.text.toString()
    }

    @Test
    fun amountIsFormattedAndWrittenInWords() {
        val a = launch()
        assertEquals("1,234.50" to "one thousand two hundred thirty-four and 50/100", words(a, "1234.5"))
        assertEquals("2,000,000.00" to "two million and 00/100", words(a, "2000000"))
        assertEquals("0.07" to "zero and 07/100", words(a, ".07"))
        assertEquals("115.99" to "one hundred fifteen and 99/100", words(a, "115.99"))
        assertEquals("" to "", words(a, ""))
    }

    @Test
    fun payeeSuggestionsComeFromPayees() {
        db.getTransactionDao().insert(Payee(payee = "Water Co"))
        db.getTransactionDao().insert(Payee(payee = "Gas Co"))
        val a = launch()
        val adapter = a.binding.payeeAutoCompleteTextView.adapter as ArrayAdapter<*>
        assertEquals(setOf("Water Co", "Gas Co"), (0 until adapter.count).map { adapter.getItem(it) }.toSet())
    }

    @Test
    fun payeesAndRestoreResultsReload() {
        val a = launch()
        a.payeesActivityResultLauncher.launch(Intent(a, PayeesActivity::class.java))
        db.getTransactionDao().insert(Payee(payee = "Power Co"))
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertEquals("Power Co", a.binding.payeeAutoCompleteTextView.adapter.getItem(0))
        a.binding.payeeAutoCompleteTextView.setText("Power Co")
        a.newCheckLauncher.launch(Intent(a, BackupActivity::class.java))
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertEquals("", a.binding.payeeAutoCompleteTextView.text.toString())
    }

    @Test
    fun checkNumberIsPaddedFourInCornerAndFourOrSixInMicr() {
        setDefault(db.getBackupDao().insert(account("home", 42)))
        val a = launch()
        a.binding.checkNumberEditText.setText("7")
        assertEquals("0007", a.binding.checkNumberCornerEditText.text.toString())
        a.binding.checkNumberEditText.onFocusChangeListener.onFocusChange(a.binding.checkNumberEditText, false)
        assertEquals("0007", a.binding.checkNumberEditText.text.toString())
        a.applyCheckSize(true)
        assertEquals(6, DateFormatStyle.checkNumberLength)
        assertEquals("000007", a.binding.checkNumberEditText.text.toString())
        assertEquals("0007", a.binding.checkNumberCornerEditText.text.toString())
        a.applyCheckSize(false)
        assertEquals("0007", a.binding.checkNumberEditText.text.toString())
        assertNotNull(a.binding.micrLayout)
    }
}
