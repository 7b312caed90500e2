/*
 * Opens the bank-accounts screen from a main-screen dialog after logging an analytics event.
 * Unlike the add-account listeners, it launches through the activity's
 * bankAccountsActivityResultLauncher, so the main screen's registered callback receives the result
 * when that screen finishes.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.checkprint.AppUtils;
import org.alvetro.checkwriter.views.BankAccountsActivity;
import org.alvetro.checkwriter.views.MainActivity;

public final class OpenBankAccountsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenBankAccountsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        Activity activity = mainActivity.activity;
        AppUtils.logEventWithBundle(activity, "Main_BankAccounts", null);
        Intent intent = new Intent(activity, BankAccountsActivity.class);
        ActivityResultLauncher<Intent> launcher = mainActivity.bankAccountsActivityResultLauncher;
        launcher.launch(intent);
    }
}
