/*
 * Handles a tap on a row of the bank-accounts list. The tapped position indexes the current value
 * of the activity's bank-accounts LiveData, and the account found there is passed to
 * onBankAccountClicked.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.check.BankAccount;
import org.alvetro.checkwriter.views.BankAccountsActivity;

public final class BankAccountItemClickListener implements AdapterView.OnItemClickListener {
    public final BankAccountsActivity activity;

    public BankAccountItemClickListener(BankAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BankAccountsActivity bankAccountsActivity = this.activity;
        LiveData liveData = bankAccountsActivity.bankAccountsLiveData;
        // The list is read at tap time, so the position must match the order in which rows are
        // shown; BankAccountsObserver fills its display list from this same list in the same
        // order. If the LiveData has not yet delivered a value, the tap is ignored.
        List list = (List) liveData.getValue();
        BankAccount bankAccount;
        if (list != null) {
            bankAccount = (BankAccount) list.get(position);
        } else {
            bankAccount = null;
        }
        if (bankAccount != null) {
            bankAccountsActivity.onBankAccountClicked(bankAccount);
        }
    }
}
