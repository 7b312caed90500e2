/*
 * Exercises the checkbook screen against checks inserted directly through TestSupport: listing,
 * the six sort orders and their persistence, which menu actions ticked rows enable, opening a
 * check in the editor, printing and deleting. threeChecks gives Bob, Alice and Carol last addCheck
 * arguments of 2000, 3000 and 1000, so the order on first opening is Carol, Bob, Alice. Printing
 * is captured by two shadows, one recording print jobs and one recording the last HTML loaded into
 * a web view. Their state is static, so setUp clears it. Rows are read from the list's wrapped
 * adapter and polled, because the list fills in the background.
 */
package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.alvetro.checkwriter.TestSupport.RecordingPrintManager;
import org.alvetro.checkwriter.TestSupport.RecordingWebView;
import org.alvetro.checkwriter.views.CheckbookActivity;
import org.alvetro.checkwriter.views.MainActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the checkbook lists, sorts, selects, views, prints and deletes saved checks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingPrintManager.class, RecordingWebView.class})
public class CheckbookTest {
    // Each row reads as the payee, two spaces, and the amount in parentheses with a dollar sign
    // and a thousands separator.
    static final String CAROL = "Carol  ($30.50)", BOB = "Bob  ($1,200.00)", ALICE = "Alice  ($10.00)";

    @Rule
    public final TestSupport.FreshDatabase database = new TestSupport.FreshDatabase();

    // Set by threeChecks or by the test body, so that later checks can be added under the same
    // account.
    long accountId;

    @Before
    public void setUp() {
        // The recorded jobs and the last web view live in static fields of the shadows, so they
        // are cleared before each test; counts and pages then come from this test only.
        RecordingPrintManager.jobs.clear();
        RecordingWebView.last = null;
    }

    private void threeChecks() {
        accountId = TestSupport.addAccount("Main", "First Bank", 1001);
        TestSupport.addCheck(accountId, "Bob", "1,200.00", 2000L);
        TestSupport.addCheck(accountId, "Alice", "10.00", 3000L);
        TestSupport.addCheck(accountId, "Carol", "30.50", 1000L);
    }

    private static CheckbookActivity open() {
        return Robolectric.buildActivity(CheckbookActivity.class).setup().get();
    }

    private static List<String> rows(CheckbookActivity a) {
        // The list's adapter is a HeaderViewListAdapter, so the wrapped adapter is unwrapped, and
        // positions and items count only check rows.
        ListAdapter adapter = ((HeaderViewListAdapter) a.binding.checksListView.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    // waitFor polls until the rows match; if it gives up with an AssertionError, the assertEquals
    // repeats the check so the failure message shows the expected and actual rows.
    private static void waitRows(CheckbookActivity a, String... expected) throws InterruptedException {
        try {
            TestSupport.waitFor(() -> rows(a).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), rows(a));
        }
    }

    private static boolean enabled(CheckbookActivity a, int id) {
        // The menu is null until the activity has created it, hence the assertNotNull before
        // reading an item's enabled state.
        Menu menu = a.getOptionsMenu();
        assertNotNull(menu);
        return menu.findItem(id).isEnabled();
    }

    private static String lastPage() {
        return RecordingWebView.last.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void listFromDrawer() throws Exception {
        threeChecks();
        waitRows(TestSupport.openFromDrawer(R.id.checkbook, CheckbookActivity.class), CAROL, BOB, ALICE);
    }

    @Test
    public void sortsSixWaysAndRemembers() throws Exception {
        threeChecks();
        // Row i is the order expected after sort choice i. Choices 0 and 1 follow the last
        // addCheck argument (1000, 2000, 3000) up and down, 2 and 3 follow the payee, and 4 and 5
        // follow the amount. Choice 4 gives Alice, Carol, Bob, so 10.00 < 30.50 < 1,200.00 compare
        // as numbers; as text, 1,200.00 would come first.
        String[][] orders = {
            {CAROL, BOB, ALICE}, {ALICE, BOB, CAROL}, {ALICE, BOB, CAROL},
            {CAROL, BOB, ALICE}, {ALICE, CAROL, BOB}, {BOB, CAROL, ALICE}};
        for (int which = 0; which < 6; which++) {
            CheckbookActivity a = open();
            // A new activity first shows the order chosen on the previous pass (which - 1), or
            // order 0 on the first pass, which proves the last choice was stored.
            waitRows(a, orders[which == 0 ? 0 : which - 1]);
            shadowOf(a).clickMenuItem(R.id.sortBy);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView choices = dialog.getListView();
            assertEquals(6, choices.getCount());
            // Clicking a choice both applies the sort and closes the dialog, as the next assert
            // checks.
            choices.performItemClick(null, which, which);
            assertFalse(dialog.isShowing());
            waitRows(a, orders[which]);
            // Reopening shows the saved order.
            waitRows(open(), orders[which]);
        }
        // After the loop, the last choice, 5, is stored as an int under checkbookSortByKey.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getInt("checkbookSortByKey", -1));
    }

    @Test
    public void savedSortOutOfRangeFallsBackToDateAscending() throws Exception {
        threeChecks();
        // 9 lies outside the six choices 0 to 5, and the screen falls back to order 0; commit
        // writes synchronously, before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("checkbookSortByKey", 9).commit();
        waitRows(open(), CAROL, BOB, ALICE);
    }

    @Test
    public void selectAllAndMenuEnableRules() throws Exception {
        // With no checks, the empty view shows with its message and the list is hidden, and all
        // five actions are disabled, including sort and select all.
        CheckbookActivity empty = open();
        TestSupport.waitFor(() -> empty.binding.emptyView.getVisibility() == View.VISIBLE && empty.getOptionsMenu() != null);
        assertEquals(View.GONE, empty.binding.checksListView.getVisibility());
        assertEquals(empty.getString(R.string.noChecksMessage), empty.binding.emptyView.getText().toString());
        for (int id : new int[] {R.id.view, R.id.print, R.id.delete, R.id.selectAll, R.id.sortBy}) {
            assertFalse(enabled(empty, id));
        }
        accountId = TestSupport.addAccount("Main", "First Bank", 1001);
        TestSupport.addCheck(accountId, "Bob", "1,200.00", 2000L);
        CheckbookActivity one = open();
        waitRows(one, BOB);
        // updateMenuState is called by hand once the rows are in. With one check, select all is on
        // but sort is off; sorting needs at least two rows.
        one.updateMenuState();
        assertTrue(enabled(one, R.id.selectAll));
        assertFalse(enabled(one, R.id.sortBy));
        TestSupport.addCheck(accountId, "Alice", "10.00", 3000L);
        TestSupport.addCheck(accountId, "Carol", "30.50", 1000L);
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE);
        a.updateMenuState();
        assertTrue(enabled(a, R.id.sortBy));
        // Nothing is ticked yet, so view and print stay off.
        assertFalse(enabled(a, R.id.view));
        assertFalse(enabled(a, R.id.print));
        shadowOf(a).clickMenuItem(R.id.selectAll);
        assertEquals(3, a.getCheckedChecks().size());
        // With three checks ticked, print and delete turn on, but view stays off, because view
        // needs exactly one check.
        assertFalse(enabled(a, R.id.view));
        assertTrue(enabled(a, R.id.print));
        assertTrue(enabled(a, R.id.delete));
        ListView list = a.binding.checksListView;
        // Taps toggle: tapping rows 0 and 1 unticks Carol and Bob, which leaves only Alice, so
        // view turns on.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        assertEquals(1, a.getCheckedChecks().size());
        assertTrue(enabled(a, R.id.view));
        assertTrue(enabled(a, R.id.print));
        // Unticking Alice leaves nothing ticked, so print and delete turn off again.
        list.performItemClick(null, 2, 2);
        assertFalse(enabled(a, R.id.print));
        assertFalse(enabled(a, R.id.delete));
    }

    @Test
    public void viewOpensTheEditorWithTheId() throws Exception {
        threeChecks();
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE);
        // In the first order, position 1 is Bob; view starts MainActivity with Bob's row id under
        // "_id", confirmed by loading that check from the DAO.
        a.binding.checksListView.performItemClick(null, 1, 1);
        shadowOf(a).clickMenuItem(R.id.view);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bob", TestSupport.database().getCheckDao().getById(intent.getLongExtra("_id", -1)).payee);
        // The context-menu view on position 2, Alice, works on that row alone, without ticking it.
        a.onContextItemSelected(TestSupport.contextMenuItem(R.id.view, 2));
        intent = shadowOf(a).getNextStartedActivity();
        assertEquals("Alice", TestSupport.database().getCheckDao().getById(intent.getLongExtra("_id", -1)).payee);
    }

