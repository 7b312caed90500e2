package org.alvetro.checkwriter.views

import android.content.Intent
import android.provider.BaseColumns
import androidx.preference.PreferenceManager
import app.check.BankAccount
import app.check.Check
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.helpers.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 2, 3 and 6: save a new check, reopen a saved one and update it, start a new one. */
@RunWith(RobolectricTestRunner::class)
class EditorSaveTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)

    @After
    fun closeDatabase() {
        db.close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun defaultAccount(next: Long): Long {
        val id = db.getBackupDao().insert(BankAccount(accountNickname = "home", firstPayer = "Ann Lee",
            bankName = "First Bank", routingNumber = "123456789", accountNumber = "9876", startingCheckNumber = next))
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putLong(app.getString(R.string.defaultBankAccountIdKey), id).commit()
        return id
    }

    private fun launch(intent: Intent = Intent()): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun fill(a: MainActivity, payee: String, amount: String, number: String? = null) {
        a.binding.payeeAutoCompleteTextView.setText(payee)
        a.binding.amountNumbersEditText.setText(amount)
        a.binding.amountNumbersEditText.onFocusChangeListener.onFocusChange(a.binding.amountNumbersEditText, false)
        if (number != null) a.binding.checkNumberEditText.setText(number)
    }

    private fun save(a: MainActivity) = shadowOf(a).clickMenuItem(R.id.save)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun newCheckIsInsertedNumberAdvancesFormResets() {
        val id = defaultAccount(42)
        val a = launch()
        fill(a, "Water Co", "25")
        save(a)
        assertEquals(a.getString(R.string.newCheckSavedSuccessfullyMessage), toast())
        val saved = db.getCheckDao().getAll().single()
        assertEquals("Water Co", saved.payee)
        assertEquals("25.00", saved.amountNumbers)
        assertEquals("twenty-five and 00/100", saved.amountWords)
        assertEquals("0042", saved.checkNumber)
        assertEquals(id, saved.bankAccountId)
        assertEquals(43L, db.getBackupDao().getById(id)!!.startingCheckNumber)
        assertEquals("", a.binding.payeeAutoCompleteTextView.text.toString())
        assertEquals("", a.binding.amountNumbersEditText.text.toString())
        assertEquals("0043", a.binding.checkNumberEditText.text.toString())
    }

    @Test
    fun requiredFieldMissingSavesNothing() {
        defaultAccount(42)
        val a = launch()
        fill(a, "", "25")
        save(a)
        assertEquals(a.getString(R.string.fillCheckRequiredFieldsMessage), toast())
        assertEquals(0, db.getCheckDao().getCount())
    }

    @Test
    fun noAccountSavesNothing() {
        val a = launch()
        a.binding.payerNameEditText.setText("Ann Lee")
        fill(a, "Water Co", "25")
        save(a)
        assertEquals(a.getString(R.string.fillCheckRequiredFieldsMessage), toast())
        assertEquals(0, db.getCheckDao().getCount())
    }

    @Test
    fun numberUsedUnderSameAccountIsReported() {
        val id = defaultAccount(42)
        val a = launch()
        fill(a, "Water Co", "25")
        save(a)
        fill(a, "Gas Co", "30", "42")
        save(a)
        assertEquals(a.getString(R.string.checkAlreadyExistsMessage), toast())
        assertEquals(1, db.getCheckDao().getCount())
        assertEquals(43L, db.getBackupDao().getById(id)!!.startingCheckNumber)
    }

    @Test
    fun numberAdvancesOnlyWhenItMatches() {
        val id = defaultAccount(42)
        val a = launch()
        fill(a, "Water Co", "25", "100")
        save(a)
        assertEquals(a.getString(R.string.newCheckSavedSuccessfullyMessage), toast())
        assertEquals(42L, db.getBackupDao().getById(id)!!.startingCheckNumber)
    }

    @Test
    fun savedCheckOpensWithoutDrawerAndUpdates() {
        val accountId = defaultAccount(50)
        val checkId = db.getCheckDao().insert(Check(0L, accountId, 1_700_000_000_000L, "Water Co", "25.00",
            "twenty-five and 00/100", "rent", "A. Lee", "0012", 1_600_000_000_000L))
        val a = launch(Intent().putExtra(BaseColumns._ID, checkId))
        assertFalse(a.isNewCheck)
        assertFalse(a.drawerEnabled)
        assertEquals("Water Co", a.binding.payeeAutoCompleteTextView.text.toString())
        assertEquals("rent", a.binding.memoEditText.text.toString())
        assertEquals("0012", a.binding.checkNumberEditText.text.toString())
        assertEquals("Ann Lee", a.binding.payerNameEditText.text.toString())
        val menu = shadowOf(a).optionsMenu
        if (menu != null) assertFalse(menu.findItem(R.id.newCheck).isVisible)
        fill(a, "Gas Co", "30")
        save(a)
        assertEquals(a.getString(R.string.existingCheckSavedSuccessfullyMessage), toast())
        val updated = db.getCheckDao().getById(checkId)
        assertEquals("Gas Co", updated.payee)
        assertEquals("30.00", updated.amountNumbers)
        assertEquals(1_600_000_000_000L, updated.writingDate)
        assertEquals(1, db.getCheckDao().getCount())
        assertEquals(50L, db.getBackupDao().getById(accountId)!!.startingCheckNumber)
    }

    @Test
    fun newMenuResetsForm() {
        defaultAccount(42)
        val a = launch()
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
