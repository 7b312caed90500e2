/*
 * Keeps the bank-accounts list in step with the LiveData of accounts. Each emitted list replaces
 * the contents of the listValues list passed in with the adapter, holding one label per account in
 * emission order, and the adapter is then notified. The first emission while isFirstLoad is set
 * also logs a view event with the account count.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.check.BankAccount;
import app.checkprint.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.alvetro.checkwriter.views.BankAccountsActivity;

public final class BankAccountsObserver implements Observer {
    public final ArrayAdapter adapter;
    public final BankAccountsActivity activity;
    public final List listValues;

    public BankAccountsObserver(BankAccountsActivity activity, List listValues, ArrayAdapter adapter) {
        this.activity = activity;
        this.listValues = listValues;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        BankAccountsActivity bankAccountsActivity = this.activity;
        List listValues = this.listValues;
        ArrayAdapter adapter = this.adapter;
        final List<BankAccount> bankAccounts = (List) obj;
        // The flag is cleared here, so later emissions, such as those after an edit or a delete,
        // log nothing.
        if (bankAccountsActivity.isFirstLoad) {
            Context context = bankAccountsActivity.activity;
            AppUtils.logEventWithNumber(context, "BankAccounts_View", bankAccounts.size());
            bankAccountsActivity.isFirstLoad = false;
        }
        // The list is cleared and refilled in place rather than replaced, so the list object the
        // constructor received is the one that changes. An empty emission leaves it empty and
        // still notifies the adapter.
        listValues.clear();
        // collectionSizeOrDefault presizes the new list to the input's size, or to 10 when the
        // input is not a Collection.
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(bankAccounts, 10));
        for (BankAccount bankAccount : bankAccounts) {
            String str;
            // A blank nickname, meaning empty or whitespace only, falls back to the bank name. For
            // example, a nickname of two spaces with the bank name First shows First.
            if (!StringsKt.isBlank(bankAccount.accountNickname)) {
                str = bankAccount.accountNickname;
            } else {
                str = bankAccount.bankName;
            }
            arrayList.add(str);
        }
        listValues.addAll(arrayList);
        adapter.notifyDataSetChanged();
    }
}
