package org.alvetro.checkwriter.helpers.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.checks.data.BankAccountDao
import app.checks.data.CheckEntryDao
import app.checks.data.DatabaseMigrations
import app.checks.data.PayeeEntryDao
import app.check.BankAccount
import app.check.Check
import app.check.Payee

/**
 * Defines the Room database for the app.
 */
@Database(
    entities =
        [
            BankAccount::class,
            Check::class,
            Payee::class],
    version = 5,
    exportSchema = true)
/**
 * Room database at schema version 5 holding bank accounts, checks and payees. Any version increase
 * needs a matching migration added to the builder below.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getBankAccountDao(): BankAccountDao
    abstract fun getCheckDao(): CheckEntryDao
    abstract fun getPayeeDao(): PayeeEntryDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                synchronized(AppDatabase::class) {
                    // Built from the application context, so the shared instance holds no
                    // activity. Queries are allowed on the main thread. A thread that waited on the
                    // lock keeps the instance that the first one built.
                    instance = instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "CheckWriter.db")
                            .addMigrations(
                                DatabaseMigrations.MIGRATION_1_2,
                                DatabaseMigrations.MIGRATION_2_3,
                                DatabaseMigrations.MIGRATION_3_4,
                                DatabaseMigrations.MIGRATION_4_5)
                            .allowMainThreadQueries()
                            .build()
                }
            }
            return instance!!
        }
    }
}
