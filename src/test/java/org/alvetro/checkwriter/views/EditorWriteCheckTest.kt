/*
 * Robolectric tests of MainActivity as a blank check form: what it fills in from the default
 * account and today's date, the account picker opened by tapping payer or bank name, the date
 * picker, amounts formatted and put in words, payee suggestions and check number padding. Accounts
 * and payees go into the database before startMain, since the form reads them when it opens. words
 * stands in for a user typing an amount and leaving the field.
 */
package org.alvetro.checkwriter.views

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.widget.ArrayAdapter
import app.check.Payee
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Job 1: writing a new check in the editor. */
@RunWith(RobolectricTestRunner::class)
class EditorWriteCheckTest {
    @get:Rule
    val database = TestSupport.FreshDatabase()

    private val db get() = TestSupport.database()

    @Test
    fun opensWithDefaultAccountAndToday() {
        TestSupport.setDefaultAccount(TestSupport.addAccount("home", "First Bank", 42))
        val a = TestSupport.startMain()
        // Payer and routing number are not passed to addAccount here, so these values come from
        // what it fills in itself.
        assertEquals("Ann Lee", a.binding.payerNameEditText.text.toString())
        assertEquals("First Bank", a.binding.bankNameEditText.text.toString())
        assertEquals("011000015", a.binding.routingNumberEditText.text.toString())
        // The account's next number, 42, appears padded to four digits both in the corner and on
        // the MICR line.
        assertEquals("0042", a.binding.checkNumberCornerEditText.text.toString())
        assertEquals("0042", a.binding.checkNumberEditText.text.toString())
        // checkDate is in milliseconds and is set to now at start, so it must be under a minute
        // old.
        assertTrue(System.currentTimeMillis() - a.checkDate < 60_000)
        assertTrue(a.binding.dateEditText.text.isNotEmpty())
    }

    @Test
    fun accountPickerChoosesAccount() {
        TestSupport.addAccount("home", "First Bank", 7)
        TestSupport.addAccount("work", "Second Bank", 300)
        val a = TestSupport.startMain()
        assertEquals("", a.binding.payerNameEditText.text.toString())
        a.binding.payerNameEditText.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val names = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it) }
        // Sorted so that the picker's order does not affect the test.
        assertEquals(listOf("home", "work"), names.map { it.toString() }.sorted())
        shadowOf(dialog).clickOnItem(names.indexOf("work"))
        assertEquals("Second Bank", a.binding.bankNameEditText.text.toString())
        // Picking work loads its bank and its next number, 300 padded to 0300.
        assertEquals("0300", a.binding.checkNumberEditText.text.toString())
    }

    @Test
    fun accountPickerWithoutAccountsOffersAdd() {
        val a = TestSupport.startMain()
        // Tapping the bank name also opens the account picker; with no accounts it shows a message
        // and a neutral button for adding one.
        a.binding.bankNameEditText.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(a.getString(R.string.noBankAccountsMessage), shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        TestSupport.idle()
        assertEquals(ManageBankAccountActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun manageAccountsResultReloadsAccount() {
        val id = TestSupport.addAccount("home", "First Bank", 5)
        TestSupport.setDefaultAccount(id)
        val a = TestSupport.startMain()
        a.binding.payerNameEditText.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        TestSupport.idle()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(BankAccountsActivity::class.java.name, started.intent.component!!.className)
        // The account is changed behind the editor's back, so Ann Smith can only appear if the
        // returned result makes the form reload the account.
        db.getBankAccountDao().update(db.getBankAccountDao().getById(id)!!.apply { firstPayer = "Ann Smith" })
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals("Ann Smith", a.binding.payerNameEditText.text.toString())
    }

    @Test
    fun datePickerSetsAndClearsDate() {
        val a = TestSupport.startMain()
        a.binding.dateEditText.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months count from 0, so 0 is January and the field reads 01/15/2024.
        picker.updateDate(2024, 0, 15)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertEquals("01/15/2024", a.binding.dateEditText.text.toString())
        a.binding.dateEditText.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_NEUTRAL).performClick()
        TestSupport.idle()
        assertEquals(0L, a.checkDate)
        assertEquals("", a.binding.dateEditText.text.toString())
    }

    private fun words(a: MainActivity, amount: String): Pair<String, String> {
        a.binding.amountNumbersEditText.setText(amount)
        // The pair is read after the focus-loss call, which is where these tests expect formatting
        // and words to be done.
        a.binding.amountNumbersEditText.onFocusChangeListener.onFocusChange(a.binding.amountNumbersEditText, false)
        return a.binding.amountNumbersEditText.text.toString() to a.binding.amountWordsEditText.text.toString()
    }

    @Test
    fun amountIsFormattedAndWrittenInWords() {
        val a = TestSupport.startMain()
        assertEquals("1,234.50" to "one thousand two hundred thirty-four and 50/100", words(a, "1234.5"))
        assertEquals("2,000,000.00" to "two million and 00/100", words(a, "2000000"))
        // .07 gains a leading zero and two decimals, and in each case the cents show as two digits
        // over 100.
        assertEquals("0.07" to "zero and 07/100", words(a, ".07"))
        assertEquals("115.99" to "one hundred fifteen and 99/100", words(a, "115.99"))
        // Empty input stays empty rather than becoming 0.00.
        assertEquals("" to "", words(a, ""))
    }

    @Test
    fun payeeSuggestionsComeFromPayees() {
        db.getPayeeDao().insert(Payee(payee = "Water Co"))
        db.getPayeeDao().insert(Payee(payee = "Gas Co"))
        val a = TestSupport.startMain()
        val adapter = a.binding.payeeAutoCompleteTextView.adapter as ArrayAdapter<*>
        // Compared as sets, so the order of suggestions does not matter.
        assertEquals(setOf("Water Co", "Gas Co"), (0 until adapter.count).map { adapter.getItem(it) }.toSet())
    }

    @Test
    fun checkNumberIsPaddedToFourInCornerAndWhenLeft() {
        val a = TestSupport.startMain()
        a.binding.checkNumberEditText.setText("7")
        // The corner copy follows the typed number at once; the main field gets its padding when
        // it loses focus.
        assertEquals("0007", a.binding.checkNumberCornerEditText.text.toString())
        a.binding.checkNumberEditText.onFocusChangeListener.onFocusChange(a.binding.checkNumberEditText, false)
        assertEquals("0007", a.binding.checkNumberEditText.text.toString())
    }
}
