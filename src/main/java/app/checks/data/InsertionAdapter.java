/*
 * Binds one Check into the INSERT OR IGNORE that insert and insertAll in CheckEntryDaoImpl run,
 * once per entity inside their transaction.
 */
package app.checks.data;

import app.check.Check;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Builds the insert for one Check. bind() fills placeholders 1 to 10 in the same order as the
 * column list in createQuery().
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Check> {
    public InsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL for _id, so with an integer primary key the
        // database assigns the next id, while a rowId such as 7 is stored as 7. OR IGNORE means a
        // row that would break a uniqueness constraint, such as an _id already in use, is not
        // written and raises no error.
        return "INSERT OR IGNORE INTO `checkEntry` (`_id`,`bankAccountId`,`date`,`payee`,`amountNumbers`,`amountWords`,`memo`,`signature`,`checkNumber`,`writingDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Check entity) {
        // rowId is bound as given. The change from 0 to NULL happens in the SQL, not here.
        statement.bindLong(1, entity.rowId);
        statement.bindLong(2, entity.bankAccountId);
        statement.bindLong(3, entity.date);
        // Null text fields go through bindNull with the same index. Others go through bindString.
        if (entity.payee == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.payee);
        }
        if (entity.amountNumbers == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.amountNumbers);
        }
        if (entity.amountWords == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.amountWords);
        }
        if (entity.memo == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.memo);
        }
        if (entity.signature == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.signature);
        }
        if (entity.checkNumber == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.checkNumber);
        }
        statement.bindLong(10, entity.writingDate);
    }
}
