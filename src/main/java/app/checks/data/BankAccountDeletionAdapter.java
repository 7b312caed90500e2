/*
 * Deletes a single bank account row chosen by its _id. Room compiles the query once and calls bind
 * for each entity so its rowId fills the one placeholder.
 */
package app.checks.data;

import app.check.BankAccount;

import org.alvetro.checkwriter.helpers.database.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountDeletionAdapter extends EntityDeletionOrUpdateAdapter<BankAccount> {
  @Override
  public final void bind(final SupportSQLiteStatement statement, final BankAccount item) {
    // Only rowId is read, so the delete hits whichever row has that key, whatever the item's other
    // fields hold.
    statement.bindLong(1, item.rowId);
  }

  public BankAccountDeletionAdapter(final AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `bankAccountEntry` WHERE `_id` = ?";
  }
}