    @Test
    public void printTickedAndFromContextMenu() throws Exception {
        threeChecks();
        // The second account also starts at 1001; Dave's check, with 4000, sorts last.
        long second = TestSupport.addAccount("Savings", "Second Bank", 1001);
        TestSupport.addCheck(second, "Dave", "5.00", 4000L);
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE, "Dave  ($5.00)");
        // Ticks Carol and Dave, whose checks belong to different accounts, so the printed page
        // must show both banks.
        a.binding.checksListView.performItemClick(null, 0, 0);
        a.binding.checksListView.performItemClick(null, 3, 3);
        shadowOf(a).clickMenuItem(R.id.print);
        // The one-time new-print-features dialog comes first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(1, RecordingPrintManager.jobs.size());
        String page = lastPage();
        assertTrue(page.contains("Carol") && page.contains("Dave"));
        assertTrue(page.contains("First Bank") && page.contains("Second Bank"));
        assertFalse(page.contains("Alice") || page.contains("Bob"));
        // No dialog is answered this time, yet a second job follows, so the new-features dialog is
        // not shown again; only the row at position 1, Bob, is printed.
        a.onContextItemSelected(TestSupport.contextMenuItem(R.id.print, 1));
        TestSupport.idle();
        assertEquals(2, RecordingPrintManager.jobs.size());
        page = lastPage();
        assertTrue(page.contains("Bob") && page.contains("First Bank"));
        assertFalse(page.contains("Carol") || page.contains("Second Bank"));
    }

    @Test
    public void deleteTickedAndFromContextMenuInTheSortedOrder() throws Exception {
        threeChecks();
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE);
        // Rows are deleted by their place in the shown, sorted list.
        shadowOf(a).clickMenuItem(R.id.sortBy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitRows(a, ALICE, BOB, CAROL);
        // Context-menu delete removes the row at that position in the sorted list, and no
        // confirmation dialog is answered.
        a.onContextItemSelected(TestSupport.contextMenuItem(R.id.delete, 0));
        waitRows(a, BOB, CAROL);
        // After Alice is gone, position 1 is Carol; ticking it and using the menu delete removes
        // just that row.
        a.binding.checksListView.performItemClick(null, 1, 1);
        shadowOf(a).clickMenuItem(R.id.delete);
        waitRows(a, BOB);
        assertEquals(1, TestSupport.database().getCheckDao().getCount());
        a.onContextItemSelected(TestSupport.contextMenuItem(R.id.delete, 0));
        waitRows(a);
        assertEquals(0, TestSupport.database().getCheckDao().getCount());
        // Once the last row is deleted, the empty view is shown again.
        assertEquals(View.VISIBLE, a.binding.emptyView.getVisibility());
    }
}
