/*
 * Applies the bank account the user taps in a dialog list to the main screen, picking the entry of
 * the given list at the tapped index; the list must be in the same order as the dialog's items.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import java.util.List;

import app.check.BankAccount;
import org.alvetro.checkwriter.views.MainActivity;

public final class BankAccountSelectListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;
    public final List bankAccounts;

    public BankAccountSelectListener(MainActivity mainActivity, List bankAccounts) {
        this.mainActivity = mainActivity;
        this.bankAccounts = bankAccounts;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.mainActivity;

        List bankAccounts = this.bankAccounts;
        // `which` is the tapped row's index, so an index outside the list throws
        // IndexOutOfBoundsException.
        mainActivity.applyAccount((BankAccount) bankAccounts.get(which));
    }
}
