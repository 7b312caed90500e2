/*
 * Binds one Check into the UPDATE OR IGNORE that update and updateAll run, replacing all ten
 * columns of the row whose _id equals its rowId.
 */
package app.checks.data;

import app.check.Check;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Check> {
    public UpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Placeholders 1 to 10 carry the new column values and 11 is the WHERE key. Both 1 and 11
        // get rowId, so _id is rewritten to its own value. If the new values would break a
        // uniqueness constraint, OR IGNORE leaves that row as it was and the count gains 0.
        return "UPDATE OR IGNORE `checkEntry` SET `_id` = ?,`bankAccountId` = ?,`date` = ?,`payee` = ?,`amountNumbers` = ?,`amountWords` = ?,`memo` = ?,`signature` = ?,`checkNumber` = ?,`writingDate` = ? WHERE `_id` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Check entity) {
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
        // A rowId that matches no row updates nothing and yields 0, not an error.
        statement.bindLong(11, entity.rowId);
    }
}
