/*
 * Checks the Room database that AppDatabase.getInstance opens: its file name, schema version 5,
 * the insert, update and delete results of the bank-account, check and payee DAOs, and the
 * uniqueness rules behind them. It also builds a version-1 file by hand and checks what migration
 * leaves in it. Conflicts show up as return codes rather than exceptions: -1 from an insert and 0
 * from an update. LiveData queries are read through a one-shot observer, with the architecture
 * task executor swapped so they deliver on the test thread.
 */
package org.alvetro.checkwriter

import android.database.sqlite.SQLiteDatabase
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import app.check.Payee
import org.alvetro.checkwriter.helpers.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 22: the Room database through AppDatabase.getInstance, as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    @get:Rule
    val database = TestSupport.FreshDatabase()

    /**
     * A getter, so the current application is read on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Room's LiveData queries run on the calling thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Reporting the test thread as the main thread lets observeForever and removeObserver
            // pass LiveData's main-thread check.
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun tearDown() = ArchTaskExecutor.getInstance().setDelegate(null)

    /**
     * Adding an observer makes the LiveData hand over its current value, here synchronously, so
     * the observer can be removed at once; the !! fails the test if no value arrived.
     */
    private fun <T> LiveData<T>.current(): T {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        observeForever(observer)
        removeObserver(observer)
        return value!!
    }

    @Test
    fun freshDatabase() {
        val db = TestSupport.database()
        // Identity, not equality: the rule's database is the same singleton the app gets.
        assertTrue(db === AppDatabase.getInstance(app))
        assertEquals("CheckWriter.db", db.openHelper.databaseName)
        assertEquals(5, db.openHelper.writableDatabase.version)
        assertEquals(0, db.getBankAccountDao().getCount())
        assertEquals(0, db.getCheckDao().getCount())
        assertTrue(db.getPayeeDao().getAll().isEmpty())
    }

    @Test
    fun accountsInsertUpdateDelete() {
        val dao = TestSupport.database().getBankAccountDao()
        val id = TestSupport.addAccount("Main", "First Bank", 1001)
        // getById returns null for a missing row, so !! asserts that the insert stored it.
        val stored = dao.getById(id)!!
        assertEquals("First Bank", stored.bankName)
        stored.bankName = "Second Bank"
        assertEquals(1, dao.update(stored))
        assertEquals("Second Bank", dao.getById(id)!!.bankName)
        // A duplicate account is ignored (-1); an update onto another's key changes nothing (0).
        assertEquals(-1L, dao.insert(stored.copy(rowId = 0)))
        val other = dao.getById(TestSupport.addAccount("Other", "Other Bank", 1001))!!
        assertEquals(0, dao.update(other.copy(bankName = "Second Bank")))
        // Two accounts remain: the failed insert and the failed update added and changed nothing.
        assertEquals(2, dao.observeAll().current().size)
        assertEquals(1, dao.delete(stored))
        assertNull(dao.getById(id))
        assertEquals(1, dao.getCount())
    }

    @Test
    fun checksInsertUpdateDeleteAndDuplicateNumber() {
        val accountId = TestSupport.addAccount("Main", "First Bank", 1001)
        val otherId = TestSupport.addAccount("Other", "Other Bank", 1001)
        val dao = TestSupport.database().getCheckDao()
        // The fourth argument is the check number: Water with 1002 is accepted below, while Gas
        // with 1001 under the same account is refused.
        val id = TestSupport.addCheck(accountId, "Rent", "1", 1001)
        // The same number twice under one account: -1; under another account it is a new check.
        assertEquals(-1L, TestSupport.addCheck(accountId, "Gas", "1", 1001))
        assertTrue(TestSupport.addCheck(otherId, "Gas", "1", 1001) > 0)
        val stored = dao.getById(id)!!
        stored.memo = "March"
        assertEquals(1, dao.update(stored))
        assertEquals("March", dao.getById(id)!!.memo)
        assertEquals(1, dao.delete(stored))
        assertEquals(1, dao.getCount())
        TestSupport.addCheck(accountId, "Water", "1", 1002)
        // updateAll keeps every given check with its edits.
        assertEquals(2, dao.updateAll(dao.getAll().onEach { it.memo = "April" }))
        assertEquals(listOf("April", "April"), dao.getAll().map { it.memo })
        assertEquals(2, dao.deleteChecks(dao.getAll()))
        assertEquals(0, dao.getCount())
    }

    @Test
    fun payeesInsertUpdateDelete() {
        val dao = TestSupport.database().getPayeeDao()
        // insert returns the new row id, which later serves as the key in Payee(rent, "Water").
        val rent = dao.insert(Payee(payee = "Rent"))
        assertEquals(-1L, dao.insert(Payee(payee = "Rent")))
        val gas = dao.insert(Payee(payee = "Gas"))
        assertEquals(1, dao.update(Payee(rent, "Water")))
        // Renaming Gas to Water collides with the payee just renamed from Rent, so nothing changes
        // and 0 is returned.
        assertEquals(0, dao.update(Payee(gas, "Water")))
        // Gas comes before Water although Rent was inserted first, so observeAll returns payees in
        // alphabetical order.
        assertEquals(listOf("Gas", "Water"), dao.observeAll().current().map { it.payee })
        assertEquals(1, dao.delete(Payee(gas, "Gas")))
        assertEquals(listOf("Water"), dao.getAll().map { it.payee })
    }

    @Test
    fun version1DatabaseMigratesTo5() {
        // The file is written before TestSupport.database() opens it, so Room finds version 1 and
        // runs the migrations up to 5.
        val file = app.getDatabasePath("CheckWriter.db")
        // The databases directory may not exist yet in a fresh test application.
        file.parentFile!!.mkdirs()
        // Version 1: one flat checkEntry table, the one MIGRATION_1_2 alters.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE checkEntry (_id INTEGER PRIMARY KEY, date TEXT, payee TEXT, amountNumbers TEXT, amountWords TEXT, memo TEXT, signature TEXT, writingDate INTEGER)")
            // The payee is padded with spaces; after migration it reads "Rent", so migration trims
            // it.
            old.execSQL("INSERT INTO checkEntry (date, payee, amountNumbers, amountWords, memo, signature, writingDate) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>("Mar 05, 2020", " Rent ", "900.00", "nine hundred", "March", "Ann", 1583366400000L))
            // Sets SQLite's user_version, which Room reads to pick which migrations to run.
            old.version = 1
        }
        // Opening validates the migrated schema against version 5 (Room throws otherwise).
        val db = TestSupport.database()
        assertEquals(5, db.openHelper.writableDatabase.version)
        val account = db.getBankAccountDao().getAll().single()
        // Migration creates exactly one account, with the bank name "bank name" and starting
        // number 1000, and attaches the old check to it.
        assertEquals("bank name", account.bankName)
        assertEquals(1000L, account.startingCheckNumber)
        val migrated = db.getCheckDao().getAll().single()
        assertEquals("Rent", migrated.payee)
        assertEquals("900.00", migrated.amountNumbers)
        assertEquals(account.rowId, migrated.bankAccountId)
        assertEquals(1583366400000L, migrated.writingDate)
        // The text date becomes a positive number, while writingDate is carried over unchanged.
        assertTrue(migrated.date > 0)
        // The version-5 unique index holds on the migrated table.
        assertTrue(TestSupport.addCheck(account.rowId, "P", "1", 1001) > 0)
        // A second check with number 1001 under the same account is refused with -1.
        assertEquals(-1L, TestSupport.addCheck(account.rowId, "P", "1", 1001))
    }
}
