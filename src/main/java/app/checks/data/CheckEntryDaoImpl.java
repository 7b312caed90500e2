/*
 * Stores, changes and reads Check rows in the checkEntry table of a Room database. Writes go
 * through four helper objects built on the same database: InsertionAdapter, UpdateAdapter and
 * DeletionAdapter each handle one entity at a time, and ClearStatement empties the table, all
 * inside transactions opened here. Six readers return LiveData that reruns its sorted query
 * whenever checkEntry changes, while getAll, getById and getCount query once on the calling
 * thread. The LiveData refresh relies on writes going through this same database, because its
 * invalidation tracker is what triggers the rerun.
 */
package app.checks.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.check.Check;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for the checkEntry table. Every write has the same shape: the transaction begins
 * before the try, is marked successful on success and ends in a finally block. Every read maps the
 * ten columns into Check in one fixed order.
 */
public final class CheckEntryDaoImpl implements CheckEntryDao {
    /**
     * The one database every method uses. Writes open transactions on it, synchronous reads query
     * it, and the LiveData readers register with its invalidation tracker, so their lists refresh
     * after writes made through it.
     */
    public final RoomDatabase database;

    /**
     * Compiles and binds the INSERT OR IGNORE used by insert and insertAll.
     */
    public final InsertionAdapter insertionAdapter;

    /**
     * Deletes by rowId. delete uses its handle(), while deleteChecks drives acquire, bind and
     * release itself so that one statement serves the whole list.
     */
    public final DeletionAdapter deletionAdapter;

    /**
     * Rewrites all columns of the row matched by rowId, for update and updateAll.
     */
    public final UpdateAdapter updateAdapter;

    /**
     * A shared statement that deletes every row. deleteAll takes it with acquire() and must hand
     * it back with release() after use.
     */
    public final ClearStatement clearStatement;

