/*
 * Holds a reusable Room statement that deletes every row of bankAccountEntry; the SQL has no
 * placeholders, so nothing is bound before it runs.
 */
package app.checks.data;

import org.alvetro.checkwriter.helpers.database.AppDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountDeleteAllAdapter extends SharedSQLiteStatement {
  public BankAccountDeleteAllAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM bankAccountEntry";
    return _query;
  }
}
