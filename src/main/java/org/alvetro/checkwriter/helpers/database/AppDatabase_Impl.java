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

import r3.i;
import r3.o_2;
import r3.u_2;
import r3.v_2;

import app.checks.data.BankAccountDao;
import app.checks.data.BankAccountDao2;
import app.checks.data.CheckEntryDao;
import app.checks.data.CheckEntryDaoImpl;
import app.checks.data.PayeeEntryDao;
import dao.PayeeEntryDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile BankAccountDao2 bankAccountDao;

    public volatile CheckEntryDaoImpl checkEntryDao;

    public volatile PayeeEntryDaoImpl payeeEntryDao;

    @Override
    public final o_2 d() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);

        // The three table names here are the same as the tables created above.
        return new o_2(this, shadowTablesMap, viewTables, "bankAccountEntry", "checkEntry", "payeeEntry");
    }

    @Override
    public final u3.b_2 e(i config) {
        // Open helper for schema version 5
        final v_2 openHelperCallback = new v_2(
                config,
                new v_2.a_2(5) {

                    @Override
                    public final void a(u3.a_2 _db) {
                        v3.a_2 db = (v3.a_2) _db;

                        // Create tables and indexes
                        db.k("CREATE TABLE IF NOT EXISTS `bankAccountEntry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountNickname` TEXT NOT NULL, `background` TEXT NOT NULL, `checkLogo` TEXT NOT NULL, `firstPayer` TEXT NOT NULL, `secondPayer` TEXT NOT NULL, `payerAddressLine1` TEXT NOT NULL, `payerAddressLine2` TEXT NOT NULL, `payerExtraLine` TEXT NOT NULL, `fraction1` TEXT NOT NULL, `fraction2` TEXT NOT NULL, `voidMessage` TEXT NOT NULL, `bankLogo` TEXT NOT NULL, `bankName` TEXT NOT NULL, `bankAddressLine1` TEXT NOT NULL, `bankAddressLine2` TEXT NOT NULL, `bankExtraLine` TEXT NOT NULL, `routingNumber` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `startingCheckNumber` INTEGER NOT NULL)");
                        // Uniqueness covers only these five columns. Two accounts that differ only
                        // in nickname, logos or addresses count as duplicates.
                        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_bankAccountEntry_firstPayer_secondPayer_bankName_routingNumber_accountNumber` ON `bankAccountEntry` (`firstPayer`, `secondPayer`, `bankName`, `routingNumber`, `accountNumber`)");
                        db.k("CREATE TABLE IF NOT EXISTS `checkEntry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bankAccountId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `payee` TEXT NOT NULL, `amountNumbers` TEXT NOT NULL, `amountWords` TEXT NOT NULL, `memo` TEXT NOT NULL, `signature` TEXT NOT NULL, `checkNumber` TEXT NOT NULL, `writingDate` INTEGER NOT NULL, FOREIGN KEY(`bankAccountId`) REFERENCES `bankAccountEntry`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                        // A second check with the same number under the same account violates this
                        // index. checkNumber is TEXT, so "101" and "0101" count as different
                        // numbers.
                        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_checkEntry_bankAccountId_checkNumber` ON `checkEntry` (`bankAccountId`, `checkNumber`)");
                        db.k("CREATE TABLE IF NOT EXISTS `payeeEntry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payee` TEXT NOT NULL)");
                        // Payee names are unique under the default BINARY collation, so "Rent" and
                        // "rent" can both be stored.
                        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_payeeEntry_payee` ON `payeeEntry` (`payee`)");
                        db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // This literal is the same string passed as the first hash argument after
                        // this callback. The two are kept identical, so edit both together. OR
                        // REPLACE keeps a single row with id 42 when this runs again.
                        db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa14d2dbb8c6a43755732b7aef353246')");
                    }

                    @Override
                    public final void b(u3.a_2 _db) {
                        v3.a_2 db = (v3.a_2) _db;

                        // Drop all tables
                        db.k("DROP TABLE IF EXISTS `bankAccountEntry`");
                        db.k("DROP TABLE IF EXISTS `checkEntry`");
                        db.k("DROP TABLE IF EXISTS `payeeEntry`");

                        // Callbacks
                        if (AppDatabase_Impl.this.g != null) {
                            // Each registered entry is only checked for null here, and none of
                            // them is called. A null entry throws NullPointerException.
                            for (u_2.b_2 database : AppDatabase_Impl.this.g) {
                                Objects.requireNonNull(database);
                            }
                        }
                    }

                    @Override
                    public final void c() {
                        if (AppDatabase_Impl.this.g != null) {
                            for (u_2.b_2 database : AppDatabase_Impl.this.g) {
                                Objects.requireNonNull(database);
                            }
                        }
                    }

                    @Override
                    public final void d(u3.a_2 _db) {
                        AppDatabase_Impl.this.a = _db;
                        v3.a_2 db = (v3.a_2) _db;

                        db.k("PRAGMA foreign_keys = ON");

                        AppDatabase_Impl.this.l(db);

                        if (AppDatabase_Impl.this.g != null) {
                            for (u_2.b_2 database : AppDatabase_Impl.this.g) {
                                database.a(db);
                            }
                        }
                    }

                    @Override
                    public final void e() {
                    }

                    @Override
                    public final void f(u3.a_2 db) {
                        t3.c_2.a(db);
                    }

                    @Override
                    public final v_2.b_2 g(u3.a_2 db) {
                        // The expected shape below must mirror the CREATE statements above column
                        // for column. A change to one without the other makes the comparison fail.
                        // The capacities 20, 10 and 2 equal each table's column count.
                        HashMap<String, t3.d_2.a_2> _columnsBankAccount = new HashMap<>(20);

                        // Only _id gets 1 in the fourth argument, which lines up with it being the
                        // sole primary key column.
                        _columnsBankAccount.put("_id", new t3.d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                        _columnsBankAccount.put("accountNickname", new t3.d_2.a_2("accountNickname", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("background", new t3.d_2.a_2("background", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("checkLogo", new t3.d_2.a_2("checkLogo", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("firstPayer", new t3.d_2.a_2("firstPayer", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("secondPayer", new t3.d_2.a_2("secondPayer", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("payerAddressLine1", new t3.d_2.a_2("payerAddressLine1", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("payerAddressLine2", new t3.d_2.a_2("payerAddressLine2", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("payerExtraLine", new t3.d_2.a_2("payerExtraLine", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("fraction1", new t3.d_2.a_2("fraction1", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("fraction2", new t3.d_2.a_2("fraction2", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("voidMessage", new t3.d_2.a_2("voidMessage", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankLogo", new t3.d_2.a_2("bankLogo", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankName", new t3.d_2.a_2("bankName", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankAddressLine1", new t3.d_2.a_2("bankAddressLine1", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankAddressLine2", new t3.d_2.a_2("bankAddressLine2", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("bankExtraLine", new t3.d_2.a_2("bankExtraLine", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("routingNumber", new t3.d_2.a_2("routingNumber", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("accountNumber", new t3.d_2.a_2("accountNumber", "TEXT", true, 0, null, 1));
                        _columnsBankAccount.put("startingCheckNumber", new t3.d_2.a_2("startingCheckNumber", "INTEGER", true, 0, null, 1));
                        HashSet<t3.d_2.b_2> _foreignKeysBankAccount = new HashSet<>(0);
                        HashSet<t3.d_2.d_3> _indicesBankAccount = new HashSet<>(1);
                        // One sort order per indexed column, so this list has the same five
                        // entries as the column list.
                        _indicesBankAccount.add(new t3.d_2.d_3("index_bankAccountEntry_firstPayer_secondPayer_bankName_routingNumber_accountNumber", true, Arrays.asList("firstPayer", "secondPayer", "bankName", "routingNumber", "accountNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
                        t3.d_2 _infoBankAccount = new t3.d_2("bankAccountEntry", _columnsBankAccount, _foreignKeysBankAccount, _indicesBankAccount);
                        t3.d_2 _existingBankAccount = t3.d_2.a(db, "bankAccountEntry");
                        // Checking stops at the first mismatching table, and the message shows
                        // both the expected and the found shape. Later tables are not examined.
                        if (!_infoBankAccount.equals(_existingBankAccount)) {
                            return new v_2.b_2(false, "bankAccountEntry(org.alvetro.checkwriter.entities.BankAccount).\n"
                                    + " Expected:\n" + _infoBankAccount + "\n"
                                    + " Found:\n" + _existingBankAccount);
                        }
                        HashMap<String, t3.d_2.a_2> _columnsCheck = new HashMap<>(10);
                        _columnsCheck.put("_id", new t3.d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                        _columnsCheck.put("bankAccountId", new t3.d_2.a_2("bankAccountId", "INTEGER", true, 0, null, 1));
                        _columnsCheck.put("date", new t3.d_2.a_2("date", "INTEGER", true, 0, null, 1));
                        _columnsCheck.put("payee", new t3.d_2.a_2("payee", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("amountNumbers", new t3.d_2.a_2("amountNumbers", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("amountWords", new t3.d_2.a_2("amountWords", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("memo", new t3.d_2.a_2("memo", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("signature", new t3.d_2.a_2("signature", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("checkNumber", new t3.d_2.a_2("checkNumber", "TEXT", true, 0, null, 1));
                        _columnsCheck.put("writingDate", new t3.d_2.a_2("writingDate", "INTEGER", true, 0, null, 1));
                        HashSet<t3.d_2.b_2> _foreignKeysCheck = new HashSet<>(1);
                        // The two CASCADE values correspond to ON UPDATE and ON DELETE in the
                        // checkEntry CREATE statement.
                        _foreignKeysCheck.add(new t3.d_2.b_2("bankAccountEntry", "CASCADE", "CASCADE", Arrays.asList("bankAccountId"), Arrays.asList("_id")));
                        HashSet<t3.d_2.d_3> _indicesCheck = new HashSet<>(1);
                        _indicesCheck.add(new t3.d_2.d_3("index_checkEntry_bankAccountId_checkNumber", true, Arrays.asList("bankAccountId", "checkNumber"), Arrays.asList("ASC", "ASC")));
                        t3.d_2 _infoCheck = new t3.d_2("checkEntry", _columnsCheck, _foreignKeysCheck, _indicesCheck);
                        t3.d_2 _existingCheck = t3.d_2.a(db, "checkEntry");
                        if (!_infoCheck.equals(_existingCheck)) {
                            return new v_2.b_2(false, "checkEntry(org.alvetro.checkwriter.entities.Check).\n"
                                    + " Expected:\n" + _infoCheck + "\n"
                                    + " Found:\n" + _existingCheck);
                        }
                        HashMap<String, t3.d_2.a_2> _columnsPayee = new HashMap<>(2);
                        _columnsPayee.put("_id", new t3.d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                        _columnsPayee.put("payee", new t3.d_2.a_2("payee", "TEXT", true, 0, null, 1));
                        HashSet<t3.d_2.b_2> _foreignKeysPayee = new HashSet<>(0);
                        HashSet<t3.d_2.d_3> _indicesPayee = new HashSet<>(1);
                        _indicesPayee.add(new t3.d_2.d_3("index_payeeEntry_payee", true, Arrays.asList("payee"), Arrays.asList("ASC")));
                        t3.d_2 _infoPayee = new t3.d_2("payeeEntry", _columnsPayee, _foreignKeysPayee, _indicesPayee);
                        t3.d_2 _existingPayee = t3.d_2.a(db, "payeeEntry");
                        if (!_infoPayee.equals(_existingPayee)) {
                            return new v_2.b_2(false, "payeeEntry(org.alvetro.checkwriter.entities.Payee).\n"
                                    + " Expected:\n" + _infoPayee + "\n"
                                    + " Found:\n" + _existingPayee);
                        }
                        // Reached only when all three tables match.
                        return new v_2.b_2(true, null);
                    }
                },
                "aa14d2dbb8c6a43755732b7aef353246",
                "b95ed22afd9cd1040b9b2c33cd0a3a28"
        );
        final Context context = config.b;
        final String name = config.c;
        // Only the context is checked. A null name is passed on unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final u3.b_2.b_3 sqliteConfig = new u3.b_2.b_3(context, name, openHelperCallback, false);
        // Build the open helper
        return config.a.a(sqliteConfig);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Each of the three DAO interfaces maps to an empty list. A new map is built on every
        // call.
        HashMap<Class<?>, List<Class<?>>> typeConverter = new HashMap<>();
        typeConverter.put(BankAccountDao.class, Collections.emptyList());
        typeConverter.put(CheckEntryDao.class, Collections.emptyList());
        typeConverter.put(PayeeEntryDao.class, Collections.emptyList());
        return typeConverter;
    }

    /**
     * This is double-checked locking. The field is volatile, so a thread skipping the lock sees a
     * fully built instance. Each database object creates at most one BankAccountDao2.
     */
    @Override
    public final BankAccountDao getBackupDao() {
        if (bankAccountDao != null) {
            return bankAccountDao;
        } else {
            synchronized (this) {
                if (bankAccountDao == null) {
                    bankAccountDao = new BankAccountDao2(this);
                }
                return bankAccountDao;
            }
        }
    }

    /**
     * Same lazy pattern: at most one CheckEntryDaoImpl per database object.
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
     * Same lazy pattern: at most one PayeeEntryDaoImpl per database object.
     */
    @Override
    public final PayeeEntryDao getTransactionDao() {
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

    @Override
    public final List f() {
        // A zero-length array gives an empty fixed-size list.
        return Arrays.asList(new s3.b_2[0]);
    }

    @Override
    public final Set<Class<? extends s3.a_2>> g() {
        // A new empty set is returned on every call.
        return new HashSet<>();
    }
}
