/*
 * Rewrites every column of an existing bankAccountEntry row from a BankAccount. Room compiles the
 * UPDATE once and calls bind per entity. Placeholders 1 to 20 take the new column values in the
 * SET order. Placeholder 21 takes the key in the WHERE clause.
 */
package app.checks.data;

import app.check.BankAccount;

import org.alvetro.checkwriter.helpers.database.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountUpdateAdapter extends EntityDeletionOrUpdateAdapter<BankAccount> {
  @Override
  public final void bind(final SupportSQLiteStatement statement, final BankAccount entity) {
    // _id is also set from rowId, the same value used in the WHERE clause, so the key is written
    // back unchanged. For example, rowId 5 gives SET _id = 5 ... WHERE _id = 5.
    statement.bindLong(1, entity.rowId);
    // A null text field is bound with bindNull, which clears that column to SQL NULL. bindString
    // does not take null.
    if (entity.accountNickname == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.accountNickname);
    }
    if (entity.background == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.background);
    }
    if (entity.checkLogo == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.checkLogo);
    }
    if (entity.firstPayer == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.firstPayer);
    }
    if (entity.secondPayer == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.secondPayer);
    }
    if (entity.payerAddressLine1 == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.payerAddressLine1);
    }
    if (entity.payerAddressLine2 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.payerAddressLine2);
    }
    if (entity.payerExtraLine == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.payerExtraLine);
    }
    if (entity.fraction1 == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.fraction1);
    }
    if (entity.fraction2 == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.fraction2);
    }
    if (entity.voidMessage == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.voidMessage);
    }
    if (entity.bankLogo == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.bankLogo);
    }
    if (entity.bankName == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.bankName);
    }
    if (entity.bankAddressLine1 == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.bankAddressLine1);
    }
    if (entity.bankAddressLine2 == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, entity.bankAddressLine2);
    }
    if (entity.bankExtraLine == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, entity.bankExtraLine);
    }
    if (entity.routingNumber == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.routingNumber);
    }
    if (entity.accountNumber == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, entity.accountNumber);
    }
    // Bound as a number with no null check, unlike the text fields above.
    statement.bindLong(20, entity.startingCheckNumber);
    // The WHERE key has no nullif here, unlike the insert. A rowId of 0 therefore matches only a
    // row whose _id is 0, if there is one.
    statement.bindLong(21, entity.rowId);
  }

  public BankAccountUpdateAdapter(final AppDatabase database) {
    super(database);
  }

  // OR IGNORE means a constraint violation on a row leaves that row as it was, with no error. The
  // 21 placeholders must stay aligned with bind's indexes.
  @Override
  public final String createQuery() {
    return "UPDATE OR IGNORE `bankAccountEntry` SET `_id` = ?,`accountNickname` = ?,`background` = ?,`checkLogo` = ?,`firstPayer` = ?,`secondPayer` = ?,`payerAddressLine1` = ?,`payerAddressLine2` = ?,`payerExtraLine` = ?,`fraction1` = ?,`fraction2` = ?,`voidMessage` = ?,`bankLogo` = ?,`bankName` = ?,`bankAddressLine1` = ?,`bankAddressLine2` = ?,`bankExtraLine` = ?,`routingNumber` = ?,`accountNumber` = ?,`startingCheckNumber` = ? WHERE `_id` = ?";
  }
}
