/*
 * One dialog-button handler shared by two confirmations and selected by kind. Kind 0 deletes a
 * bank account on the bank-accounts screen; any other kind asks the main screen to show the
 * privacy policy if needed. owner and payload are cast according to kind, so the caller must pair
 * them: a BankAccountsActivity with a BankAccount for 0, or a MainActivity with an Activity
 * otherwise.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.check.BankAccount;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.alvetro.checkwriter.views.BankAccountsActivity;
import org.alvetro.checkwriter.views.MainActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 is matched explicitly; every other value takes the
     * main-screen path.
     */
    public final int kind;
    public final AppCompatActivity owner;
    public final Object payload;

    public ConfirmDialogListener(AppCompatActivity owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                BankAccountsActivity bankAccountsActivity = (BankAccountsActivity) this.owner;
                BankAccount bankAccount = (BankAccount) this.payload;
                AppDatabase.Companion companion = AppDatabase.Companion;
                BankAccountsActivity context = bankAccountsActivity.activity;
                companion.getInstance(context).getBankAccountDao().delete(bankAccount);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // If the deleted account was the saved default, matched by rowId, the default is
                // reset to -1. That is the same value getLong returns when no default was ever
                // saved, so the preference no longer points at a removed row.
                if (sharedPreferences.getLong(bankAccountsActivity.getString(R.string.defaultBankAccountIdKey), -1L) == bankAccount.rowId) {
                    sharedPreferences.edit().putLong(bankAccountsActivity.getString(R.string.defaultBankAccountIdKey), -1L).apply();
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.owner;
                Activity activity = (Activity) this.payload;
                mainActivity.showPrivacyPolicyIfNeeded(activity);
                return;
        }
    }
}
