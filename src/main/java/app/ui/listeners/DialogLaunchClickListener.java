/*
 * One click handler whose type code picks what a click does on its owner: type 0 opens a date
 * picker on the main screen, and any other value starts saving a bank account. The owner is cast
 * to the screen the type expects, so a mismatched pair throws ClassCastException on click. The
 * save path checks the required fields and asks for confirmation; SaveBankAccountListener writes
 * the account only after OK.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import app.checkprint.AppUtils;
import kotlin.text.StringsKt;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.MainActivity;
import org.alvetro.checkwriter.views.ManageBankAccountActivity;

public final class DialogLaunchClickListener implements View.OnClickListener {

    public final int type;
    public final AppCompatActivity owner;

    public DialogLaunchClickListener(AppCompatActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                // The picker opens on today's device date, not on a date chosen earlier.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dlg = new DatePickerDialog(
                    mainActivity.activity,
                    new DateSetListener(mainActivity),
                    year, month, day
                );
                // The neutral button adds a clear action, handled by ClearDateDialogListener, next
                // to the picker's normal buttons.
                dlg.setButton(DatePickerDialog.BUTTON_NEUTRAL, mainActivity.getString(R.string.clear), new ClearDateDialogListener(mainActivity));
                dlg.show();
                return;
            default:
                ManageBankAccountActivity manageBankAccountActivity = (ManageBankAccountActivity) owner;
                AppUtils.logEventWithBundle(manageBankAccountActivity.activity, "ManageBankAccount_Save", null);
                if (StringsKt.trim(String.valueOf(manageBankAccountActivity.binding.holderLine1Text.getText())).length() > 0 && StringsKt.trim(String.valueOf(manageBankAccountActivity.binding.holderLine3Text.getText())).length() > 0 && StringsKt.trim(String.valueOf(manageBankAccountActivity.binding.holderLine4Text.getText())).length() > 0 && StringsKt.trim(String.valueOf(manageBankAccountActivity.binding.bankLine1Text.getText())).length() > 0 && StringsKt.trim(String.valueOf(manageBankAccountActivity.binding.routingNumberText.getText())).length() > 0 && StringsKt.trim(String.valueOf(manageBankAccountActivity.binding.accountNumberText.getText())).length() > 0 && StringsKt.trim(String.valueOf(manageBankAccountActivity.binding.nextCheckNumberText.getText())).length() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(manageBankAccountActivity.activity);
                    builder.setMessage(R.string.bankAccountConfirmSaveMessage);
                    builder.setPositiveButton(R.string.ok, new SaveBankAccountListener(manageBankAccountActivity));
                    builder.setNegativeButton(R.string.cancel, null);
                    Dialog dialog = builder.create();
                    // The back key and taps outside can't close it, so the dialog ends only
                    // through OK or Cancel.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    AppUtils.showToast(manageBankAccountActivity.activity, manageBankAccountActivity.getString(R.string.fillBankRequiredFieldsMessage));
                }
                return;
        }
    }
}
