/*
 * Maps BankAccount objects to and from the bankAccountEntry table of AppDatabase through Room's
 * runtime classes. Writes hand their SQL to four adapter objects built once in the constructor.
 * Each write method wraps its adapter call in the same sequence: assert that no suspending
 * transaction is open, begin a transaction, run the adapter, mark the transaction successful, and
 * end it in finally. Reads acquire a RoomSQLiteQuery, run it on the database, and turn each cursor
 * row into a BankAccount by looking up columns by name. observeAll returns LiveData that reruns
 * its query whenever the table is reported changed, while the other reads return what a single
 * query found.
 */
package app.checks.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.check.BankAccount;

import org.alvetro.checkwriter.helpers.database.AppDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the bankAccountEntry table. Every write runs in its own transaction, and every read
 * closes its cursor and releases its statement in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountDaoImpl implements BankAccountDao {
  // Each adapter is built once per DAO and reused for every call of its kind.
  public final AppDatabase __db;

  // Used by both insert and insertAll. Its insertAndReturnId and insertAndReturnIdsList calls
  // supply the values those two methods return to callers.
  public final BankAccountInsertionAdapter __insertionAdapterOfBankAccount;

  // Used only by delete, whose return value is the count that this adapter's handle call reports.
  public final BankAccountDeletionAdapter __deletionAdapterOfBankAccount;

  // Shared by update, which calls handle for one account, and updateAll, which calls
  // handleMultiple for a list.
  public final BankAccountUpdateAdapter __updateAdapterOfBankAccount;

  // Holds the statement that removes every row. deleteAll borrows it with acquire and must hand it
  // back with release, and any new caller has to keep that pairing.
  public final BankAccountDeleteAllAdapter __preparedStmtOfDeleteAll;

  // Every adapter is given the same database, so all writes of this DAO go through that one
  // AppDatabase and its transaction state.
  public BankAccountDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankAccount = new BankAccountInsertionAdapter(__db);
    this.__deletionAdapterOfBankAccount = new BankAccountDeletionAdapter(__db);
    this.__updateAdapterOfBankAccount = new BankAccountUpdateAdapter(__db);
    this.__preparedStmtOfDeleteAll = new BankAccountDeleteAllAdapter(__db);
  }

  // Returns the id that the insertion adapter reports for the row.
  @Override
  public final long insert(final BankAccount account) {
    // The check runs before beginTransaction, so a call from inside a suspending transaction fails
    // before anything is started.
    __db.assertNotSuspendingTransaction();
    // beginTransaction sits outside the try block. If it throws, the finally block never runs, so
    // endTransaction is not called for a transaction that was never opened.
    __db.beginTransaction();
    try {
      // A rowId of 0 is bound through nullif(?, 0), so SQLite picks the new _id. With OR IGNORE, a
      // clashing row is skipped instead of raising an error.
      final long _result = __insertionAdapterOfBankAccount.insertAndReturnId(account);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction in finally runs without this mark and the insert is not kept.
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block first, so the transaction is ended,
      // and the insert kept, before the id reaches the caller.
      return _result;
    } finally {
      // Because this call sits in finally, no transaction is left open after an exception from the
      // adapter.
      __db.endTransaction();
    }
  }

  // Uses the same transaction sequence as insert, but hands the whole list to the adapter in one
  // call and returns the list of ids that the adapter produces.
  @Override
  public final List<Long> insertAll(final List<? extends BankAccount> account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any element discards every row of
      // this batch.
      final List<Long> _result = __insertionAdapterOfBankAccount.insertAndReturnIdsList(account);
      // Reached only after the adapter has returned for the whole list, so this one mark covers
      // every row of the batch at once.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, as counted by the deletion adapter in a single handle
  // call.
  @Override
  public final int delete(final BankAccount account) {
    __db.assertNotSuspendingTransaction();
    // The total starts at 0, so a rowId that matches no row returns 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      // Only the entity's rowId is used to pick the row; its other fields are ignored.
      _total +=__deletionAdapterOfBankAccount.handle(account);
      // Without this mark, endTransaction would end the transaction without keeping the delete,
      // even though the count has already been computed.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the update adapter reports as changed for this account. It follows the
  // same transaction sequence as delete.
  @Override
  public final int update(final BankAccount account) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0 and is added to once, so the return value is exactly what handle reports.
    int _total = 0;
    __db.beginTransaction();
    try {
      // The row is matched by rowId. Under UPDATE OR IGNORE a conflicting change is skipped, and
      // no rows count as changed.
      _total +=__updateAdapterOfBankAccount.handle(account);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike update, this method keeps no running total: handleMultiple returns the combined count
  // for the list in one call. The list shares one transaction, so an exception partway through
  // keeps none of the updates.
  @Override
  public final int updateAll(final List<? extends BankAccount> accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each account is matched by rowId; the total counts the rows changed.
      final int _total = __updateAdapterOfBankAccount.handleMultiple(accounts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties bankAccountEntry inside a transaction. Nothing is returned, so a caller that needs to
  // confirm the table is empty has to call getCount afterwards.
  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the adapter whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the number of deleted rows is not returned.
      _stmt.executeUpdateDelete();
      // Marked only after executeUpdateDelete returns, so when the delete throws, every row stays
      // in place once endTransaction runs.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the accounts as they were when the query ran, and later changes to the table do not
  // alter the list. No transaction is begun here, so the rows come from one plain query.
  @Override
  public final List<BankAccount> getAll() {
    final String _sql = "SELECT * FROM bankAccountEntry";
    // The second argument is the number of bound parameters; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor opened here holds the result rows until it is closed, which is why everything
    // after it sits in try with the close in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfAccountNickname = CursorUtil.getColumnIndex(_cursor, "accountNickname");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndex(_cursor, "background");
      final int _cursorIndexOfCheckLogo = CursorUtil.getColumnIndex(_cursor, "checkLogo");
      final int _cursorIndexOfFirstPayer = CursorUtil.getColumnIndex(_cursor, "firstPayer");
      final int _cursorIndexOfSecondPayer = CursorUtil.getColumnIndex(_cursor, "secondPayer");
      final int _cursorIndexOfPayerAddressLine1 = CursorUtil.getColumnIndex(_cursor, "payerAddressLine1");
      final int _cursorIndexOfPayerAddressLine2 = CursorUtil.getColumnIndex(_cursor, "payerAddressLine2");
      final int _cursorIndexOfPayerExtraLine = CursorUtil.getColumnIndex(_cursor, "payerExtraLine");
      final int _cursorIndexOfFraction1 = CursorUtil.getColumnIndex(_cursor, "fraction1");
      final int _cursorIndexOfFraction2 = CursorUtil.getColumnIndex(_cursor, "fraction2");
      final int _cursorIndexOfVoidMessage = CursorUtil.getColumnIndex(_cursor, "voidMessage");
      final int _cursorIndexOfBankLogo = CursorUtil.getColumnIndex(_cursor, "bankLogo");
      final int _cursorIndexOfBankName = CursorUtil.getColumnIndex(_cursor, "bankName");
      final int _cursorIndexOfBankAddressLine1 = CursorUtil.getColumnIndex(_cursor, "bankAddressLine1");
      final int _cursorIndexOfBankAddressLine2 = CursorUtil.getColumnIndex(_cursor, "bankAddressLine2");
      final int _cursorIndexOfBankExtraLine = CursorUtil.getColumnIndex(_cursor, "bankExtraLine");
      final int _cursorIndexOfRoutingNumber = CursorUtil.getColumnIndex(_cursor, "routingNumber");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndex(_cursor, "accountNumber");
      final int _cursorIndexOfStartingCheckNumber = CursorUtil.getColumnIndex(_cursor, "startingCheckNumber");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<BankAccount> _result = new ArrayList<BankAccount>(_cursor.getCount());
      // A new cursor starts before the first row, so the first moveToNext lands on row one. It
      // returns false after the last row, which also ends the loop at once when the result is
      // empty.
      while (_cursor.moveToNext()) {
        final BankAccount _item;
        final long _tmpRowId;
        // _id and startingCheckNumber are read without a null check, unlike the text columns.
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpAccountNickname;
        // Each text column is checked with isNull first, so a SQL NULL becomes a null field rather
        // than going through getString.
        if (_cursor.isNull(_cursorIndexOfAccountNickname)) {
          _tmpAccountNickname = null;
        } else {
          _tmpAccountNickname = _cursor.getString(_cursorIndexOfAccountNickname);
        }
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        final String _tmpCheckLogo;
        if (_cursor.isNull(_cursorIndexOfCheckLogo)) {
          _tmpCheckLogo = null;
        } else {
          _tmpCheckLogo = _cursor.getString(_cursorIndexOfCheckLogo);
        }
        final String _tmpFirstPayer;
        if (_cursor.isNull(_cursorIndexOfFirstPayer)) {
          _tmpFirstPayer = null;
        } else {
          _tmpFirstPayer = _cursor.getString(_cursorIndexOfFirstPayer);
        }
        final String _tmpSecondPayer;
        if (_cursor.isNull(_cursorIndexOfSecondPayer)) {
          _tmpSecondPayer = null;
        } else {
          _tmpSecondPayer = _cursor.getString(_cursorIndexOfSecondPayer);
        }
        final String _tmpPayerAddressLine1;
        if (_cursor.isNull(_cursorIndexOfPayerAddressLine1)) {
          _tmpPayerAddressLine1 = null;
        } else {
          _tmpPayerAddressLine1 = _cursor.getString(_cursorIndexOfPayerAddressLine1);
        }
        final String _tmpPayerAddressLine2;
        if (_cursor.isNull(_cursorIndexOfPayerAddressLine2)) {
          _tmpPayerAddressLine2 = null;
        } else {
          _tmpPayerAddressLine2 = _cursor.getString(_cursorIndexOfPayerAddressLine2);
        }
        final String _tmpPayerExtraLine;
        if (_cursor.isNull(_cursorIndexOfPayerExtraLine)) {
          _tmpPayerExtraLine = null;
        } else {
          _tmpPayerExtraLine = _cursor.getString(_cursorIndexOfPayerExtraLine);
        }
        final String _tmpFraction1;
        if (_cursor.isNull(_cursorIndexOfFraction1)) {
          _tmpFraction1 = null;
        } else {
          _tmpFraction1 = _cursor.getString(_cursorIndexOfFraction1);
        }
        final String _tmpFraction2;
        if (_cursor.isNull(_cursorIndexOfFraction2)) {
          _tmpFraction2 = null;
        } else {
          _tmpFraction2 = _cursor.getString(_cursorIndexOfFraction2);
        }
        final String _tmpVoidMessage;
        if (_cursor.isNull(_cursorIndexOfVoidMessage)) {
          _tmpVoidMessage = null;
        } else {
          _tmpVoidMessage = _cursor.getString(_cursorIndexOfVoidMessage);
        }
        final String _tmpBankLogo;
        if (_cursor.isNull(_cursorIndexOfBankLogo)) {
          _tmpBankLogo = null;
        } else {
          _tmpBankLogo = _cursor.getString(_cursorIndexOfBankLogo);
        }
        final String _tmpBankName;
        if (_cursor.isNull(_cursorIndexOfBankName)) {
          _tmpBankName = null;
        } else {
          _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        }
        final String _tmpBankAddressLine1;
        if (_cursor.isNull(_cursorIndexOfBankAddressLine1)) {
          _tmpBankAddressLine1 = null;
        } else {
          _tmpBankAddressLine1 = _cursor.getString(_cursorIndexOfBankAddressLine1);
        }
        final String _tmpBankAddressLine2;
        if (_cursor.isNull(_cursorIndexOfBankAddressLine2)) {
          _tmpBankAddressLine2 = null;
        } else {
          _tmpBankAddressLine2 = _cursor.getString(_cursorIndexOfBankAddressLine2);
        }
        final String _tmpBankExtraLine;
        if (_cursor.isNull(_cursorIndexOfBankExtraLine)) {
          _tmpBankExtraLine = null;
        } else {
          _tmpBankExtraLine = _cursor.getString(_cursorIndexOfBankExtraLine);
        }
        final String _tmpRoutingNumber;
        if (_cursor.isNull(_cursorIndexOfRoutingNumber)) {
          _tmpRoutingNumber = null;
        } else {
          _tmpRoutingNumber = _cursor.getString(_cursorIndexOfRoutingNumber);
        }
        final String _tmpAccountNumber;
        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
          _tmpAccountNumber = null;
        } else {
          _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        }
        final long _tmpStartingCheckNumber;
        _tmpStartingCheckNumber = _cursor.getLong(_cursorIndexOfStartingCheckNumber);
        // Arguments must follow BankAccount's parameter order. All but the first and last are
        // Strings, so two swapped columns still compile.
        _item = new BankAccount(_tmpRowId,_tmpAccountNickname,_tmpBackground,_tmpCheckLogo,_tmpFirstPayer,_tmpSecondPayer,_tmpPayerAddressLine1,_tmpPayerAddressLine2,_tmpPayerExtraLine,_tmpFraction1,_tmpFraction2,_tmpVoidMessage,_tmpBankLogo,_tmpBankName,_tmpBankAddressLine1,_tmpBankAddressLine2,_tmpBankExtraLine,_tmpRoutingNumber,_tmpAccountNumber,_tmpStartingCheckNumber);
        // Rows are added in the order the cursor yields them. The query has no ORDER BY, so SQL
        // does not fix that order.
        _result.add(_item);
      }
      // The finally block runs before this list reaches the caller. The list holds BankAccount
      // objects built from values already read, so it stays usable after the cursor closes.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one account by its _id. The column-to-field mapping is the same as in getAll, so a
  // change to the BankAccount constructor has to be made in all three read methods that build it.
  @Override
  public final BankAccount getById(final long id) {
    // The id is passed as a bound parameter rather than pasted into the SQL text, so the same SQL
    // string serves every id.
    final String _sql = "SELECT * FROM bankAccountEntry WHERE _id = ?";
    // The second argument, 1, is the number of ? placeholders, and it must match the single
    // bindLong below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Parameter indexes start at 1. For example, id 5 gives WHERE _id = 5.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // This query runs outside any transaction begun by this DAO.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfAccountNickname = CursorUtil.getColumnIndex(_cursor, "accountNickname");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndex(_cursor, "background");
      final int _cursorIndexOfCheckLogo = CursorUtil.getColumnIndex(_cursor, "checkLogo");
      final int _cursorIndexOfFirstPayer = CursorUtil.getColumnIndex(_cursor, "firstPayer");
      final int _cursorIndexOfSecondPayer = CursorUtil.getColumnIndex(_cursor, "secondPayer");
      final int _cursorIndexOfPayerAddressLine1 = CursorUtil.getColumnIndex(_cursor, "payerAddressLine1");
      final int _cursorIndexOfPayerAddressLine2 = CursorUtil.getColumnIndex(_cursor, "payerAddressLine2");
      final int _cursorIndexOfPayerExtraLine = CursorUtil.getColumnIndex(_cursor, "payerExtraLine");
      final int _cursorIndexOfFraction1 = CursorUtil.getColumnIndex(_cursor, "fraction1");
      final int _cursorIndexOfFraction2 = CursorUtil.getColumnIndex(_cursor, "fraction2");
      final int _cursorIndexOfVoidMessage = CursorUtil.getColumnIndex(_cursor, "voidMessage");
      final int _cursorIndexOfBankLogo = CursorUtil.getColumnIndex(_cursor, "bankLogo");
      final int _cursorIndexOfBankName = CursorUtil.getColumnIndex(_cursor, "bankName");
      final int _cursorIndexOfBankAddressLine1 = CursorUtil.getColumnIndex(_cursor, "bankAddressLine1");
      final int _cursorIndexOfBankAddressLine2 = CursorUtil.getColumnIndex(_cursor, "bankAddressLine2");
      final int _cursorIndexOfBankExtraLine = CursorUtil.getColumnIndex(_cursor, "bankExtraLine");
      final int _cursorIndexOfRoutingNumber = CursorUtil.getColumnIndex(_cursor, "routingNumber");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndex(_cursor, "accountNumber");
      final int _cursorIndexOfStartingCheckNumber = CursorUtil.getColumnIndex(_cursor, "startingCheckNumber");
      // Declared final and assigned in both branches below, so every path sets it exactly once.
      final BankAccount _result;
      // Only the first row is read. When no row matches, the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpAccountNickname;
        if (_cursor.isNull(_cursorIndexOfAccountNickname)) {
          _tmpAccountNickname = null;
        } else {
          _tmpAccountNickname = _cursor.getString(_cursorIndexOfAccountNickname);
        }
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        final String _tmpCheckLogo;
        if (_cursor.isNull(_cursorIndexOfCheckLogo)) {
          _tmpCheckLogo = null;
        } else {
          _tmpCheckLogo = _cursor.getString(_cursorIndexOfCheckLogo);
        }
        final String _tmpFirstPayer;
        if (_cursor.isNull(_cursorIndexOfFirstPayer)) {
          _tmpFirstPayer = null;
        } else {
          _tmpFirstPayer = _cursor.getString(_cursorIndexOfFirstPayer);
        }
        final String _tmpSecondPayer;
        if (_cursor.isNull(_cursorIndexOfSecondPayer)) {
          _tmpSecondPayer = null;
        } else {
          _tmpSecondPayer = _cursor.getString(_cursorIndexOfSecondPayer);
        }
        final String _tmpPayerAddressLine1;
        if (_cursor.isNull(_cursorIndexOfPayerAddressLine1)) {
          _tmpPayerAddressLine1 = null;
        } else {
          _tmpPayerAddressLine1 = _cursor.getString(_cursorIndexOfPayerAddressLine1);
        }
        final String _tmpPayerAddressLine2;
        if (_cursor.isNull(_cursorIndexOfPayerAddressLine2)) {
          _tmpPayerAddressLine2 = null;
        } else {
          _tmpPayerAddressLine2 = _cursor.getString(_cursorIndexOfPayerAddressLine2);
        }
        final String _tmpPayerExtraLine;
        if (_cursor.isNull(_cursorIndexOfPayerExtraLine)) {
          _tmpPayerExtraLine = null;
        } else {
          _tmpPayerExtraLine = _cursor.getString(_cursorIndexOfPayerExtraLine);
        }
        final String _tmpFraction1;
        if (_cursor.isNull(_cursorIndexOfFraction1)) {
          _tmpFraction1 = null;
        } else {
          _tmpFraction1 = _cursor.getString(_cursorIndexOfFraction1);
        }
        final String _tmpFraction2;
        if (_cursor.isNull(_cursorIndexOfFraction2)) {
          _tmpFraction2 = null;
        } else {
          _tmpFraction2 = _cursor.getString(_cursorIndexOfFraction2);
        }
        final String _tmpVoidMessage;
        if (_cursor.isNull(_cursorIndexOfVoidMessage)) {
          _tmpVoidMessage = null;
        } else {
          _tmpVoidMessage = _cursor.getString(_cursorIndexOfVoidMessage);
        }
        final String _tmpBankLogo;
        if (_cursor.isNull(_cursorIndexOfBankLogo)) {
          _tmpBankLogo = null;
        } else {
          _tmpBankLogo = _cursor.getString(_cursorIndexOfBankLogo);
        }
        final String _tmpBankName;
        if (_cursor.isNull(_cursorIndexOfBankName)) {
          _tmpBankName = null;
        } else {
          _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        }
        final String _tmpBankAddressLine1;
        if (_cursor.isNull(_cursorIndexOfBankAddressLine1)) {
          _tmpBankAddressLine1 = null;
        } else {
          _tmpBankAddressLine1 = _cursor.getString(_cursorIndexOfBankAddressLine1);
        }
        final String _tmpBankAddressLine2;
        if (_cursor.isNull(_cursorIndexOfBankAddressLine2)) {
          _tmpBankAddressLine2 = null;
        } else {
          _tmpBankAddressLine2 = _cursor.getString(_cursorIndexOfBankAddressLine2);
        }
        final String _tmpBankExtraLine;
        if (_cursor.isNull(_cursorIndexOfBankExtraLine)) {
          _tmpBankExtraLine = null;
        } else {
          _tmpBankExtraLine = _cursor.getString(_cursorIndexOfBankExtraLine);
        }
        final String _tmpRoutingNumber;
        if (_cursor.isNull(_cursorIndexOfRoutingNumber)) {
          _tmpRoutingNumber = null;
        } else {
          _tmpRoutingNumber = _cursor.getString(_cursorIndexOfRoutingNumber);
        }
        final String _tmpAccountNumber;
        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
          _tmpAccountNumber = null;
        } else {
          _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        }
        final long _tmpStartingCheckNumber;
        _tmpStartingCheckNumber = _cursor.getLong(_cursorIndexOfStartingCheckNumber);
        _result = new BankAccount(_tmpRowId,_tmpAccountNickname,_tmpBackground,_tmpCheckLogo,_tmpFirstPayer,_tmpSecondPayer,_tmpPayerAddressLine1,_tmpPayerAddressLine2,_tmpPayerExtraLine,_tmpFraction1,_tmpFraction2,_tmpVoidMessage,_tmpBankLogo,_tmpBankName,_tmpBankAddressLine1,_tmpBankAddressLine2,_tmpBankExtraLine,_tmpRoutingNumber,_tmpAccountNumber,_tmpStartingCheckNumber);
      } else {
        // Callers must check for null. An id with no matching row, for instance one already
        // removed by delete, ends here.
        _result = null;
      }
      return _result;
    } finally {
      // Same clean-up order as getAll: the cursor is closed, then the statement released, whether
      // or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData instead of a list. The query does not run in this method itself, only later
  // inside the callable that the invalidation tracker runs.
  @Override
  public final LiveData<List<BankAccount>> observeAll() {
    final String _sql = "SELECT * FROM bankAccountEntry";
    // This statement is acquired once and reused by every rerun of the callable. It is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever bankAccountEntry is reported as changed, and each run produces
    // a new list for the LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bankAccountEntry"}, new Callable<List<BankAccount>>() {
      // Each run repeats the mapping of getAll on the shared statement and returns a list built
      // from a fresh cursor.
      @Override
      public final List<BankAccount> call() {
        // Unlike the direct reads, no transaction check is made before this query.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfAccountNickname = CursorUtil.getColumnIndex(_cursor, "accountNickname");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndex(_cursor, "background");
          final int _cursorIndexOfCheckLogo = CursorUtil.getColumnIndex(_cursor, "checkLogo");
          final int _cursorIndexOfFirstPayer = CursorUtil.getColumnIndex(_cursor, "firstPayer");
          final int _cursorIndexOfSecondPayer = CursorUtil.getColumnIndex(_cursor, "secondPayer");
          final int _cursorIndexOfPayerAddressLine1 = CursorUtil.getColumnIndex(_cursor, "payerAddressLine1");
          final int _cursorIndexOfPayerAddressLine2 = CursorUtil.getColumnIndex(_cursor, "payerAddressLine2");
          final int _cursorIndexOfPayerExtraLine = CursorUtil.getColumnIndex(_cursor, "payerExtraLine");
          final int _cursorIndexOfFraction1 = CursorUtil.getColumnIndex(_cursor, "fraction1");
          final int _cursorIndexOfFraction2 = CursorUtil.getColumnIndex(_cursor, "fraction2");
          final int _cursorIndexOfVoidMessage = CursorUtil.getColumnIndex(_cursor, "voidMessage");
          final int _cursorIndexOfBankLogo = CursorUtil.getColumnIndex(_cursor, "bankLogo");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndex(_cursor, "bankName");
          final int _cursorIndexOfBankAddressLine1 = CursorUtil.getColumnIndex(_cursor, "bankAddressLine1");
          final int _cursorIndexOfBankAddressLine2 = CursorUtil.getColumnIndex(_cursor, "bankAddressLine2");
          final int _cursorIndexOfBankExtraLine = CursorUtil.getColumnIndex(_cursor, "bankExtraLine");
          final int _cursorIndexOfRoutingNumber = CursorUtil.getColumnIndex(_cursor, "routingNumber");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndex(_cursor, "accountNumber");
          final int _cursorIndexOfStartingCheckNumber = CursorUtil.getColumnIndex(_cursor, "startingCheckNumber");
          // A new list is built on every run, so observers get a different list object after each
          // change. Code holding an old list will not see it update.
          final List<BankAccount> _result = new ArrayList<BankAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BankAccount _item;
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            final String _tmpAccountNickname;
            if (_cursor.isNull(_cursorIndexOfAccountNickname)) {
              _tmpAccountNickname = null;
            } else {
              _tmpAccountNickname = _cursor.getString(_cursorIndexOfAccountNickname);
            }
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            final String _tmpCheckLogo;
            if (_cursor.isNull(_cursorIndexOfCheckLogo)) {
              _tmpCheckLogo = null;
            } else {
              _tmpCheckLogo = _cursor.getString(_cursorIndexOfCheckLogo);
            }
            final String _tmpFirstPayer;
            if (_cursor.isNull(_cursorIndexOfFirstPayer)) {
              _tmpFirstPayer = null;
            } else {
              _tmpFirstPayer = _cursor.getString(_cursorIndexOfFirstPayer);
            }
            final String _tmpSecondPayer;
            if (_cursor.isNull(_cursorIndexOfSecondPayer)) {
              _tmpSecondPayer = null;
            } else {
              _tmpSecondPayer = _cursor.getString(_cursorIndexOfSecondPayer);
            }
            final String _tmpPayerAddressLine1;
            if (_cursor.isNull(_cursorIndexOfPayerAddressLine1)) {
              _tmpPayerAddressLine1 = null;
            } else {
              _tmpPayerAddressLine1 = _cursor.getString(_cursorIndexOfPayerAddressLine1);
            }
            final String _tmpPayerAddressLine2;
            if (_cursor.isNull(_cursorIndexOfPayerAddressLine2)) {
              _tmpPayerAddressLine2 = null;
            } else {
              _tmpPayerAddressLine2 = _cursor.getString(_cursorIndexOfPayerAddressLine2);
            }
            final String _tmpPayerExtraLine;
            if (_cursor.isNull(_cursorIndexOfPayerExtraLine)) {
              _tmpPayerExtraLine = null;
            } else {
              _tmpPayerExtraLine = _cursor.getString(_cursorIndexOfPayerExtraLine);
            }
            final String _tmpFraction1;
            if (_cursor.isNull(_cursorIndexOfFraction1)) {
              _tmpFraction1 = null;
            } else {
              _tmpFraction1 = _cursor.getString(_cursorIndexOfFraction1);
            }
            final String _tmpFraction2;
            if (_cursor.isNull(_cursorIndexOfFraction2)) {
              _tmpFraction2 = null;
            } else {
              _tmpFraction2 = _cursor.getString(_cursorIndexOfFraction2);
            }
            final String _tmpVoidMessage;
            if (_cursor.isNull(_cursorIndexOfVoidMessage)) {
              _tmpVoidMessage = null;
            } else {
              _tmpVoidMessage = _cursor.getString(_cursorIndexOfVoidMessage);
            }
            final String _tmpBankLogo;
            if (_cursor.isNull(_cursorIndexOfBankLogo)) {
              _tmpBankLogo = null;
            } else {
              _tmpBankLogo = _cursor.getString(_cursorIndexOfBankLogo);
            }
            final String _tmpBankName;
            if (_cursor.isNull(_cursorIndexOfBankName)) {
              _tmpBankName = null;
            } else {
              _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            }
            final String _tmpBankAddressLine1;
            if (_cursor.isNull(_cursorIndexOfBankAddressLine1)) {
              _tmpBankAddressLine1 = null;
            } else {
              _tmpBankAddressLine1 = _cursor.getString(_cursorIndexOfBankAddressLine1);
            }
            final String _tmpBankAddressLine2;
            if (_cursor.isNull(_cursorIndexOfBankAddressLine2)) {
              _tmpBankAddressLine2 = null;
            } else {
              _tmpBankAddressLine2 = _cursor.getString(_cursorIndexOfBankAddressLine2);
            }
            final String _tmpBankExtraLine;
            if (_cursor.isNull(_cursorIndexOfBankExtraLine)) {
              _tmpBankExtraLine = null;
            } else {
              _tmpBankExtraLine = _cursor.getString(_cursorIndexOfBankExtraLine);
            }
            final String _tmpRoutingNumber;
            if (_cursor.isNull(_cursorIndexOfRoutingNumber)) {
              _tmpRoutingNumber = null;
            } else {
              _tmpRoutingNumber = _cursor.getString(_cursorIndexOfRoutingNumber);
            }
            final String _tmpAccountNumber;
            if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
              _tmpAccountNumber = null;
            } else {
              _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            }
            final long _tmpStartingCheckNumber;
            _tmpStartingCheckNumber = _cursor.getLong(_cursorIndexOfStartingCheckNumber);
            _item = new BankAccount(_tmpRowId,_tmpAccountNickname,_tmpBackground,_tmpCheckLogo,_tmpFirstPayer,_tmpSecondPayer,_tmpPayerAddressLine1,_tmpPayerAddressLine2,_tmpPayerExtraLine,_tmpFraction1,_tmpFraction2,_tmpVoidMessage,_tmpBankLogo,_tmpBankName,_tmpBankAddressLine1,_tmpBankAddressLine2,_tmpBankExtraLine,_tmpRoutingNumber,_tmpAccountNumber,_tmpStartingCheckNumber);
            _result.add(_item);
          }
          // This list becomes the new value of the LiveData. The cursor is closed in finally
          // before that happens.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays held for the next rerun.
          _cursor.close();
        }
      }

      // The shared query is released only once the observing callable is collected.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the number of rows in bankAccountEntry as an int.
  @Override
  public final int getCount() {
    // COUNT(*) returns exactly one row, even for an empty table.
    final String _sql = "SELECT COUNT(*) FROM bankAccountEntry";
    // The 0 here is the number of placeholders. The count itself comes back as the single column
    // of the result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Like the other one-shot reads, this query runs without a transaction of its own.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst moves the cursor onto the one result row before it is read.
      if (_cursor.moveToFirst()) {
        // Column index 0 is the COUNT(*) value, the only column the query selects. For example, a
        // table holding three accounts gives 3.
        _result = _cursor.getInt(0);
      } else {
        // This is reached only if the cursor has no row; an empty table already yields 0 from the
        // query itself.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading the count throws, as in
      // the other one-shot reads.
      _cursor.close();
      _statement.release();
    }
  }
}
