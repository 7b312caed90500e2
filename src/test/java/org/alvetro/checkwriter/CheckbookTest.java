package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.alvetro.checkwriter.views.CheckbookActivity;
import org.alvetro.checkwriter.views.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Job 11: the checkbook lists, sorts, selects, views, prints and deletes saved checks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckbookTest.PageCapture.class)
public class CheckbookTest {
    static final String CAROL = "Carol  ($30.50)", BOB = "Bob  ($200.00)", ALICE = "Alice  ($10.00)";
    AppDatabase db;
    long accountId;

    /** Keeps the page that CheckPrinter hands to the WebView, so a test can read the print job. */
    @Implements(WebView.class)
    public static class PageCapture extends ShadowWebView {
        static final List<String> pages = new ArrayList<>();

        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            pages.add(data);
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Before
    public void setUp() throws Exception {
        db = H8Support.freshDb();
        PageCapture.pages.clear();
    }

    private void threeChecks() {
        accountId = H8Support.account(db, "Main", "First Bank");
        H8Support.check(db, accountId, "Bob", "200.00", 2000L);
        H8Support.check(db, accountId, "Alice", "10.00", 3000L);
        H8Support.check(db, accountId, "Carol", "30.50", 1000L);
    }

    private static CheckbookActivity open() {
        return Robolectric.buildActivity(CheckbookActivity.class).setup().get();
    }

    private static List<String> rows(CheckbookActivity a) {
        ListAdapter adapter = ((HeaderViewListAdapter) a.binding.checksListView.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    private static void waitRows(CheckbookActivity a, String... expected) throws InterruptedException {
        try {
            H8Support.waitFor(() -> rows(a).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), rows(a));
        }
    }

    private static boolean enabled(CheckbookActivity a, int id) {
        Menu menu = a.getOptionsMenu();
        assertNotNull(menu);
        return menu.findItem(id).isEnabled();
    }

    /** A context-menu item on the given row, as the ListView's context menu hands it over. */
    private static RoboMenuItem rowItem(int id, int position) {
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        };
    }

    @Test
    public void listFromDrawer() throws Exception {
        threeChecks();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.navigationView.getMenu().performIdentifierAction(R.id.checkbook, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckbookActivity.class.getName(), next.getComponent().getClassName());
        CheckbookActivity a = Robolectric.buildActivity(CheckbookActivity.class, next).setup().get();
        waitRows(a, CAROL, BOB, ALICE);
    }

    @Test
    public void sortsSixWaysAndRemembers() throws Exception {
        threeChecks();
        String[][] orders = {
            {CAROL, BOB, ALICE}, {ALICE, BOB, CAROL}, {ALICE, BOB, CAROL},
            {CAROL, BOB, ALICE}, {ALICE, CAROL, BOB}, {BOB, CAROL, ALICE}};
        for (int which = 0; which < 6; which++) {
            CheckbookActivity a = open();
            waitRows(a, orders[which == 0 ? 0 : which - 1]);
            shadowOf(a).clickMenuItem(R.id.sortBy);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView choices = dialog.getListView();
            assertEquals(6, choices.getCount());
            choices.performItemClick(null, which, which);
            assertFalse(dialog.isShowing());
            waitRows(a, orders[which]);
            // Reopening shows the saved order.
            waitRows(open(), orders[which]);
        }
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getInt("checkbookSortByKey", -1));
    }

    @Test
    public void savedSortOutOfRangeFallsBackToDateAscending() throws Exception {
        threeChecks();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("checkbookSortByKey", 9).commit();
        waitRows(open(), CAROL, BOB, ALICE);
    }

