package app.checks.data;

import database.AppDatabase;
import database.SharedStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountDeleteAllAdapter extends SharedStatement {
  public BankAccountDeleteAllAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM bankAccountEntry";
    return _query;
  }
}
