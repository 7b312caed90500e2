/*
 * Inserts a BankAccount as one row of bankAccountEntry. Room compiles the query from createQuery
 * once and reuses it. For each entity it calls bind, which fills the 20 placeholders in the same
 * order as the column list. Index 1 is _id, indexes 2 to 19 are the text fields, and index 20 is
 * startingCheckNumber.
 */
package app.checks.data;

import app.check.BankAccount;

import org.alvetro.checkwriter.helpers.database.AppDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountInsertionAdapter extends EntityInsertionAdapter<BankAccount> {
  @Override
  public final void bind(final SupportSQLiteStatement statement, final BankAccount entity) {
    // The query wraps this value in nullif(?, 0), so a rowId of 0 is written as NULL rather than
    // 0. For example, rowId 0 gives NULL in _id, while rowId 12 stays 12.
    statement.bindLong(1, entity.rowId);
    // Every String field is checked for null first, because bindString does not accept null. A
    // null field is stored as SQL NULL, and the same pattern repeats through index 19.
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
    // startingCheckNumber is bound as a number with no null check, unlike the text columns above.
    statement.bindLong(20, entity.startingCheckNumber);
  }

  public BankAccountInsertionAdapter(final AppDatabase database) {
    super(database);
  }

  // OR IGNORE makes SQLite skip a row that breaks a constraint, such as a duplicate _id, without
  // raising an error. The existing row then stays unchanged. Placeholder positions must stay in
  // step with the bind indexes if a column is added or reordered.
  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `bankAccountEntry` (`_id`,`accountNickname`,`background`,`checkLogo`,`firstPayer`,`secondPayer`,`payerAddressLine1`,`payerAddressLine2`,`payerExtraLine`,`fraction1`,`fraction2`,`voidMessage`,`bankLogo`,`bankName`,`bankAddressLine1`,`bankAddressLine2`,`bankExtraLine`,`routingNumber`,`accountNumber`,`startingCheckNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
