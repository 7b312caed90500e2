/*
 * On click, loads every bank account from the database and shows a dialog that cannot be
 * cancelled. If accounts exist, it lists their labels and offers a manage button. If none exist,
 * it shows a message and an add-account button. Picking a list item gives the full account list to
 * BankAccountSelectListener, so list positions must match the order getAll returned.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import app.check.BankAccount;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.alvetro.checkwriter.views.MainActivity;

public final class AccountPickerClickListener implements View.OnClickListener
{
	public final MainActivity activity;

	public AccountPickerClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		final MainActivity self = this.activity;

		Intrinsics.checkNotNullParameter(self, "this$0");

		List<BankAccount> accounts = AppDatabase.Companion
			.getInstance(self.activity).getBankAccountDao().getAll();

		final ArrayList<String> accountsList = new ArrayList<>();

		// This is only a capacity hint: collectionSizeOrDefault gives the collection's size, or 10
		// when the input is not a Collection.
		final ArrayList<String> accountNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accounts, 10));

		// Prefer the nickname, fall back to the bank name when it is blank
		for (final BankAccount account : accounts) {
			// Labels are added in the same order as the accounts, so the adapter position of a
			// label equals the index of its account in accounts.
			accountNames.add(!StringsKt.isBlank(account.accountNickname) ? account.accountNickname : account.bankName);
		}

		accountsList.addAll(accountNames);

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(self.activity,
				android.R.layout.simple_list_item_1, accountsList);

		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(self.activity);

		builder.setTitle(R.string.chooseBankAccountTitle);

		// Emptiness decides both the dialog body and the neutral button. With no accounts there is
		// nothing to pick, so the dialog offers to add one instead.
		final boolean isAccountsEmpty = accountsList.isEmpty();

		if (!isAccountsEmpty) {
			builder.setAdapter(arrayAdapter, new BankAccountSelectListener(self, accounts));
			builder.setNeutralButton(R.string.manageBankAccounts, new OpenBankAccountsListener(self));
		} else {
			builder.setMessage(R.string.noBankAccountsMessage);
			builder.setNeutralButton(R.string.addBankAccount, new AddBankAccountMenuListener(self));
		}

		builder.setNegativeButton(R.string.cancel, NoOpDismissListener.instance);

		final Dialog chooseAccountDialog = builder.create();

		// Back presses and outside taps no longer close the dialog, so it closes only through its
		// buttons or its list.
		chooseAccountDialog.setCancelable(false);
		chooseAccountDialog.setCanceledOnTouchOutside(false);
		chooseAccountDialog.show();
	}
}
