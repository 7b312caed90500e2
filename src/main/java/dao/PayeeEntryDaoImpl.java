/*
 * Implements PayeeEntryDao on Room: three entity adapters and one shared delete-all statement are
 * built once around the given database, and each write method uses one of them.
 * setTransactionSuccessful is called only after the adapter or statement returns, so an exception
 * skips it and endTransaction in finally rolls the change back. Both reads go through readAll,
 * which maps rows to Payee objects sorted by payee name. observeAll wraps readAll in LiveData that
 * reruns when payeeEntry changes, while getAll runs it once on the calling thread.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.check.Payee;
import app.checks.data.PayeeEntryDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the payeeEntry table, in the same shape as the other two DAO classes: every write
 * runs in its own transaction, and every read closes its cursor and releases its statement.
 */
public final class PayeeEntryDaoImpl implements PayeeEntryDao {
    /**
     * Every adapter and statement below is bound to this same database, so all of them share its
     * transactions.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Payee> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Payee> updateAdapter;

    public final EntityDeletionOrUpdateAdapter<Payee> deletionAdapter;

    public final SharedSQLiteStatement clearStatement;

    public PayeeEntryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Payee>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a name that is already stored; the insert then returns -1.
                return "INSERT OR IGNORE INTO `payeeEntry` (`_id`,`payee`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Payee entity) {
                // A rowId of 0 is bound as 0, and nullif in the query turns it into NULL, so
                // SQLite supplies the _id; any other rowId is written as given.
                statement.bindLong(1, entity.rowId);
                // A null payee name is bound as SQL NULL rather than passed to bindString.
                if (entity.payee == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.payee);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Payee>(database) {
            @Override
            public String createQuery() {
                // A rename onto a name already stored is skipped and counts as 0 rows.
                return "UPDATE OR IGNORE `payeeEntry` SET `_id` = ?,`payee` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Payee entity) {
                statement.bindLong(1, entity.rowId);
                if (entity.payee == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.payee);
                }
                // Parameters 1 and 3 both take rowId, so the matched row keeps its _id and only
                // the payee name changes.
                statement.bindLong(3, entity.rowId);
            }
        };
        // Rows are matched by rowId alone, and the payee name is ignored, so delete returns 0 when
        // no row has that id.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Payee>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `payeeEntry` WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Payee entity) {
                statement.bindLong(1, entity.rowId);
            }
        };
        // This one statement object is reused across deleteAll calls, so each acquire must be
        // paired with a release.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM payeeEntry";
            }
        };
    }

    @Override
    public long insert(final Payee payee) {
        // Fails at once when called from inside a suspending Room transaction, before any
        // transaction is opened here.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertionAdapter.insertAndReturnId(payee);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends Payee> payees) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Ids come back in list order, with -1 at each position that OR IGNORE skipped. For
            // example, inserting "A" and "B" when "A" is already stored gives [-1, newId], and
            // both rows commit or neither does.
            final List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(payees);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(final Payee payee) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns 1 when a row with that id changed, or 0 when no row has that id.
            final int _total = this.updateAdapter.handle(payee);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int updateAll(final List<? extends Payee> payees) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple adds up the per-entity counts. For example, three payees of which one
            // id is absent give 2.
            final int _total = this.updateAdapter.handleMultiple(payees);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(final Payee payee) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final int _total = this.deletionAdapter.handle(payee);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // With no WHERE clause every payee row is removed; on an empty table this just affects
            // 0 rows.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Payee>> observeAll() {
        final String _sql = "SELECT * FROM payeeEntry ORDER BY payee";
        // The query has no bind arguments, hence the 0 passed to acquire.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches only the payeeEntry table, so any of the write methods above makes
        // call run again and deliver a fresh list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"payeeEntry"}, new Callable<List<Payee>>() {
            @Override
            public List<Payee> call() {
                return readAll(_statement);
            }

            // The statement is shared by every rerun, so it is released only with the Callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<Payee> getAll() {
        final String _sql = "SELECT * FROM payeeEntry ORDER BY payee";
        // Here the statement serves a single run and is released in finally right after readAll
        // returns, even on error.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        try {
            return readAll(_statement);
        } finally {
            _statement.release();
        }
    }

    private List<Payee> readAll(final RoomSQLiteQuery statement) {
        final Cursor _cursor = this.database.query(statement);
        try {
            // Column indexes are looked up by name, so the mapping does not depend on the column
            // order of SELECT *; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
            // The list is sized from the row count; an empty table yields an empty list, not null.
            final List<Payee> _result = new ArrayList<Payee>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL payee column is checked with isNull and read as a null name.
                final String _tmpPayee = _cursor.isNull(_cursorIndexOfPayee) ? null : _cursor.getString(_cursorIndexOfPayee);
                _result.add(new Payee(_cursor.getLong(_cursorIndexOfRowId), _tmpPayee));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
