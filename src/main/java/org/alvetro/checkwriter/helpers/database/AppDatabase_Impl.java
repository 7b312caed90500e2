/*
 * Connects the three tables (bank accounts, checks and payees) to Room under schema version 5.
 * createOpenHelper wraps a delegate that creates the tables and unique indexes on first open,
 * checks the live schema against the expected one after a migration, and on each open turns on
 * foreign keys and starts the invalidation tracker before running user callbacks.
 * createInvalidationTracker names the same three tables, so writes made through the DAOs can
 * notify observers of those tables. The DAO getters build one implementation per table against
 * this database when it is first requested. clearAllTables empties all three tables inside one
 * transaction.
 */
package org.alvetro.checkwriter.helpers.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.checks.data.BankAccountDao;
import app.checks.data.BankAccountDaoImpl;
import app.checks.data.CheckEntryDao;
import app.checks.data.CheckEntryDaoImpl;
import app.checks.data.PayeeEntryDao;
import dao.PayeeEntryDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cache for getBankAccountDao. It stays null until the first call and is then reused; volatile
     * lets threads that read it outside the lock see the finished object.
     */
    public volatile BankAccountDaoImpl bankAccountDao;

    /**
     * Cache for getCheckDao, filled on first call under the lock on this database and read without
     * the lock afterwards.
     */
    public volatile CheckEntryDaoImpl checkEntryDao;

    /**
     * Cache for getPayeeDao, following the same lazy and locked pattern as the other two DAO
     * fields.
     */
    public volatile PayeeEntryDaoImpl payeeEntryDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow (FTS) tables and no views for the
        // tracker to map onto base tables.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);

        // These names must match the tables created in createAllTables exactly. A table left out
        // here would not notify observers when its rows change.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "bankAccountEntry", "checkEntry", "payeeEntry");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Open helper for schema version 5
        final RoomOpenHelper openHelperCallback = new RoomOpenHelper(
                config,
                new RoomOpenHelper.Delegate(5) {

                    // Runs only when the database file is new. IF NOT EXISTS keeps each statement
                    // harmless if an object already exists.
                    @Override
                    public final void createAllTables(SupportSQLiteDatabase db) {

                        // Create tables and indexes
                        db.execSQL("CREATE TABLE IF NOT EXISTS `bankAccountEntry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountNickname` TEXT NOT NULL, `background` TEXT NOT NULL, `checkLogo` TEXT NOT NULL, `firstPayer` TEXT NOT NULL, `secondPayer` TEXT NOT NULL, `payerAddressLine1` TEXT NOT NULL, `payerAddressLine2` TEXT NOT NULL, `payerExtraLine` TEXT NOT NULL, `fraction1` TEXT NOT NULL, `fraction2` TEXT NOT NULL, `voidMessage` TEXT NOT NULL, `bankLogo` TEXT NOT NULL, `bankName` TEXT NOT NULL, `bankAddressLine1` TEXT NOT NULL, `bankAddressLine2` TEXT NOT NULL, `bankExtraLine` TEXT NOT NULL, `routingNumber` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `startingCheckNumber` INTEGER NOT NULL)");
                        // Any two accounts may not share all five of these values. A second insert
                        // with the same firstPayer, secondPayer, bankName, routingNumber and
                        // accountNumber fails with a constraint error, even if the nickname
                        // differs.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bankAccountEntry_firstPayer_secondPayer_bankName_routingNumber_accountNumber` ON `bankAccountEntry` (`firstPayer`, `secondPayer`, `bankName`, `routingNumber`, `accountNumber`)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `checkEntry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bankAccountId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `payee` TEXT NOT NULL, `amountNumbers` TEXT NOT NULL, `amountWords` TEXT NOT NULL, `memo` TEXT NOT NULL, `signature` TEXT NOT NULL, `checkNumber` TEXT NOT NULL, `writingDate` INTEGER NOT NULL, FOREIGN KEY(`bankAccountId`) REFERENCES `bankAccountEntry`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                        // A check number is unique per account, not globally. Account 1 can hold
                        // check "101" once, and account 2 can also hold its own "101".
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_checkEntry_bankAccountId_checkNumber` ON `checkEntry` (`bankAccountId`, `checkNumber`)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `payeeEntry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payee` TEXT NOT NULL)");
                        // Payee names are unique, so inserting the same payee text twice raises a
                        // constraint error unless the DAO resolves the conflict.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_payeeEntry_payee` ON `payeeEntry` (`payee`)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps exactly one row with this fixed id. The stored
                        // hash equals the identity hash passed to RoomOpenHelper, which it
                        // compares on later opens to detect a schema mismatch.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa14d2dbb8c6a43755732b7aef353246')");
                    }

                    // Room calls this when it falls back to a destructive migration. The tables
                    // are then rebuilt through createAllTables.
                    @Override
                    public final void dropAllTables(SupportSQLiteDatabase db) {

                        // Drop all tables
                        db.execSQL("DROP TABLE IF EXISTS `bankAccountEntry`");
                        db.execSQL("DROP TABLE IF EXISTS `checkEntry`");
                        db.execSQL("DROP TABLE IF EXISTS `payeeEntry`");

                        // Callbacks
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                                Objects.requireNonNull(callback);
                            }
                        }
                    }

                    @Override
                    public final void onCreate(SupportSQLiteDatabase _db) {
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                                Objects.requireNonNull(callback);
                            }
                        }
                    }

                    @Override
                    public final void onOpen(SupportSQLiteDatabase db) {
                        // The connection is stored before the tracker starts, because the tracker
                        // and the DAOs run their statements through this field.
                        AppDatabase_Impl.this.mDatabase = db;

                        // SQLite leaves foreign key enforcement off for each new connection.
                        // Without this line, deleting an account would leave its checks orphaned
                        // instead of cascading.
                        db.execSQL("PRAGMA foreign_keys = ON");

                        // Sets up the tracker's bookkeeping on this connection, so writes to the
                        // three listed tables from this point on are recorded for observers.
                        AppDatabase_Impl.this.internalInitInvalidationTracker(db);

                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                                // User callbacks run last, so they see foreign keys enforced and
                                // the tracker ready.
                                callback.onOpen(db);
                            }
                        }
                    }

                    @Override
                    public final void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public final void onPreMigrate(SupportSQLiteDatabase db) {
                        // Runs before any migration step touches the tables.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Builds the expected layout of each table and compares it with what
                        // TableInfo.read finds in the file. The first table that differs ends the
                        // check with an invalid result. In each Column, true means NOT NULL, and
                        // the following number is the position in the primary key, where 1 is for
                        // _id and 0 means the column is not part of the key.
                        HashMap<String, TableInfo.Column> _columnsBankAccount = new HashMap<>(20);

                        _columnsBankAccount.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                        _columnsBankAccount.put("accountNickname", new TableInfo.Column("accountNickname", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("background", new TableInfo.Column("background", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("checkLogo", new TableInfo.Column("checkLogo", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("firstPayer", new TableInfo.Column("firstPayer", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("secondPayer", new TableInfo.Column("secondPayer", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("payerAddressLine1", new TableInfo.Column("payerAddressLine1", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("payerAddressLine2", new TableInfo.Column("payerAddressLine2", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("payerExtraLine", new TableInfo.Column("payerExtraLine", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("fraction1", new TableInfo.Column("fraction1", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("fraction2", new TableInfo.Column("fraction2", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("voidMessage", new TableInfo.Column("voidMessage", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankLogo", new TableInfo.Column("bankLogo", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankName", new TableInfo.Column("bankName", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankAddressLine1", new TableInfo.Column("bankAddressLine1", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankAddressLine2", new TableInfo.Column("bankAddressLine2", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankExtraLine", new TableInfo.Column("bankExtraLine", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("routingNumber", new TableInfo.Column("routingNumber", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("startingCheckNumber", new TableInfo.Column("startingCheckNumber", "INTEGER", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysBankAccount = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesBankAccount = new HashSet<>(1);
                        _indicesBankAccount.add(new TableInfo.Index("index_bankAccountEntry_firstPayer_secondPayer_bankName_routingNumber_accountNumber", true, Arrays.asList("firstPayer", "secondPayer", "bankName", "routingNumber", "accountNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
                        TableInfo _infoBankAccount = new TableInfo("bankAccountEntry", _columnsBankAccount, _foreignKeysBankAccount, _indicesBankAccount);
                        TableInfo _existingBankAccount = TableInfo.read(db, "bankAccountEntry");
                        // Equality covers columns, foreign keys and indexes together. A renamed
                        // column, a missing index or a changed cascade rule all make this branch
                        // return.
                        if (!_infoBankAccount.equals(_existingBankAccount)) {
                            // The message holds both the expected and the found layout.
                            // RoomOpenHelper raises an error carrying this text instead of opening
                            // a database that does not match the entities.
                            return new RoomOpenHelper.ValidationResult(false, "bankAccountEntry(org.alvetro.checkwriter.entities.BankAccount).\n"
                                    + " Expected:\n" + _infoBankAccount + "\n"
                                    + " Found:\n" + _existingBankAccount);
                        }
                        HashMap<String, TableInfo.Column> _columnsCheck = new HashMap<>(10);
                        _columnsCheck.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                        _columnsCheck.put("bankAccountId", new TableInfo.Column("bankAccountId", "INTEGER", true, 0, null, 1));
                        _columnsCheck.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                        _columnsCheck.put("payee", new TableInfo.Column("payee", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("amountNumbers", new TableInfo.Column("amountNumbers", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("amountWords", new TableInfo.Column("amountWords", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("checkNumber", new TableInfo.Column("checkNumber", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("writingDate", new TableInfo.Column("writingDate", "INTEGER", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysCheck = new HashSet<>(1);
                        // This must mirror the FOREIGN KEY clause in createAllTables, including
                        // both CASCADE actions. Otherwise a database created by this class would
                        // fail its own check.
                        _foreignKeysCheck.add(new TableInfo.ForeignKey("bankAccountEntry", "CASCADE", "CASCADE", Arrays.asList("bankAccountId"), Arrays.asList("_id")));
                        HashSet<TableInfo.Index> _indicesCheck = new HashSet<>(1);
                        // Index names, uniqueness, column order and sort order must all match the
                        // CREATE UNIQUE INDEX statement for the table to validate.
                        _indicesCheck.add(new TableInfo.Index("index_checkEntry_bankAccountId_checkNumber", true, Arrays.asList("bankAccountId", "checkNumber"), Arrays.asList("ASC", "ASC")));
                        TableInfo _infoCheck = new TableInfo("checkEntry", _columnsCheck, _foreignKeysCheck, _indicesCheck);
                        TableInfo _existingCheck = TableInfo.read(db, "checkEntry");
                        if (!_infoCheck.equals(_existingCheck)) {
                            return new RoomOpenHelper.ValidationResult(false, "checkEntry(org.alvetro.checkwriter.entities.Check).\n"
                                    + " Expected:\n" + _infoCheck + "\n"
                                    + " Found:\n" + _existingCheck);
                        }
                        HashMap<String, TableInfo.Column> _columnsPayee = new HashMap<>(2);
                        _columnsPayee.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                        _columnsPayee.put("payee", new TableInfo.Column("payee", "TEXT", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysPayee = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesPayee = new HashSet<>(1);
                        _indicesPayee.add(new TableInfo.Index("index_payeeEntry_payee", true, Arrays.asList("payee"), Arrays.asList("ASC")));
                        TableInfo _infoPayee = new TableInfo("payeeEntry", _columnsPayee, _foreignKeysPayee, _indicesPayee);
                        TableInfo _existingPayee = TableInfo.read(db, "payeeEntry");
                        if (!_infoPayee.equals(_existingPayee)) {
                            return new RoomOpenHelper.ValidationResult(false, "payeeEntry(org.alvetro.checkwriter.entities.Payee).\n"
                                    + " Expected:\n" + _infoPayee + "\n"
                                    + " Found:\n" + _existingPayee);
                        }
                        // This point is reached only when all three tables matched.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                },
                "aa14d2dbb8c6a43755732b7aef353246",
                "b95ed22afd9cd1040b9b2c33cd0a3a28"
        );
        // The context and file name come from the builder's configuration. A null name is passed
        // on unchanged, which the platform's SQLiteOpenHelper treats as an in-memory database.
        final Context context = config.context;
        final String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags mean the file is not placed in the no-backup directory and data loss
        // is not allowed when a corrupt file is recovered.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        // Build the open helper
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverter = new HashMap<>();
        // Each DAO is mapped to an empty list, so no type converters have to be supplied when the
        // database is built.
        typeConverter.put(BankAccountDao.class, Collections.emptyList());
        typeConverter.put(CheckEntryDao.class, Collections.emptyList());
        typeConverter.put(PayeeEntryDao.class, Collections.emptyList());
        return typeConverter;
    }

    /**
     * This is double-checked locking. The field is volatile, so a thread skipping the lock sees a
     * fully built instance. Each database object creates at most one BankAccountDaoImpl.
     */
    @Override
    public final BankAccountDao getBankAccountDao() {
        if (bankAccountDao != null) {
            return bankAccountDao;
        } else {
            synchronized (this) {
                if (bankAccountDao == null) {
                    bankAccountDao = new BankAccountDaoImpl(this);
                }
                return bankAccountDao;
            }
        }
    }

    /**
     * This getter has the same lazy, locked creation as getBankAccountDao. All three getters lock
     * on this database object, so they also wait on one another during first creation.
     */
    @Override
    public final CheckEntryDao getCheckDao() {
        if (checkEntryDao != null) {
            return checkEntryDao;
        } else {
            synchronized (this) {
                if (checkEntryDao == null) {
                    checkEntryDao = new CheckEntryDaoImpl(this);
                }
                return checkEntryDao;
            }
        }
    }

    /**
     * The payee DAO is built on the first request only and reused after that, using the same
     * double-checked pattern as the other getters.
     */
    @Override
    public final PayeeEntryDao getPayeeDao() {
        if (payeeEntryDao != null) {
            return payeeEntryDao;
        } else {
            synchronized (this) {
                if (payeeEntryDao == null) {
                    payeeEntryDao = new PayeeEntryDaoImpl(this);
                }
                return payeeEntryDao;
            }
        }
    }

    /**
     * An empty list, so no automatic migration is offered for any version step.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * No auto-migration spec classes are required, which fits the empty list of auto-migrations
     * above.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because three deletes on large tables could block the UI.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All three deletes share one transaction, so they either commit together or roll back
        // together.
        super.beginTransaction();
        try {
            // Foreign keys are checked at commit, so the order of the deletes does not matter.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `bankAccountEntry`");
            _db.execSQL("DELETE FROM `checkEntry`");
            _db.execSQL("DELETE FROM `payeeEntry`");
            // Without this mark, endTransaction rolls back every delete in the block.
            super.setTransactionSuccessful();
        } finally {
            // In finally so the transaction always ends, even when a DELETE throws. In that case
            // the transaction was not marked successful, so the tables keep their rows.
            super.endTransaction();
        }
    }
}
