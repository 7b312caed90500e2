/*
 * Drives the bank-account screens end to end under Robolectric. Each test starts the main
 * activity, opens the account list through the drawer, then builds the add or edit form from
 * whatever intent the list started. Forms are filled through their view bindings and saved through
 * the confirmation dialog. Results are then checked in three places: rows read straight from the
 * DAO, the default-account id in shared preferences, and the list's adapter. The list loads in the
 * background, so adapter counts are polled with waitFor rather than read once.
 */
package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import java.util.List;

import app.check.BankAccount;
import org.alvetro.checkwriter.views.BankAccountsActivity;
import org.alvetro.checkwriter.views.MainActivity;
import org.alvetro.checkwriter.views.ManageBankAccountActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 and 13: list, add, edit and delete bank accounts. */
@RunWith(RobolectricTestRunner.class)
public class BankAccountsScreenTest {
    /**
     * JUnit applies the rule around setUp as well as the test, so the main activity in setUp opens
     * against the rule's database, and every test can count rows from zero.
     */
    @Rule
    public final TestSupport.FreshDatabase database = new TestSupport.FreshDatabase();

    /**
     * Kept so that preferences can be read through it and so that the list's closing can be
     * reported back to it as a result.
     */
    private MainActivity main;
    /**
     * Kept for the last step of addTwoAccountsAndListThem, which delivers a result to main for
     * this same intent.
     */
    private Intent listIntent;
    private BankAccountsActivity list;

    @Before
    public void setUp() {
        main = TestSupport.startMain();
        // chooseDrawerItem returns the intent main actually started for the Bank Accounts item, so
        // the list is built from that intent rather than a hand-made one.
        listIntent = TestSupport.chooseDrawerItem(main, R.id.bankAccounts);
        list = Robolectric.buildActivity(BankAccountsActivity.class, listIntent).setup().get();
    }