    @Test
    public void selectAllAndMenuEnableRules() throws Exception {
        CheckbookActivity empty = open();
        H8Support.waitFor(() -> empty.getOptionsMenu() != null);
        for (int id : new int[] {R.id.view, R.id.print, R.id.delete, R.id.selectAll, R.id.sortBy}) {
            assertFalse(enabled(empty, id));
        }
        accountId = H8Support.account(db, "Main", "First Bank");
        H8Support.check(db, accountId, "Bob", "200.00", 2000L);
        CheckbookActivity one = open();
        waitRows(one, BOB);
        one.updateMenuState();
        assertTrue(enabled(one, R.id.selectAll));
        assertFalse(enabled(one, R.id.sortBy));
        H8Support.check(db, accountId, "Alice", "10.00", 3000L);
        H8Support.check(db, accountId, "Carol", "30.50", 1000L);
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE);
        a.updateMenuState();
        assertTrue(enabled(a, R.id.sortBy));
        assertFalse(enabled(a, R.id.view));
        assertFalse(enabled(a, R.id.print));
        shadowOf(a).clickMenuItem(R.id.selectAll);
        assertEquals(3, a.getCheckedChecks().size());
        assertFalse(enabled(a, R.id.view));
        assertTrue(enabled(a, R.id.print));
        assertTrue(enabled(a, R.id.delete));
        ListView list = a.binding.checksListView;
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        assertEquals(1, a.getCheckedChecks().size());
        assertTrue(enabled(a, R.id.view));
        assertTrue(enabled(a, R.id.print));
        list.performItemClick(null, 2, 2);
        assertFalse(enabled(a, R.id.print));
        assertFalse(enabled(a, R.id.delete));
    }

    @Test
    public void viewOpensTheEditorWithTheId() throws Exception {
        threeChecks();
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE);
        a.binding.checksListView.performItemClick(null, 1, 1);
        shadowOf(a).clickMenuItem(R.id.view);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(a.getCheckedChecks().get(0).rowId, intent.getLongExtra("_id", -1));
        assertEquals("Bob", db.getCheckDao().getById(intent.getLongExtra("_id", -1)).payee);
        a.onContextItemSelected(rowItem(R.id.view, 2));
        assertEquals("Alice", db.getCheckDao().getById(shadowOf(a).getNextStartedActivity().getLongExtra("_id", -1)).payee);
    }

    @Test
    public void printTickedAndFromContextMenu() throws Exception {
        threeChecks();
        long second = H8Support.account(db, "Savings", "Second Bank");
        H8Support.check(db, second, "Dave", "5.00", 4000L);
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE, "Dave  ($5.00)");
        a.binding.checksListView.performItemClick(null, 0, 0);
        a.binding.checksListView.performItemClick(null, 3, 3);
        shadowOf(a).clickMenuItem(R.id.print);
        // The one-time new-print-features dialog comes first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PageCapture.pages.size());
        String page = PageCapture.pages.get(0);
        assertTrue(page.contains("Carol") && page.contains("Dave"));
        assertTrue(page.contains("First Bank") && page.contains("Second Bank"));
        assertFalse(page.contains("Alice") || page.contains("Bob"));
        a.onContextItemSelected(rowItem(R.id.print, 1));
        assertEquals(2, PageCapture.pages.size());
        page = PageCapture.pages.get(1);
        assertTrue(page.contains("Bob") && page.contains("First Bank"));
        assertFalse(page.contains("Carol") || page.contains("Second Bank"));
    }

    @Test
    public void deleteTickedAndFromContextMenu() throws Exception {
        threeChecks();
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE);
        a.binding.checksListView.performItemClick(null, 0, 0);
        a.binding.checksListView.performItemClick(null, 2, 2);
        shadowOf(a).clickMenuItem(R.id.delete);
        waitRows(a, BOB);
        assertEquals(1, db.getCheckDao().getCount());
        a.onContextItemSelected(rowItem(R.id.delete, 0));
        waitRows(a);
        assertEquals(0, db.getCheckDao().getCount());
        assertEquals(View.VISIBLE, a.binding.emptyView.getVisibility());
    }

    @Test
    public void deleteAfterASortKeepsTheSortedRows() throws Exception {
        threeChecks();
        CheckbookActivity a = open();
        waitRows(a, CAROL, BOB, ALICE);
        shadowOf(a).clickMenuItem(R.id.sortBy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitRows(a, ALICE, BOB, CAROL);
        a.onContextItemSelected(rowItem(R.id.delete, 0));
        waitRows(a, BOB, CAROL);
        assertEquals("Bob", a.checksLiveData.getValue().get(0).payee);
    }

    @Test
    public void emptyCheckbookShowsTheEmptyView() throws Exception {
        CheckbookActivity a = open();
        H8Support.waitFor(() -> a.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.binding.checksListView.getVisibility());
        assertEquals(a.getString(R.string.noChecksMessage), a.binding.emptyView.getText().toString());
    }
}
