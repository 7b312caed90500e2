/*
 * Handles a tap on the add button of the bank-accounts screen. It records an analytics event
 * against the activity's context, then opens the bank-account editor with a plain intent that
 * carries no extras.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.checkprint.AppUtils;
import org.alvetro.checkwriter.views.BankAccountsActivity;
import org.alvetro.checkwriter.views.ManageBankAccountActivity;

public final class AddBankAccountClickListener implements View.OnClickListener {
    public final BankAccountsActivity activity;

    public AddBankAccountClickListener(BankAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BankAccountsActivity bankAccountsActivity = this.activity;
        // The activity's own activity field supplies the context for both the event and the
        // intent.
        Context context = bankAccountsActivity.activity;
        AppUtils.logEventWithBundle(context, "BankAccounts_Add", null);
        bankAccountsActivity.startActivity(new Intent(context, ManageBankAccountActivity.class));
    }
}
