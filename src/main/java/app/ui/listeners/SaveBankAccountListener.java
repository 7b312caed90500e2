/*
 * Runs when the save confirmation is accepted. It reads the bank account form and inserts a new
 * account or updates the one being edited. On success it records whether this is the default
 * account, shows a success message and closes the screen; on failure it shows an already-exists
 * message and the screen stays open. An insert writes the new id back into the activity's
 * bankAccountId, which the default-account preference then uses.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.check.BankAccount;
import app.checkprint.AppUtils;
import kotlin.text.StringsKt;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.alvetro.checkwriter.views.ManageBankAccountActivity;

public final class SaveBankAccountListener implements DialogInterface.OnClickListener {

    public final ManageBankAccountActivity manageBankAccountActivity;

    public SaveBankAccountListener(ManageBankAccountActivity manageBankAccountActivity) {
        this.manageBankAccountActivity = manageBankAccountActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ManageBankAccountActivity manageBankAccountActivity = this.manageBankAccountActivity;
        // falls back to 1000 when the field is empty or not a number
        long nextCheckNumber;
        // The trimmed text is tested and parsed. Non-digits or values beyond the long range throw
        // and fall back to 1000.
        if (StringsKt.trim(String.valueOf(manageBankAccountActivity.binding.nextCheckNumberText.getText())).length() > 0) {
            try {
                // For example, " 1042 " gives 1042, "10a" is logged and gives 1000, and a signed
                // value such as "-5" parses as it is.
                nextCheckNumber = Long.parseLong(String.valueOf(manageBankAccountActivity.binding.nextCheckNumberText.getText()).trim());
            } catch (NumberFormatException ex) {
                AppUtils.logException(ex, true);
                nextCheckNumber = 1000L;
            }
        } else {
            nextCheckNumber = 1000L;
        }
        // bankAccount is set only in the insert branch; rowsChanged ends as 1 or 0 and decides
        // which outcome follows.
        BankAccount bankAccount = null;
        int rowsChanged = 0;
        if (manageBankAccountActivity.isNewAccount) {
            AppDatabase database = AppDatabase.Companion.getInstance(manageBankAccountActivity.activity);
            // The id passed here is 0, while the update branch passes the existing id. Text fields
            // are trimmed through TextFieldUtils, and the three image pickers give their URIs as
            // strings.
            bankAccount = new BankAccount(0L, TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.accountNameText), manageBankAccountActivity.binding.backgroundImagePicker.getImageUri().toString(), manageBankAccountActivity.binding.checkLogoImagePicker.getImageUri().toString(), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine1Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine2Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine3Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine4Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine5Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine6Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine7Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine8Text), manageBankAccountActivity.binding.bankLogoImagePicker.getImageUri().toString(), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.bankLine1Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.bankLine2Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.bankLine3Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.bankLine4Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.routingNumberText), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.accountNumberText), nextCheckNumber);
            manageBankAccountActivity.bankAccountId = database.getBankAccountDao().insert(bankAccount);
            // A returned id of -1 counts as failure; any other id counts as one inserted row and
            // is kept as the account's id.
            rowsChanged = manageBankAccountActivity.bankAccountId != -1L ? 1 : 0;
        } else {
            // Uses the same field mapping as the insert, but keyed on the existing bankAccountId.
            int rowsUpdated = AppDatabase.Companion.getInstance(manageBankAccountActivity.activity).getBankAccountDao().update(
                new BankAccount(manageBankAccountActivity.bankAccountId, TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.accountNameText), manageBankAccountActivity.binding.backgroundImagePicker.getImageUri().toString(), manageBankAccountActivity.binding.checkLogoImagePicker.getImageUri().toString(), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine1Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine2Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine3Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine4Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine5Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine6Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine7Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.holderLine8Text), manageBankAccountActivity.binding.bankLogoImagePicker.getImageUri().toString(), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.bankLine1Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.bankLine2Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.bankLine3Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.bankLine4Text), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.routingNumberText), TextFieldUtils.getTrimmedText(manageBankAccountActivity.binding.accountNumberText), nextCheckNumber)
            );
            // Exactly one updated row means success; zero, or any other count, is treated as
            // failure.
            rowsChanged = rowsUpdated == 1 ? 1 : 0;
        }
        if (rowsChanged != 0) {
            long id = manageBankAccountActivity.bankAccountId;
            boolean makeDefault = manageBankAccountActivity.binding.defaultAccountCheckBox.isChecked();
            // apply() saves the change in the background without blocking the click.
            SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    manageBankAccountActivity.activity);
            // A checked box stores this id as the default. An unchecked box resets the preference
            // to -1 only when this account was the default, so another account's default setting
            // is left alone.
            if (makeDefault) {
                localSharedPreferences.edit().putLong(manageBankAccountActivity.getString(R.string.defaultBankAccountIdKey), id).apply();
            } else if (localSharedPreferences.getLong(manageBankAccountActivity.getString(R.string.defaultBankAccountIdKey), -1L) == id) {
                localSharedPreferences.edit().putLong(manageBankAccountActivity.getString(R.string.defaultBankAccountIdKey), -1L).apply();
            }
            AppUtils.showToast(manageBankAccountActivity.activity, manageBankAccountActivity.getString(R.string.bankAccountSavedSuccessfullyMessage));
            // finish runs only after success, so a failed save keeps the form and its input.
            manageBankAccountActivity.finish();
        } else {
            AppUtils.showToast(manageBankAccountActivity.activity, manageBankAccountActivity.getString(R.string.bankAccountAlreadyExistsMessage));
        }
    }
}
