/*
 * Tests for the payees screen, built from the intent that the payees drawer item starts. The
 * helpers drive its add/edit dialog: findEditText locates the dialog's input, saveInDialog types a
 * name and presses the positive button, and names reads the stored payees straight from the DAO.
 * The tests check adding, renaming by tapping a row, the result that makes the editor refresh its
 * payee suggestions, and the toasts shown for blank and duplicate names.
 */
package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.check.Payee;
import org.alvetro.checkwriter.views.MainActivity;
import org.alvetro.checkwriter.views.PayeesActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 14: add and edit payees in a dialog; empty and duplicate names are reported. */
@RunWith(RobolectricTestRunner.class)
public class PayeesScreenTest {
    @Rule
    public final TestSupport.FreshDatabase database = new TestSupport.FreshDatabase();

    private MainActivity main;
    /**
     * Kept so that a test can later deliver the payees screen's result back to the main activity
     * for this same request.
     */
    private Intent payeesIntent;
    private PayeesActivity payees;

    @Before
    public void setUp() {
        main = TestSupport.startMain();
        payeesIntent = TestSupport.chooseDrawerItem(main, R.id.payees);
        payees = Robolectric.buildActivity(PayeesActivity.class, payeesIntent).setup().get();
    }

    /**
     * Returns the first EditText found depth-first in child order, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void saveInDialog(String name) {
        // Works on whichever dialog opened last, and the cast fails if that is not an androidx
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the save work that the button click posts to the main looper.
        TestSupport.idle();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Payee p : TestSupport.database().getPayeeDao().getAll()) names.add(p.payee);
        return names;
    }

    @Test
    public void addTwoEditOneAndSuggestThem() throws Exception {
        payees.binding.addPayeeButton.performClick();
        saveInDialog("Acme Power");
        payees.binding.addPayeeButton.performClick();
        saveInDialog("City Water");
        assertEquals(2, names().size());
        // The screen reports RESULT_OK once payees are saved, which the editor relies on to
        // reload.
        assertEquals(Activity.RESULT_OK, shadowOf(payees).getResultCode());
        ListAdapter adapter = payees.binding.payeesListView.getAdapter();
        // The list adapter fills asynchronously, so the main looper is run in up to 500 rounds of
        // 10 ms before the count is asserted.
        TestSupport.waitFor(() -> adapter.getCount() == 2);
        assertEquals("Acme Power", adapter.getItem(0));

        // A tap edits the payee in the same dialog, filled with its name.
        payees.binding.payeesListView.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Acme Power", findEditText(dialog.getWindow().getDecorView()).getText().toString());
        saveInDialog("Acme Electric");
        assertTrue(names().contains("Acme Electric"));
        // Still two names, so the edit renamed the row in place rather than adding a new one.
        assertEquals(2, names().size());

        // Back in the editor, the payee field suggests them.
        shadowOf(main).receiveResult(payeesIntent, Activity.RESULT_OK, null);
        ListAdapter suggestions = main.binding.payeeAutoCompleteTextView.getAdapter();
        assertEquals(2, suggestions.getCount());
    }

    @Test
    public void emptyNameSavesNothing() {
        payees.binding.addPayeeButton.performClick();
        // A name of only spaces counts as empty: the required-fields toast shows and nothing is
        // stored.
        saveInDialog("   ");
        assertEquals(main.getString(R.string.fillPayeeRequiredFieldsMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(0, names().size());
    }

    @Test
    public void duplicateIsReported() {
        payees.binding.addPayeeButton.performClick();
        saveInDialog("Acme Power");
        payees.binding.addPayeeButton.performClick();
        saveInDialog("Acme Power");
        assertEquals(main.getString(R.string.payeeAlreadyExistsMessage), ShadowToast.getTextOfLatestToast());
        // The second identical save is refused, so only one row remains.
        assertEquals(1, names().size());
    }
}