    /**
     * Goes through the list's add button so the form gets the intent the list builds;
     * getNextStartedActivity takes that intent off the queue, so each call sees only its own
     * click.
     */
    private ManageBankAccountActivity openAddForm() {
        list.binding.addBankAccountButton.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ManageBankAccountActivity.class, intent).setup().get();
    }

    private static void fill(ManageBankAccountActivity form, String nickname, String bank, boolean isDefault) {
        form.binding.accountNameText.setText(nickname);
        form.binding.holderLine1Text.setText("Jane Doe");
        form.binding.holderLine3Text.setText("1 Main St");
        form.binding.holderLine4Text.setText("Springfield");
        form.binding.bankLine1Text.setText(bank);
        form.binding.routingNumberText.setText("123456789");
        form.binding.accountNumberText.setText("987654");
        // Stored as the account's startingCheckNumber, which addTwoAccountsAndListThem checks as
        // 101.
        form.binding.nextCheckNumberText.setText("101");
        form.binding.defaultAccountCheckBox.setChecked(isDefault);
    }

    /** Taps Save and confirms; returns whether the confirmation was asked. */
    private static boolean save(ManageBankAccountActivity form) {
        // Clears the dialog from any earlier save, so a null result below means this tap showed no
        // confirmation, as when validation fails and only a toast appears.
        ShadowAlertDialog.reset();
        form.binding.saveButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        if (confirm == null) return false;
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Called before returning so callers check the toast and the database only after the
        // confirmed save has been processed.
        TestSupport.idle();
        return true;
    }

    /**
     * Reads the DAO directly, so assertions see what was stored, not what the list shows.
     */
    private List<BankAccount> accounts() {
        return TestSupport.database().getBankAccountDao().getAll();
    }

    private long defaultId() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // -1 is the fallback when no default is stored; the tests compare against -1 to mean that
        // no account is the default.
        return prefs.getLong(main.getString(R.string.defaultBankAccountIdKey), -1L);
    }

    @Test
    public void addTwoAccountsAndListThem() throws Exception {
        ManageBankAccountActivity form = openAddForm();
        fill(form, "Household", "First Bank", true);
        // The image picker opens the system picker and keeps the picked image.
        form.binding.checkLogoImagePicker.performClick();
        // The picker is started for a result, so the captured intent is handed back with
        // receiveResult and RESULT_OK, just as if an image had been chosen.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri logo = Uri.parse("content://media/external/images/1");
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(logo));
        assertTrue(save(form));
        assertEquals(main.getString(R.string.bankAccountSavedSuccessfullyMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        ManageBankAccountActivity second = openAddForm();
        fill(second, "", "Second Bank", false);
        assertTrue(save(second));
        assertTrue(second.isFinishing());

        List<BankAccount> saved = accounts();
        assertEquals(2, saved.size());
        // The DAO's row order is not relied on, so the nickname decides which row is the Household
        // account.
        BankAccount household = saved.get(0).accountNickname.equals("Household") ? saved.get(0) : saved.get(1);
        assertEquals(logo.toString(), household.checkLogo);
        assertEquals(101L, household.startingCheckNumber);
        // Ticking the default box stores that row's rowId under the default-account preference
        // key.
        assertEquals(household.rowId, defaultId());
        // Labels: the nickname, or the bank name when it is blank.
        TestSupport.waitFor(() -> list.binding.bankAccountsListView.getAdapter().getCount() == 2);
        // The two labels are joined, and only containment is checked, because their order in the
        // list is not fixed by the test.
        String labels = list.binding.bankAccountsListView.getAdapter().getItem(0) + "|"
                + list.binding.bankAccountsListView.getAdapter().getItem(1);
        assertTrue(labels, labels.contains("Household") && labels.contains("Second Bank"));
        // Back in the editor, the default account fills the check.
        list.finish();
        // The list was built apart from main, so its closing is reported to main by hand; even
        // with RESULT_CANCELED, main loads the default account and shows its bank name.
        shadowOf(main).receiveResult(listIntent, Activity.RESULT_CANCELED, null);
        assertEquals("First Bank", main.binding.bankNameEditText.getText().toString());
    }

    @Test
    public void missingRequiredFieldSavesNothing() {
        ManageBankAccountActivity form = openAddForm();
        fill(form, "Household", "First Bank", false);
        // Two spaces count as missing: no confirmation appears, so save returns false, the toast
        // names the required fields, and no row exists.
        form.binding.holderLine3Text.setText("  ");
        assertFalse(save(form));
        assertEquals(main.getString(R.string.fillBankRequiredFieldsMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(0, accounts().size());
    }

    @Test
    public void duplicateIsReported() {
        ManageBankAccountActivity form = openAddForm();
        fill(form, "Household", "First Bank", false);
        assertTrue(save(form));
        // Same holder, bank and numbers (and nickname) as the saved account.
        ManageBankAccountActivity again = openAddForm();
        fill(again, "Household", "First Bank", false);
        // save returns true because the confirmation is still shown; the duplicate is caught only
        // after confirming, so the form stays open and the row count stays 1.
        assertTrue(save(again));
        assertEquals(main.getString(R.string.bankAccountAlreadyExistsMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, accounts().size());
    }

    @Test
    public void editAndDeleteTheDefaultAccount() throws Exception {
        ManageBankAccountActivity form = openAddForm();
        fill(form, "Household", "First Bank", true);
        assertTrue(save(form));
        TestSupport.waitFor(() -> list.binding.bankAccountsListView.getAdapter().getCount() == 1);

        // A tap opens the account with its fields loaded.
        list.binding.bankAccountsListView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ManageBankAccountActivity edit = Robolectric.buildActivity(ManageBankAccountActivity.class, intent).setup().get();
        assertEquals("First Bank", edit.binding.bankLine1Text.getText().toString());
        assertTrue(edit.binding.defaultAccountCheckBox.isChecked());
        edit.binding.bankLine1Text.setText("Renamed Bank");
        // Unticking the default on save clears the preference back to -1, and the edit updates the
        // row in place, so the count stays 1.
        edit.binding.defaultAccountCheckBox.setChecked(false);
        assertTrue(save(edit));
        assertEquals(1, accounts().size());
        assertEquals("Renamed Bank", accounts().get(0).bankName);
        assertEquals(-1L, defaultId());

        // Default again, then delete after the confirmation: the default resets.
        Intent again = new Intent(main, ManageBankAccountActivity.class).putExtra("_id", accounts().get(0).rowId);
        ManageBankAccountActivity edit2 = Robolectric.buildActivity(ManageBankAccountActivity.class, again).setup().get();
        edit2.binding.defaultAccountCheckBox.setChecked(true);
        assertTrue(save(edit2));
        assertEquals(accounts().get(0).rowId, defaultId());
        // Long press > Delete asks first.
        assertTrue(list.onContextItemSelected(TestSupport.contextMenuItem(R.id.delete, 0)));
        // This confirmation is an AndroidX AlertDialog, so it is read through ShadowDialog, unlike
        // the platform dialog that save reads through ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(0, accounts().size());
        // Deleting the account that was the default also resets the stored default to -1.
        assertEquals(-1L, defaultId());
        TestSupport.waitFor(() -> list.binding.bankAccountsListView.getAdapter().getCount() == 0);
    }
}
