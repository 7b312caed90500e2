/*
 * Upgrades the SQLite schema one version at a time from 1 to 5, with each step a Room Migration
 * object exposed as a constant. Steps 1 to 2 and 2 to 3 only append text columns to checkEntry.
 * Step 3 to 4 splits the wide check table into checks, bank accounts and an empty payee table,
 * merging repeated account details and turning text dates into epoch milliseconds. Step 4 to 5
 * rebuilds all three tables with autoincrement keys, new account columns, unique indexes and a
 * foreign key, copying rows across. Each step assumes the schema the step before it left behind.
 */
package app.checks.data

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.checkprint.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DatabaseMigrations {

    /**
     * One instance per version step; Room can run several in sequence, for example 1 to 2, 2 to 3,
     * 3 to 4 and 4 to 5 for a database still at version 1.
     */
    val MIGRATION_1_2 = Migration1To2()
    val MIGRATION_2_3 = Migration2To3()
    val MIGRATION_3_4 = Migration3To4()
    val MIGRATION_4_5 = Migration4To5()

    /**
     * Migration from version 1 to 2.
     *
     * @see [MIGRATION_1_2]
     */
    class Migration1To2 : Migration(1, 2) {
        // Adds five text columns; SQLite fills rows that already exist with the empty-string
        // default, so they read back as '' rather than null.
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.i("AppDatabase", "Migrating database from $startVersion to $endVersion")

            (database as SupportSQLiteDatabase).apply {
                // All five ALTERs commit together: if any throws, setTransactionSuccessful is
                // skipped and endTransaction in the finally block rolls the whole step back.
                beginTransaction()
                try {
                    execSQL("ALTER TABLE checkEntry ADD COLUMN routingNumber TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN accountNumber TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN checkNumber TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN bankName TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN background TEXT DEFAULT '' ; ")

                    setTransactionSuccessful()
                } finally{
                    endTransaction()
                }
            }
        }
    }


    /**
     * Migration from version 2 to 3.
     *
     * @see [MIGRATION_2_3]
     */
    class Migration2To3 : Migration(2, 3) {
        /**
         * Appends thirteen more text columns for payer, bank, category, cleared and font details,
         * with the same empty default and the same all-or-nothing transaction as the previous
         * step.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.i("AppDatabase", "Migrating database from $startVersion to $endVersion")

            (database as SupportSQLiteDatabase).apply {
                beginTransaction()
                try {
                    execSQL("ALTER TABLE checkEntry ADD COLUMN firstPayer TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN secondPayer TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN payerAddressLine1 TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN payerAddressLine2 TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN payerAddressLine3 TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN bankLogo TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN bankAddressLine1 TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN bankAddressLine2 TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN bankAddressLine3 TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN bankOtherInfo TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN category TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN cleared TEXT DEFAULT '' ; ")
                    execSQL("ALTER TABLE checkEntry ADD COLUMN font TEXT DEFAULT '' ; ")

                    setTransactionSuccessful()
                } finally{
                    endTransaction()
                }
            }
        }
    }

    /**
     * Migration from version 3 to 4.
     *
     * @see [MIGRATION_3_4]
     */
    class Migration3To4 : Migration(3, 4) {

        /**
         * Lint flags getColumnIndex because it returns -1 for a missing column; the reads below
         * assume each named column exists in the version 3 table.
         */
        @SuppressLint("Range")
        override fun migrate(database: SupportSQLiteDatabase) {
            // The old table is renamed to tmp3 (built from startVersion) so checkEntry can be
            // recreated with the new layout while its old rows stay readable.
            Log.i("AppDatabase", "Migrating database from $startVersion to $endVersion")
            // Migrate Checks data to new database structure
            val tempTable = "tmp$startVersion"

            (database as SupportSQLiteDatabase).apply {
                // Rename, create, copy and drop share one transaction, so an exception not caught
                // inside rolls everything back to the version 3 table.
                beginTransaction()
                try {
                    // Rename the database table from old name to a temp name
                    execSQL("ALTER TABLE checkEntry RENAME TO $tempTable;")

                    // Create the tables for the new database structure
                    execSQL("CREATE TABLE checkEntry (_id INTEGER PRIMARY KEY, bankAccountId INTEGER NOT NULL, date INTEGER NOT NULL, payee TEXT NOT NULL, amountNumbers TEXT NOT NULL, amountWords TEXT NOT NULL, memo TEXT NOT NULL, signature TEXT NOT NULL, checkNumber TEXT NOT NULL, writingDate INTEGER NOT NULL );")
                    // The new account table keeps only nickname, first payer, two address lines,
                    // bank name, routing and account numbers and a starting check number; other
                    // columns such as secondPayer or font are not carried over.
                    execSQL("CREATE TABLE bankAccountEntry (_id INTEGER PRIMARY KEY, accountNickname TEXT NOT NULL, firstPayer TEXT NOT NULL, payerAddressLine1 TEXT NOT NULL, payerAddressLine2 TEXT NOT NULL, bankName TEXT NOT NULL, routingNumber TEXT NOT NULL, accountNumber TEXT NOT NULL, startingCheckNumber INTEGER NOT NULL);")
                    // The payee table starts empty; no payee rows are copied from the old checks.
                    execSQL("CREATE TABLE payeeEntry (_id INTEGER PRIMARY KEY, payee TEXT NOT NULL);")

                    // Iterate the checks in the temp table and move the data to the new table
                    val map = HashMap<String, Long>()

                    // Reads every old check row; the cursor is walked once and closed after the
                    // loop.
                    val cursor: Cursor = query("SELECT * FROM $tempTable;")

                    cursor.apply {
                        // An empty table skips the loop entirely, since the do-while body would
                        // otherwise read before any row is selected.
                        if (count > 0) {
                            moveToFirst()
                            do {
                                // These three values feed the new account row; firstPayer also
                                // feeds the account key.
                                val firstPayer = getString(getColumnIndex("firstPayer"))
                                val payerAddressLine1 = getString(getColumnIndex("payerAddressLine1"))
                                val payerAddressLine2 = getString(getColumnIndex("payerAddressLine2"))

                                val writtenDate = getString(getColumnIndex("date"))
                                // Old dates are text with a three-letter English month, two-digit
                                // day and four-digit year; the US locale lets English month names
                                // parse whatever the device language is.
                                val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                                // Text that fails to parse leaves date at 0, the epoch, instead of
                                // dropping the check; the exception is only logged.
                                var date: Long = 0
                                try {
                                    // parse can also return null, which the elvis operator maps to
                                    // 0 as well.
                                    date = sdf.parse(writtenDate)?.time ?: 0

                                } catch (e: ParseException) {
                                    AppUtils.logException(e, true)
                                }

                                val payee = getString(getColumnIndex("payee"))
                                val amountNumbers = getString(getColumnIndex("amountNumbers"))
                                val amountWords = getString(getColumnIndex("amountWords"))

                                var bankName = getString(getColumnIndex("bankName"))
                                // Blank bank names become the literal "bank name" before the
                                // account key is built, so all such checks group under that name.
                                if (bankName.trim().isEmpty()) bankName = "bank name"

                                val memo = getString(getColumnIndex("memo"))
                                val signature = getString(getColumnIndex("signature"))
                                val routingNumber = getString(getColumnIndex("routingNumber"))
                                val accountNumber = getString(getColumnIndex("accountNumber"))
                                val checkNumber = getString(getColumnIndex("checkNumber"))
                                // writingDate is copied as stored, unlike date, which is converted
                                // from text.
                                val writingDate = getLong(getColumnIndex("writingDate"))

                                // check to see if the account details have already been added to the database. If not, add them
                                val id = firstPayer + bankName + accountNumber + routingNumber

                                // Checks sharing first payer, bank name, account and routing
                                // number, joined untrimmed as the map key, share one account row:
                                // "Ann", "First", "12" and "34" give "AnnFirst1234"; the first
                                // such check inserts the account and stores its id, later ones
                                // reuse it.
                                val bankAccountId = if (map.containsKey(id))
                                    map[id]!!
                                else {
                                    val accountValues = ContentValues().apply {
                                        put("accountNickname", "")
                                        put("firstPayer", firstPayer.trim())
                                        put("payerAddressLine1", payerAddressLine1.trim())
                                        put("payerAddressLine2", payerAddressLine2.trim())
                                        put("bankName", bankName.trim())
                                        put("routingNumber", routingNumber.trim())
                                        put("accountNumber", accountNumber.trim())
                                        // Every migrated account starts its check numbering at
                                        // 1000 and gets an empty nickname.
                                        put("startingCheckNumber", 1000L)
                                    }

                                    try {
                                        val newId = insert(
                                            "bankAccountEntry",
                                            SQLiteDatabase.CONFLICT_FAIL,
                                            accountValues
                                        )
                                        map[id] = newId
                                        newId
                                    } catch (e: SQLException) {
                                        // A failed account insert yields -1 and is not stored in
                                        // the map, so the next check with the same key tries the
                                        // insert again.
                                        AppUtils.logException(e, true)
                                        -1L
                                    }
                                }

                                // Checks whose account could not be created are left out of the
                                // new table.
                                if (bankAccountId != -1L) {
                                    val check = ContentValues().apply {
                                        put("bankAccountId", bankAccountId)
                                        put("date", date)
                                        put("payee", payee.trim())
                                        put("amountNumbers", amountNumbers.trim())
                                        put("amountWords", amountWords.trim())
                                        put("memo", memo.trim())
                                        put("signature", signature.trim())
                                        // Unlike the other text fields, the check number is copied
                                        // without trimming.
                                        put("checkNumber", checkNumber)
                                        put("writingDate", writingDate)
                                    }

                                    try {
                                        insert(
                                            "checkEntry",
                                            SQLiteDatabase.CONFLICT_FAIL,
                                            check
                                        )
                                    } catch (e: SQLException) {
                                        // A failed check insert is logged and the loop moves on to
                                        // the next row.
                                        AppUtils.logException(e, true)
                                    }
                                }
                            } while (moveToNext())
                        }
                    }
                    cursor.close()

                    // Delete the old, temp table
                    execSQL("DROP TABLE $tempTable;")

                    // Reached only if nothing above threw past the per-row catches; endTransaction
                    // then commits.
                    setTransactionSuccessful()

                } finally {
                    endTransaction()
                }
            }
        }
    }

    /**
     * Migration from version 4 to 5.
     *
     * @see [MIGRATION_4_5]
     */
    class Migration4To5 : Migration(4, 5) {

        /**
         * Rebuilds all three tables by copy and swap: create Temp tables with the final layout,
         * add their unique indexes, copy rows, drop the originals, then rename the Temp tables to
         * the original names.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.i("AppDatabase", "Migrating database from $startVersion to $endVersion")

            val bankAccountTemp = "bankAccountEntry" + "Temp"
            val checkTemp = "checkEntry" + "Temp"
            val payeeTemp = "payeeEntry" + "Temp"

            // New account columns such as background, checkLogo, the fractions and voidMessage are
            // NOT NULL, so the copy below fills each of them with ''.
            val createBankAccountTableTemp = "CREATE TABLE IF NOT EXISTS `$bankAccountTemp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountNickname` TEXT NOT NULL, `background` TEXT NOT NULL, `checkLogo` TEXT NOT NULL, `firstPayer` TEXT NOT NULL, `secondPayer` TEXT NOT NULL, `payerAddressLine1` TEXT NOT NULL, `payerAddressLine2` TEXT NOT NULL, `payerExtraLine` TEXT NOT NULL, `fraction1` TEXT NOT NULL, `fraction2` TEXT NOT NULL, `voidMessage` TEXT NOT NULL, `bankLogo` TEXT NOT NULL, `bankName` TEXT NOT NULL, `bankAddressLine1` TEXT NOT NULL, `bankAddressLine2` TEXT NOT NULL, `bankExtraLine` TEXT NOT NULL, `routingNumber` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `startingCheckNumber` INTEGER NOT NULL)"
            // The foreign key names bankAccountEntry rather than the Temp table, so it points at
            // the right table once the renames finish; deleting or re-keying an account cascades
            // to its checks.
            val createCheckTableTemp = "CREATE TABLE IF NOT EXISTS `$checkTemp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bankAccountId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `payee` TEXT NOT NULL, `amountNumbers` TEXT NOT NULL, `amountWords` TEXT NOT NULL, `memo` TEXT NOT NULL, `signature` TEXT NOT NULL, `checkNumber` TEXT NOT NULL, `writingDate` INTEGER NOT NULL, FOREIGN KEY(`bankAccountId`) REFERENCES `bankAccountEntry`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            val createPayeeTableTemp = "CREATE TABLE IF NOT EXISTS `$payeeTemp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payee` TEXT NOT NULL)"

            // Indices and constraints
            val createUniqueIndexBankAccountTemp = "CREATE UNIQUE INDEX IF NOT EXISTS `index_bankAccountEntry_firstPayer_secondPayer_bankName_routingNumber_accountNumber` ON `$bankAccountTemp` (`firstPayer`, `secondPayer`, `bankName`, `routingNumber`, `accountNumber`)"
            // At most one check per account may carry a given check number.
            val createUniqueIndexCheckTemp = "CREATE UNIQUE INDEX IF NOT EXISTS `index_checkEntry_bankAccountId_checkNumber` ON `$checkTemp` (`bankAccountId`, `checkNumber`)"
            // Index names already use the final table names, so they still fit after the Temp
            // tables are renamed.
            val createUniqueIndexPayeeTemp = "CREATE UNIQUE INDEX IF NOT EXISTS `index_payeeEntry_payee` ON `$payeeTemp` (`payee`)"

            // SQL statement to transfer data
            val copyBankAccountTemp = "INSERT OR IGNORE INTO $bankAccountTemp (_id, accountNickname, background, checkLogo, firstPayer, secondPayer, payerAddressLine1, payerAddressLine2, payerExtraLine, fraction1, fraction2, voidMessage, bankLogo, bankName, bankAddressLine1, bankAddressLine2, bankExtraLine, routingNumber, accountNumber, startingCheckNumber) SELECT _id, accountNickname, '', '', firstPayer, '', payerAddressLine1, payerAddressLine2, '', '', '', '', '', bankName, '', '', '', routingNumber, accountNumber, startingCheckNumber FROM bankAccountEntry"
            // Old _id values are copied unchanged, so each check keeps pointing at its account's
            // id.
            val copyCheckTemp = "INSERT OR IGNORE INTO $checkTemp (_id, bankAccountId, date, payee, amountNumbers, amountWords, memo, signature, checkNumber, writingDate) SELECT _id, bankAccountId, date, payee, amountNumbers, amountWords, memo, signature, checkNumber, writingDate FROM checkEntry"
            // SELECT * relies on the old payee table having the same two columns in the same
            // order, _id then payee, as created in step 3 to 4.
            val copyPayeeTemp = "INSERT OR IGNORE INTO $payeeTemp SELECT * FROM payeeEntry"

            // SQL statements to delete the original tables and rename the temp tables back to the original names
            val dropBankAccount = "DROP TABLE bankAccountEntry"
            val dropCheck = "DROP TABLE checkEntry"
            val dropPayee = "DROP TABLE payeeEntry"
            val removeBankAccountTemp = "ALTER TABLE $bankAccountTemp RENAME TO bankAccountEntry"
            val removeCheckTemp = "ALTER TABLE $checkTemp RENAME TO checkEntry"
            val removePayeeTemp = "ALTER TABLE $payeeTemp RENAME TO payeeEntry"

            (database as SupportSQLiteDatabase).apply {
                execSQL(createBankAccountTableTemp)
                execSQL(createCheckTableTemp)
                execSQL(createPayeeTableTemp)
                execSQL(createUniqueIndexBankAccountTemp)
                execSQL(createUniqueIndexCheckTemp)
                execSQL(createUniqueIndexPayeeTemp)
                // The indexes exist before the copy, so INSERT OR IGNORE skips colliding rows: two
                // old accounts differing only in nickname or address share all five key columns,
                // since secondPayer is '' for every row, and only the first one copied is kept;
                // the same goes for repeated check numbers within one account and repeated payee
                // names.
                execSQL(copyBankAccountTemp)
                execSQL(copyCheckTemp)
                execSQL(copyPayeeTemp)
                // Originals are dropped before the renames because each rename needs its target
                // name to be free.
                execSQL(dropBankAccount)
                execSQL(dropCheck)
                execSQL(dropPayee)
                execSQL(removeBankAccountTemp)
                execSQL(removeCheckTemp)
                execSQL(removePayeeTemp)
            }

        }
    }
}