    /**
     * All four helpers receive the same database, so their statements run against it and inside
     * the transactions this class opens. Nothing is executed here.
     */
    public CheckEntryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(database);
        this.deletionAdapter = new DeletionAdapter(database);
        this.updateAdapter = new UpdateAdapter(database);
        this.clearStatement = new ClearStatement(database);
    }

    /**
     * Writes one Check inside its own transaction. When the caller already holds a transaction,
     * this one nests inside it, and the end of the outer transaction decides whether the row is
     * kept.
     */
    @Override
    public long insert(final Check check) {
        // The transaction begins before the try, so if that throws, it is neither marked nor ended
        // for this call.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The id comes from the adapter's INSERT OR IGNORE. A rowId of 0 is bound as NULL for
            // _id, so with an integer primary key the database chooses the id. A Check that
            // conflicts with a uniqueness constraint is skipped instead of throwing.
            final long _result = this.insertionAdapter.insertAndReturnId(check);
            // This is reached only when the adapter call returns normally. An exception skips it
            // and goes straight to endTransaction().
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction() runs on every exit path, including after the return above.
            this.database.endTransaction();
        }
    }

    /**
     * Inserts every Check in one transaction. The ids come back one per element in list order, and
     * an exception on any element rolls back the rows this call already inserted.
     */
    @Override
    public List<Long> insertAll(final List<? extends Check> checks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // An empty list still opens and commits a transaction.
            final List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(checks);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the row whose _id equals check.rowId and returns the number of rows changed. It is
     * 0 when no row has that id, or when OR IGNORE skips the row after a constraint conflict.
     */
    @Override
    public int update(final Check check) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            // handle() acquires UpdateAdapter's statement, binds this Check, runs it and releases
            // it, so the count is exactly the rows changed for this one entity.
            _total += this.updateAdapter.handle(check);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the delete statement for each given entry and returns the number of affected rows.
    @Override
    public int deleteChecks(final List<Check> checks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            // Keeping the adapter in a local means acquire, every bind and release all go to the
            // same object for the whole loop.
            final DeletionAdapter adapter = this.deletionAdapter;
            // The statement is taken once and reused for every entity. release() in the inner
            // finally pairs with this acquire() even when an entity fails.
            final SupportSQLiteStatement stmt = adapter.acquire();
            try {
                // An empty list runs no statement, still commits and returns 0. A Check listed
                // twice is counted once, because its second delete finds no row and adds 0.
                for (Check entity : checks) {
                    // Each bind replaces the placeholder value left by the previous entity, so the
                    // statement needs no clearing between passes.
                    adapter.bind(stmt, entity);
                    // Adds the rows removed for this entity. For example, with three Checks of
                    // which one was already gone, the total is 1 + 0 + 1 = 2.
                    _total += stmt.executeUpdateDelete();
                }
            } finally {
                adapter.release(stmt);
            }
            // This is reached only after every entity has run. A failure on any entity skips it.
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Every Check is updated inside one transaction. An exception on the third of five means
     * endTransaction rolls back the first two, and nothing is returned. An empty list commits and
     * returns 0.
     */
    @Override
    public int updateAll(final List<? extends Check> checks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each check is matched by rowId; the total counts the rows changed.
            final int _total = this.updateAdapter.handleMultiple(checks);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Only rowId is used to find the row, so a Check whose other fields are out of date still
     * deletes the stored row with that id.
     */
    @Override
    public int delete(final Check check) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            // handle() binds check.rowId, runs the delete and releases the statement. The count is
            // 0 when no row has that id.
            _total += this.deletionAdapter.handle(check);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every row of checkEntry in one transaction. The count from executeUpdateDelete is
     * discarded, so a caller that needs the number of removed rows has to call getCount first.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // _stmt is taken before the transaction and released last in the finally, after it ends.
        // Once obtained, it is paired on every path.
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back. The table is therefore either emptied completely or left as it was.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Check>> getChecksByAmountDescending() {
        // amountNumbers is text, so sorting it directly would compare characters. Commas are
        // removed and the rest is cast to REAL: "1,250.75" becomes 1250.75 and sorts above "980"
        // at 980.0, whereas plain text DESC would put "980" first because '9' is greater than '1'.
        // NULL amounts come last here, since SQLite ranks NULL below every number.
        final String _sql = "SELECT * FROM checkEntry ORDER BY CAST(`REPLACE`(amountNumbers, ',', '') as REAL) DESC";
        // The SQL has no placeholders, so the argument count is 0. This statement is created once
        // per call of this method and then serves the Callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createLiveData registers the Callable with the invalidation tracker for the checkEntry
        // table. While the LiveData has active observers, a write to checkEntry through this
        // database, such as any of the write methods above, marks the table invalid and call()
        // runs again. Observers therefore get a new list after every change without asking for it.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"checkEntry"}, new Callable<List<Check>>() {
            @Override
            public List<Check> call() {
                // call() runs on Room's query executor each time the LiveData computes, rather
                // than on the thread that called getChecksByAmountDescending.
                final Cursor _cursor = CheckEntryDaoImpl.this.database.query(_statement);
                try {
                    // Each index is found by name on every run, so the column order of SELECT *
                    // does not matter. getColumnIndexOrThrow throws if a name is missing, which
                    // turns a renamed or dropped column into an exception instead of a wrong
                    // value.
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfBankAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
                    final int _cursorIndexOfAmountNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "amountNumbers");
                    final int _cursorIndexOfAmountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWords");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
                    final int _cursorIndexOfWritingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writingDate");
                    // getCount() sizes the list to the row count. A table with no rows gives an
                    // empty list, not null, and the loop below never runs.
                    final List<Check> _result = new ArrayList<Check>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // in ORDER BY order, and the list keeps that order for observers.
                    while (_cursor.moveToNext()) {
                        final Check _item;
                        // The four integer columns _id, bankAccountId, date and writingDate are
                        // read with getLong and no NULL test. Only the six text columns carry NULL
                        // through as null.
                        final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        final long _tmpBankAccountId = _cursor.getLong(_cursorIndexOfBankAccountId);
                        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpPayee;
                        // Testing isNull before getString keeps a NULL payee as null in the Check.
                        // The same test repeats for amountNumbers, amountWords, memo, signature
                        // and checkNumber.
                        if (_cursor.isNull(_cursorIndexOfPayee)) {
                            _tmpPayee = null;
                        } else {
                            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
                        }
                        final String _tmpAmountNumbers;
                        if (_cursor.isNull(_cursorIndexOfAmountNumbers)) {
                            _tmpAmountNumbers = null;
                        } else {
                            _tmpAmountNumbers = _cursor.getString(_cursorIndexOfAmountNumbers);
                        }
                        final String _tmpAmountWords;
                        if (_cursor.isNull(_cursorIndexOfAmountWords)) {
                            _tmpAmountWords = null;
                        } else {
                            _tmpAmountWords = _cursor.getString(_cursorIndexOfAmountWords);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final String _tmpSignature;
                        if (_cursor.isNull(_cursorIndexOfSignature)) {
                            _tmpSignature = null;
                        } else {
                            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        }
                        final String _tmpCheckNumber;
                        if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                            _tmpCheckNumber = null;
                        } else {
                            _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
                        }
                        final long _tmpWritingDate = _cursor.getLong(_cursorIndexOfWritingDate);
                        // Values go to the constructor by position. Several of them share a type,
                        // such as date and writingDate or payee and memo, so swapping two
                        // arguments would still compile and would silently put data in the wrong
                        // field.
                        _item = new Check(_tmpRowId, _tmpBankAccountId, _tmpDate, _tmpPayee, _tmpAmountNumbers, _tmpAmountWords, _tmpMemo, _tmpSignature, _tmpCheckNumber, _tmpWritingDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a read
                    // throws.
                    _cursor.close();
                }
            }

            // finalize runs only when the garbage collector reclaims this Callable. Every call()
            // shares the statement, so release() waits until then instead of running after each
            // query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Check>> getChecksByPayeeDescending() {
        // Sorts on the raw payee text using the column's collation. Under SQLite's default BINARY
        // collation bytes are compared, so lowercase sorts above uppercase and DESC puts "adams"
        // before "Baker". NULL payees come last. Rows with equal payees have no defined order
        // among themselves.
        final String _sql = "SELECT * FROM checkEntry ORDER BY payee DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Wired like getChecksByAmountDescending, with the same table list, so any checkEntry
        // write refreshes this list too. Only the ORDER BY differs, and the mapping below is a
        // copy, so a column change must be made in every reader.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"checkEntry"}, new Callable<List<Check>>() {
            @Override
            public List<Check> call() {
                // Each run queries again with the shared statement, and the new list replaces the
                // old one for observers instead of changing it.
                final Cursor _cursor = CheckEntryDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfBankAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
                    final int _cursorIndexOfAmountNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "amountNumbers");
                    final int _cursorIndexOfAmountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWords");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
                    final int _cursorIndexOfWritingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writingDate");
                    final List<Check> _result = new ArrayList<Check>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Check _item;
                        final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        final long _tmpBankAccountId = _cursor.getLong(_cursorIndexOfBankAccountId);
                        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpPayee;
                        if (_cursor.isNull(_cursorIndexOfPayee)) {
                            _tmpPayee = null;
                        } else {
                            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
                        }
                        final String _tmpAmountNumbers;
                        if (_cursor.isNull(_cursorIndexOfAmountNumbers)) {
                            _tmpAmountNumbers = null;
                        } else {
                            _tmpAmountNumbers = _cursor.getString(_cursorIndexOfAmountNumbers);
                        }
                        final String _tmpAmountWords;
                        if (_cursor.isNull(_cursorIndexOfAmountWords)) {
                            _tmpAmountWords = null;
                        } else {
                            _tmpAmountWords = _cursor.getString(_cursorIndexOfAmountWords);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final String _tmpSignature;
                        if (_cursor.isNull(_cursorIndexOfSignature)) {
                            _tmpSignature = null;
                        } else {
                            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        }
                        final String _tmpCheckNumber;
                        if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                            _tmpCheckNumber = null;
                        } else {
                            _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
                        }
                        final long _tmpWritingDate = _cursor.getLong(_cursorIndexOfWritingDate);
                        // Same positional mapping as every other reader. The ten values must stay
                        // in the constructor's order.
                        _item = new Check(_tmpRowId, _tmpBankAccountId, _tmpDate, _tmpPayee, _tmpAmountNumbers, _tmpAmountWords, _tmpMemo, _tmpSignature, _tmpCheckNumber, _tmpWritingDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in getChecksByAmountDescending, the shared statement is released only when the
            // Callable is reclaimed.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Check>> getChecksByDateAscending() {
        // Orders by writingDate, not by the date column. Rows with equal writingDate have no
        // defined order among themselves, so two such checks may appear in either order from one
        // emission to the next.
        final String _sql = "SELECT * FROM checkEntry ORDER BY writingDate ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"checkEntry"}, new Callable<List<Check>>() {
            @Override
            public List<Check> call() {
                // Runs again after each write to checkEntry, so the list is rebuilt from scratch
                // rather than patched.
                final Cursor _cursor = CheckEntryDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfBankAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
                    final int _cursorIndexOfAmountNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "amountNumbers");
                    final int _cursorIndexOfAmountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWords");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
                    final int _cursorIndexOfWritingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writingDate");
                    final List<Check> _result = new ArrayList<Check>(_cursor.getCount());
                    // Rows arrive smallest writingDate first, and the loop appends them in that
                    // order.
                    while (_cursor.moveToNext()) {
                        final Check _item;
                        final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        final long _tmpBankAccountId = _cursor.getLong(_cursorIndexOfBankAccountId);
                        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpPayee;
                        if (_cursor.isNull(_cursorIndexOfPayee)) {
                            _tmpPayee = null;
                        } else {
                            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
                        }
                        final String _tmpAmountNumbers;
                        if (_cursor.isNull(_cursorIndexOfAmountNumbers)) {
                            _tmpAmountNumbers = null;
                        } else {
                            _tmpAmountNumbers = _cursor.getString(_cursorIndexOfAmountNumbers);
                        }
                        final String _tmpAmountWords;
                        if (_cursor.isNull(_cursorIndexOfAmountWords)) {
                            _tmpAmountWords = null;
                        } else {
                            _tmpAmountWords = _cursor.getString(_cursorIndexOfAmountWords);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final String _tmpSignature;
                        if (_cursor.isNull(_cursorIndexOfSignature)) {
                            _tmpSignature = null;
                        } else {
                            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        }
                        final String _tmpCheckNumber;
                        if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                            _tmpCheckNumber = null;
                        } else {
                            _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
                        }
                        final long _tmpWritingDate = _cursor.getLong(_cursorIndexOfWritingDate);
                        _item = new Check(_tmpRowId, _tmpBankAccountId, _tmpDate, _tmpPayee, _tmpAmountNumbers, _tmpAmountWords, _tmpMemo, _tmpSignature, _tmpCheckNumber, _tmpWritingDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Check>> getChecksByPayeeAscending() {
        // Reverse of getChecksByPayeeDescending: NULL payees come first, then text in collation
        // order. Under BINARY, "Baker" and "Zed" both come before "adams".
        final String _sql = "SELECT * FROM checkEntry ORDER BY payee ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Registers for checkEntry like the other readers. Several of these LiveData objects can
        // be live at once, and each one reruns its own query after a write.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"checkEntry"}, new Callable<List<Check>>() {
            @Override
            public List<Check> call() {
                final Cursor _cursor = CheckEntryDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfBankAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
                    final int _cursorIndexOfAmountNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "amountNumbers");
                    final int _cursorIndexOfAmountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWords");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
                    final int _cursorIndexOfWritingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writingDate");
                    final List<Check> _result = new ArrayList<Check>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Check _item;
                        final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        final long _tmpBankAccountId = _cursor.getLong(_cursorIndexOfBankAccountId);
                        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpPayee;
                        if (_cursor.isNull(_cursorIndexOfPayee)) {
                            _tmpPayee = null;
                        } else {
                            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
                        }
                        final String _tmpAmountNumbers;
                        if (_cursor.isNull(_cursorIndexOfAmountNumbers)) {
                            _tmpAmountNumbers = null;
                        } else {
                            _tmpAmountNumbers = _cursor.getString(_cursorIndexOfAmountNumbers);
                        }
                        final String _tmpAmountWords;
                        if (_cursor.isNull(_cursorIndexOfAmountWords)) {
                            _tmpAmountWords = null;
                        } else {
                            _tmpAmountWords = _cursor.getString(_cursorIndexOfAmountWords);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final String _tmpSignature;
                        if (_cursor.isNull(_cursorIndexOfSignature)) {
                            _tmpSignature = null;
                        } else {
                            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        }
                        final String _tmpCheckNumber;
                        if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                            _tmpCheckNumber = null;
                        } else {
                            _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
                        }
                        final long _tmpWritingDate = _cursor.getLong(_cursorIndexOfWritingDate);
                        _item = new Check(_tmpRowId, _tmpBankAccountId, _tmpDate, _tmpPayee, _tmpAmountNumbers, _tmpAmountWords, _tmpMemo, _tmpSignature, _tmpCheckNumber, _tmpWritingDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Check>> getChecksByAmountAscending() {
        // This uses the same numeric amount key as getChecksByAmountDescending, but ascending. NULL
        // amounts come first, and non-numeric text, cast to 0.0, sorts among the zero amounts. No
        // filter is applied, so every row is returned.
        final String _sql = "SELECT * FROM checkEntry ORDER BY CAST(`REPLACE`(amountNumbers, ',', '') as REAL) ASC";
        // The sort key is computed per row at query time, so a change to amountNumbers moves the
        // row on the next run without any stored numeric column.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // With amounts "1,000", "75" and NULL, the emitted order is the NULL row, then "75", then
        // "1,000".
        return this.database.getInvalidationTracker().createLiveData(new String[]{"checkEntry"}, new Callable<List<Check>>() {
            @Override
            public List<Check> call() {
                final Cursor _cursor = CheckEntryDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfBankAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
                    final int _cursorIndexOfAmountNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "amountNumbers");
                    final int _cursorIndexOfAmountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWords");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
                    final int _cursorIndexOfWritingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writingDate");
                    final List<Check> _result = new ArrayList<Check>(_cursor.getCount());
                    // Walking rows in cursor order keeps the ascending amount order, including
                    // non-numeric amounts grouped with real zeros.
                    while (_cursor.moveToNext()) {
                        final Check _item;
                        final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        final long _tmpBankAccountId = _cursor.getLong(_cursorIndexOfBankAccountId);
                        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpPayee;
                        if (_cursor.isNull(_cursorIndexOfPayee)) {
                            _tmpPayee = null;
                        } else {
                            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
                        }
                        final String _tmpAmountNumbers;
                        if (_cursor.isNull(_cursorIndexOfAmountNumbers)) {
                            _tmpAmountNumbers = null;
                        } else {
                            _tmpAmountNumbers = _cursor.getString(_cursorIndexOfAmountNumbers);
                        }
                        final String _tmpAmountWords;
                        if (_cursor.isNull(_cursorIndexOfAmountWords)) {
                            _tmpAmountWords = null;
                        } else {
                            _tmpAmountWords = _cursor.getString(_cursorIndexOfAmountWords);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final String _tmpSignature;
                        if (_cursor.isNull(_cursorIndexOfSignature)) {
                            _tmpSignature = null;
                        } else {
                            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        }
                        final String _tmpCheckNumber;
                        if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                            _tmpCheckNumber = null;
                        } else {
                            _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
                        }
                        final long _tmpWritingDate = _cursor.getLong(_cursorIndexOfWritingDate);
                        // Check receives the original amountNumbers text, commas included. The
                        // numeric form exists only inside the ORDER BY.
                        _item = new Check(_tmpRowId, _tmpBankAccountId, _tmpDate, _tmpPayee, _tmpAmountNumbers, _tmpAmountWords, _tmpMemo, _tmpSignature, _tmpCheckNumber, _tmpWritingDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Check>> getChecksByDateDescending() {
        // Largest writingDate first, the exact reverse of getChecksByDateAscending. Any rows with
        // a NULL writingDate come last.
        final String _sql = "SELECT * FROM checkEntry ORDER BY writingDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"checkEntry"}, new Callable<List<Check>>() {
            @Override
            public List<Check> call() {
                // Each emission is a full reread, and a list handed to observers earlier is not
                // touched by later runs.
                final Cursor _cursor = CheckEntryDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfBankAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
                    final int _cursorIndexOfAmountNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "amountNumbers");
                    final int _cursorIndexOfAmountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWords");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
                    final int _cursorIndexOfWritingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writingDate");
                    final List<Check> _result = new ArrayList<Check>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Check _item;
                        final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        final long _tmpBankAccountId = _cursor.getLong(_cursorIndexOfBankAccountId);
                        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpPayee;
                        if (_cursor.isNull(_cursorIndexOfPayee)) {
                            _tmpPayee = null;
                        } else {
                            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
                        }
                        final String _tmpAmountNumbers;
                        if (_cursor.isNull(_cursorIndexOfAmountNumbers)) {
                            _tmpAmountNumbers = null;
                        } else {
                            _tmpAmountNumbers = _cursor.getString(_cursorIndexOfAmountNumbers);
                        }
                        final String _tmpAmountWords;
                        if (_cursor.isNull(_cursorIndexOfAmountWords)) {
                            _tmpAmountWords = null;
                        } else {
                            _tmpAmountWords = _cursor.getString(_cursorIndexOfAmountWords);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final String _tmpSignature;
                        if (_cursor.isNull(_cursorIndexOfSignature)) {
                            _tmpSignature = null;
                        } else {
                            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        }
                        final String _tmpCheckNumber;
                        if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                            _tmpCheckNumber = null;
                        } else {
                            _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
                        }
                        final long _tmpWritingDate = _cursor.getLong(_cursorIndexOfWritingDate);
                        // writingDate, the sort key here, goes last to the constructor after
                        // checkNumber. The date value read above is a different field and plays no
                        // part in this order.
                        _item = new Check(_tmpRowId, _tmpBankAccountId, _tmpDate, _tmpPayee, _tmpAmountNumbers, _tmpAmountWords, _tmpMemo, _tmpSignature, _tmpCheckNumber, _tmpWritingDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads every row once, synchronously, on the calling thread. There is no ORDER BY, so the
     * order is whatever SQLite returns and should not be relied on. Unlike the LiveData readers,
     * later writes do not update the returned list.
     */
    @Override
    public List<Check> getAll() {
        final String _sql = "SELECT * FROM checkEntry";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checked before the query, as in the write methods. The query then runs at once on the
        // calling thread, so the caller decides which thread does the work.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBankAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
            final int _cursorIndexOfAmountNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "amountNumbers");
            final int _cursorIndexOfAmountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWords");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
            final int _cursorIndexOfWritingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writingDate");
            // An empty table gives an empty list, not null.
            final List<Check> _result = new ArrayList<Check>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Check _item;
                final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                final long _tmpBankAccountId = _cursor.getLong(_cursorIndexOfBankAccountId);
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpPayee;
                if (_cursor.isNull(_cursorIndexOfPayee)) {
                    _tmpPayee = null;
                } else {
                    _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
                }
                final String _tmpAmountNumbers;
                if (_cursor.isNull(_cursorIndexOfAmountNumbers)) {
                    _tmpAmountNumbers = null;
                } else {
                    _tmpAmountNumbers = _cursor.getString(_cursorIndexOfAmountNumbers);
                }
                final String _tmpAmountWords;
                if (_cursor.isNull(_cursorIndexOfAmountWords)) {
                    _tmpAmountWords = null;
                } else {
                    _tmpAmountWords = _cursor.getString(_cursorIndexOfAmountWords);
                }
                final String _tmpMemo;
                if (_cursor.isNull(_cursorIndexOfMemo)) {
                    _tmpMemo = null;
                } else {
                    _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                }
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                final String _tmpCheckNumber;
                if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                    _tmpCheckNumber = null;
                } else {
                    _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
                }
                final long _tmpWritingDate = _cursor.getLong(_cursorIndexOfWritingDate);
                _item = new Check(_tmpRowId, _tmpBankAccountId, _tmpDate, _tmpPayee, _tmpAmountNumbers, _tmpAmountWords, _tmpMemo, _tmpSignature, _tmpCheckNumber, _tmpWritingDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the LiveData methods, the statement serves one query, so release() runs right
            // after the cursor closes.
            _statement.release();
        }
    }

    /**
     * Looks up one row by its _id and builds a new Check from it. Changing that object has no
     * effect on the table until it is passed to update.
     */
    @Override
    public Check getById(final long id) {
        final String _sql = "SELECT * FROM checkEntry WHERE _id = ?";
        // The SQL has one placeholder, so the statement is acquired with an argument count of 1
        // and bound before querying. The id never enters the SQL text itself.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        // The row is read now, so a later update to the same id is not seen by the returned Check.
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBankAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
            final int _cursorIndexOfAmountNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "amountNumbers");
            final int _cursorIndexOfAmountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "amountWords");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
            final int _cursorIndexOfWritingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writingDate");
            final Check _result;
            // Only the first row is read. If no row matches, for example after delete removed that
            // id, the method returns null, so callers must test for null before use.
            if (_cursor.moveToFirst()) {
                // Same mapping as the list readers, applied to a single row.
                final long _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                final long _tmpBankAccountId = _cursor.getLong(_cursorIndexOfBankAccountId);
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpPayee;
                if (_cursor.isNull(_cursorIndexOfPayee)) {
                    _tmpPayee = null;
                } else {
                    _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
                }
                final String _tmpAmountNumbers;
                if (_cursor.isNull(_cursorIndexOfAmountNumbers)) {
                    _tmpAmountNumbers = null;
                } else {
                    _tmpAmountNumbers = _cursor.getString(_cursorIndexOfAmountNumbers);
                }
                final String _tmpAmountWords;
                if (_cursor.isNull(_cursorIndexOfAmountWords)) {
                    _tmpAmountWords = null;
                } else {
                    _tmpAmountWords = _cursor.getString(_cursorIndexOfAmountWords);
                }
                final String _tmpMemo;
                if (_cursor.isNull(_cursorIndexOfMemo)) {
                    _tmpMemo = null;
                } else {
                    _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                }
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                final String _tmpCheckNumber;
                if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                    _tmpCheckNumber = null;
                } else {
                    _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
                }
                final long _tmpWritingDate = _cursor.getLong(_cursorIndexOfWritingDate);
                _result = new Check(_tmpRowId, _tmpBankAccountId, _tmpDate, _tmpPayee, _tmpAmountNumbers, _tmpAmountWords, _tmpMemo, _tmpSignature, _tmpCheckNumber, _tmpWritingDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows in SQL without building Check objects. The value is read once and is not
     * refreshed by later writes.
     */
    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(*) FROM checkEntry";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _result;
            // COUNT(*) yields exactly one row even for an empty table, holding 0. The else branch,
            // taken only for a cursor with no rows, also gives 0.
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column in the result, the count itself.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
