/*
 * Robolectric tests that drive MainActivity's check editor as a user would, typing into fields
 * through its view binding and pressing menu items, then reading the latest toast and the check
 * and account tables. A test seeds an account with defaultAccount, types with fill, presses save
 * and then asserts, in that order. The cases cover inserting a new check, saves that are refused,
 * a number already in use, updating a check opened by id, and clearing the form from the new-check
 * item.
 */
package org.alvetro.checkwriter.views

import android.content.Intent
import android.provider.BaseColumns
import app.check.Check
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 2, 3 and 6: save a new check, reopen a saved one and update it, start a new one. */
@RunWith(RobolectricTestRunner::class)
class EditorSaveTest {
    @get:Rule
    val database = TestSupport.FreshDatabase()

    private val db get() = TestSupport.database()

    /**
     * next becomes the account's next check number; saving exactly that number raises it by one,
     * 42 to 43.
     */
    private fun defaultAccount(next: Long): Long {
        val id = TestSupport.addAccount("home", "First Bank", next)
        TestSupport.setDefaultAccount(id)
        return id
    }

    private fun fill(a: MainActivity, payee: String, amount: String, number: String? = null) {
        a.binding.payeeAutoCompleteTextView.setText(payee)
        a.binding.amountNumbersEditText.setText(amount)
        // Calls the focus listener with false, as if the user left the field, which is where these
        // tests expect the amount to be formatted and put in words before save reads it.
        a.binding.amountNumbersEditText.onFocusChangeListener.onFocusChange(a.binding.amountNumbersEditText, false)
        if (number != null) a.binding.checkNumberEditText.setText(number)
    }

    private fun save(a: MainActivity) = shadowOf(a).clickMenuItem(R.id.save)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun newCheckIsInsertedNumberAdvancesFormResets() {
        val id = defaultAccount(42)
        val a = TestSupport.startMain()
        fill(a, "Water Co", "25")
        save(a)
        assertEquals(a.getString(R.string.newCheckSavedSuccessfullyMessage), toast())
        val saved = db.getCheckDao().getAll().single()
        assertEquals("Water Co", saved.payee)
        // The typed 25 is stored with two decimals, and the number 42 is stored padded to four
        // digits.
        assertEquals("25.00", saved.amountNumbers)
        assertEquals("twenty-five and 00/100", saved.amountWords)
        assertEquals("0042", saved.checkNumber)
        assertEquals(id, saved.bankAccountId)
        // Saving the account's next number, 42, moves it to 43, and the cleared form then offers
        // 0043.
        assertEquals(43L, db.getBankAccountDao().getById(id)!!.startingCheckNumber)
        assertEquals("", a.binding.payeeAutoCompleteTextView.text.toString())
        assertEquals("", a.binding.amountNumbersEditText.text.toString())
        assertEquals("0043", a.binding.checkNumberEditText.text.toString())
    }

    @Test
    fun requiredFieldMissingSavesNothing() {
        defaultAccount(42)
        val a = TestSupport.startMain()
        fill(a, "", "25")
        save(a)
        assertEquals(a.getString(R.string.fillCheckRequiredFieldsMessage), toast())
        assertEquals(0, db.getCheckDao().getCount())
    }

    @Test
    fun noAccountSavesNothing() {
        val a = TestSupport.startMain()
        // The payer is typed by hand, so only the account is missing, and the message is still the
        // required-fields one.
        a.binding.payerNameEditText.setText("Ann Lee")
        fill(a, "Water Co", "25")
        save(a)
        assertEquals(a.getString(R.string.fillCheckRequiredFieldsMessage), toast())
        assertEquals(0, db.getCheckDao().getCount())
    }

    @Test
    fun usedNumberIsReportedAndAnotherNumberDoesNotAdvance() {
        val id = defaultAccount(42)
        val a = TestSupport.startMain()
        fill(a, "Water Co", "25")
        save(a)
        // Typing 42 clashes with the 0042 saved just before, so the padded and unpadded forms
        // count as one number.
        fill(a, "Gas Co", "30", "42")
        save(a)
        assertEquals(a.getString(R.string.checkAlreadyExistsMessage), toast())
        assertEquals(1, db.getCheckDao().getCount())
        // The account only advances when the saved number is its next one.
        fill(a, "Gas Co", "30", "100")
        save(a)
        assertEquals(a.getString(R.string.newCheckSavedSuccessfullyMessage), toast())
        assertEquals(2, db.getCheckDao().getCount())
        // After the first save the next number is 43; saving 100 leaves it there.
        assertEquals(43L, db.getBankAccountDao().getById(id)!!.startingCheckNumber)
    }

    @Test
    fun savedCheckOpensWithoutDrawerAndUpdates() {
        val accountId = defaultAccount(50)
        // The check goes straight into the table with id 0, and the id that insert returns is
        // passed to the activity under BaseColumns._ID to open it.
        val checkId = db.getCheckDao().insert(Check(0L, accountId, 1_700_000_000_000L, "Water Co", "25.00",
            "twenty-five and 00/100", "rent", "A. Lee", "0012", 1_600_000_000_000L))
        val a = TestSupport.startMain(Intent().putExtra(BaseColumns._ID, checkId))
        assertFalse(a.isNewCheck)
        assertFalse(a.drawerEnabled)
        assertEquals("Water Co", a.binding.payeeAutoCompleteTextView.text.toString())
        assertEquals("rent", a.binding.memoEditText.text.toString())
        assertEquals("0012", a.binding.checkNumberEditText.text.toString())
        // The payer shown is the account's Ann Lee, not the A. Lee string stored with the check.
        assertEquals("Ann Lee", a.binding.payerNameEditText.text.toString())
        fill(a, "Gas Co", "30")
        save(a)
        assertEquals(a.getString(R.string.existingCheckSavedSuccessfullyMessage), toast())
        val updated = db.getCheckDao().getById(checkId)!!
        assertEquals("Gas Co", updated.payee)
        assertEquals("30.00", updated.amountNumbers)
        // The update replaces payee and amount but keeps the writing date, keeps a single row, and
        // leaves the account's next number at 50.
        assertEquals(1_600_000_000_000L, updated.writingDate)
        assertEquals(1, db.getCheckDao().getCount())
        assertEquals(50L, db.getBankAccountDao().getById(accountId)!!.startingCheckNumber)
    }

    @Test
    fun newMenuResetsForm() {
        defaultAccount(42)
        val a = TestSupport.startMain()
        fill(a, "Water Co", "25", "77")
        a.binding.memoEditText.setText("rent")
        a.checkDate = 0
        shadowOf(a).clickMenuItem(R.id.newCheck)
        assertTrue(a.isNewCheck)
        assertEquals("", a.binding.payeeAutoCompleteTextView.text.toString())
        assertEquals("", a.binding.amountWordsEditText.text.toString())
        assertEquals("", a.binding.memoEditText.text.toString())
        assertEquals("0042", a.binding.checkNumberEditText.text.toString())
        assertTrue(a.checkDate > 0)
    }
}
