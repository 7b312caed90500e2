/*
 * Supplies the one SQL text, a DELETE of every checkEntry row, that deleteAll acquires, runs and
 * releases.
 */
package app.checks.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearStatement extends SharedSQLiteStatement {
    public ClearStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM checkEntry";
    }
}
