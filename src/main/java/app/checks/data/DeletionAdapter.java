/*
 * Binds one Check's rowId into the delete-by-id statement that delete runs through handle() and
 * that deleteChecks reuses across a list. Values in the Check's other fields never affect which
 * row is removed.
 */
package app.checks.data;

import app.check.Check;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeletionAdapter extends EntityDeletionOrUpdateAdapter<Check> {
    public DeletionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Deletes by _id only. bind() fills the single placeholder with rowId.
        return "DELETE FROM `checkEntry` WHERE `_id` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Check entity) {
        statement.bindLong(1, entity.rowId);
    }
}
