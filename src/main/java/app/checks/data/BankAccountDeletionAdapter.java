package app.checks.data;

import app.check.BankAccount;

import database.AppDatabase;
import database.EntityAdapter;

import sqlite.SqlStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountDeletionAdapter extends EntityAdapter {
  @Override
  public final void bind(final SqlStatement statement, final Object item) {
    // Only rowId is bound. Any BankAccount with the same rowId deletes that row, whatever its
    // other fields hold.
    statement.bindLong(1, ((BankAccount) item).rowId);
  }

  public BankAccountDeletionAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `bankAccountEntry` WHERE `_id` = ?";
  }
}
