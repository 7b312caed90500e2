/*
 * Fills the account form from the database when an id arrives, and sets the default checkbox from
 * the stored default-account preference. A missing id reads as -1 and gives a new, empty form. The
 * checkbox listener and the save listener are attached only after this loading. Save goes to
 * DialogLaunchClickListener with type 1.
 */
package org.alvetro.checkwriter.views

import android.net.Uri
import android.os.Bundle
import android.provider.BaseColumns
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.checkprint.AppUtils
import app.ui.listeners.DialogLaunchClickListener
import app.ui.listeners.ManageAccountCheckedListener
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.databinding.ActivityManageBankAccountBinding
import org.alvetro.checkwriter.helpers.database.AppDatabase

/**
 * Adds a bank account, or edits the one whose id comes in the _id extra. Save checks the
 * required fields and asks for a confirmation (DialogLaunchClickListener type 1), then
 * SaveBankAccountListener stores it.
 */
class ManageBankAccountActivity : AppCompatActivity() {
    lateinit var binding: ActivityManageBankAccountBinding
    lateinit var activity: ManageBankAccountActivity

    @JvmField var isNewAccount = true
    /**
     * This is -1 when the intent carries no _id extra, and onCreate takes that to mean adding an
     * account.
     */
    @JvmField var bankAccountId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageBankAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this

        bankAccountId = intent.getLongExtra(BaseColumns._ID, -1L)
        // For example, no extra gives -1, so isNewAccount is true and the title is addBankAccount;
        // an extra of 7 loads row 7 with the editBankAccount title.
        isNewAccount = bankAccountId == -1L
        AppUtils.logEventWithString(activity, "ManageBankAccount_View", "type", if (isNewAccount) "new" else "existing")
        setTitle(if (isNewAccount) R.string.addBankAccount else R.string.editBankAccount)

        if (!isNewAccount) {
            // For a row that no longer exists this returns null. The form then stays empty while
            // isNewAccount remains false.
            val account = AppDatabase.getInstance(activity).getBankAccountDao().getById(bankAccountId)
            if (account != null) {
                binding.accountNameText.setText(account.accountNickname)
                // Setting imageUri makes each picker call setImageURI with the parsed value, and a
                // failure there is logged rather than thrown.
                binding.backgroundImagePicker.imageUri = Uri.parse(account.background)
                binding.checkLogoImagePicker.imageUri = Uri.parse(account.checkLogo)
                binding.holderLine1Text.setText(account.firstPayer)
                binding.holderLine2Text.setText(account.secondPayer)
                binding.holderLine3Text.setText(account.payerAddressLine1)
                binding.holderLine4Text.setText(account.payerAddressLine2)
                binding.holderLine5Text.setText(account.payerExtraLine)
                binding.holderLine6Text.setText(account.fraction1)
                binding.holderLine7Text.setText(account.fraction2)
                binding.holderLine8Text.setText(account.voidMessage)
                binding.bankLogoImagePicker.imageUri = Uri.parse(account.bankLogo)
                binding.bankLine1Text.setText(account.bankName)
                binding.bankLine2Text.setText(account.bankAddressLine1)
                binding.bankLine3Text.setText(account.bankAddressLine2)
                binding.bankLine4Text.setText(account.bankExtraLine)
                binding.routingNumberText.setText(account.routingNumber)
                binding.accountNumberText.setText(account.accountNumber)
                // The numeric starting check number goes into the field as its decimal text, so
                // 1001 becomes "1001".
                binding.nextCheckNumberText.setText(account.startingCheckNumber.toString())
            }
            // The default account is kept as an id in the preferences. The box is checked only
            // when that id equals this account's id, and the -1 fallback cannot match because this
            // branch runs only for an id other than -1.
            val defaultId = PreferenceManager.getDefaultSharedPreferences(activity)
                .getLong(getString(R.string.defaultBankAccountIdKey), -1L)
            binding.defaultAccountCheckBox.isChecked = defaultId == bankAccountId
        }

        // Set after loading, so that filling the form is not taken for a user change.
        binding.defaultAccountCheckBox.setOnCheckedChangeListener(ManageAccountCheckedListener(this))
        binding.saveButton.setOnClickListener(DialogLaunchClickListener(this, 1))
    }

    /**
     * The default switch changed; SaveBankAccountListener reads its state when saving.
     */
    fun onDefaultAccountCheckedChanged(isChecked: Boolean) {
        // This only logs the new state. The preference is not changed here.
        AppUtils.logEventWithString(activity, "ManageBankAccount_Default", "checked", isChecked.toString())
    }
}
