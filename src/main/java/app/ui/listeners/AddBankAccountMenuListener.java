/*
 * Dialog-button handler on the main screen that logs an analytics event and opens the bank-account
 * editor. It ignores which button was pressed, so every button wired to it does the same thing.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.checkprint.AppUtils;
import org.alvetro.checkwriter.views.MainActivity;
import org.alvetro.checkwriter.views.ManageBankAccountActivity;

public final class AddBankAccountMenuListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AddBankAccountMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        // The launch goes through the activity held in MainActivity's activity field rather than
        // the dialog, so the editor opens on top of that activity.
        Activity activity = mainActivity.activity;
        AppUtils.logEventWithBundle(activity, "Main_AddBankAccount", null);
        Intent intent = new Intent(activity, ManageBankAccountActivity.class);
        activity.startActivity(intent);
    }
}
