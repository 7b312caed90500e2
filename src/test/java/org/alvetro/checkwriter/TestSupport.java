package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.AdapterView;

import androidx.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.check.BankAccount;
import app.check.Check;
import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.alvetro.checkwriter.views.MainActivity;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

/** What the tests share: a fresh database, looper waits, sample rows, the drawer and the print stand-ins. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Closes and forgets AppDatabase's static instance before and after each test: it outlives
     * Robolectric's per-test application and would keep the previous test's files and rows.
     */
    public static final class FreshDatabase extends ExternalResource {
        @Override
        protected void before() {
            resetDatabase();
        }

        @Override
        protected void after() {
            resetDatabase();
        }
    }

    private static void resetDatabase() {
        try {
            Field field = AppDatabase.class.getDeclaredField("instance");
            field.setAccessible(true);
            AppDatabase database = (AppDatabase) field.get(null);
            if (database != null) database.close();
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static AppDatabase database() {
        return AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs what is queued on the main looper (dialog buttons and results hand their work to it). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Room and coroutines answer off the main thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Saves an account with every required field; returns its id, or -1 when it clashes with one saved. */
    public static long addAccount(String nickname, String bankName, long nextCheckNumber) {
        BankAccount account = new BankAccount();
        account.accountNickname = nickname;
        account.firstPayer = "Ann Lee";
        account.bankName = bankName;
        account.routingNumber = "011000015";
        account.accountNumber = "987654";
        account.startingCheckNumber = nextCheckNumber;
        return database().getBankAccountDao().insert(account);
    }

    /** Makes the account the one that the check editor opens with. */
    public static void setDefaultAccount(long accountId) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong(app.getString(R.string.defaultBankAccountIdKey), accountId).commit();
    }

    /** Saves a check numbered and dated by its writing time; returns its id, or -1 when the number is taken. */
    public static long addCheck(long accountId, String payee, String amount, long writingDate) {
        Check check = new Check();
        check.bankAccountId = accountId;
        check.payee = payee;
        check.amountNumbers = amount;
        check.writingDate = writingDate;
        check.date = writingDate;
        check.checkNumber = String.valueOf(writingDate);
        return database().getCheckDao().insert(check);
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static MainActivity startMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Chooses a drawer item and returns the intent it started. */
    public static Intent chooseDrawerItem(MainActivity main, int itemId) {
        main.binding.navigationView.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /** From the launcher, opens the drawer item and starts the screen it asks for, checking that it is of the type. */
    public static <T extends Activity> T openFromDrawer(int itemId, Class<T> type) {
        MainActivity main = startMain();
        main.binding.navigationView.getMenu().performIdentifierAction(itemId, 0);
        return startNext(main, type);
    }

    /** Starts the activity that the other last asked for, checking that it is of the type. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A context-menu item on a list row, as a ListView's context menu hands it over. */
    public static MenuItem contextMenuItem(int itemId, int position) {
        return new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        };
    }

    /** Gives the app store's page of this app somewhere to open, as on a phone with the store; returns its intent. */
    public static Intent addStoreApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        return market;
    }

    /** Records the print jobs handed to Android's print framework (which Robolectric lacks). */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        public static final List<Pair<String, PrintDocumentAdapter>> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobs.add(Pair.create(printJobName, documentAdapter));
            return null;
        }
    }

    /** Keeps the last WebView that loaded a page and gives it a print adapter (no Chromium here). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        public static RecordingWebView last;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // The page "loads" at once, so the client's onPageFinished runs when the looper idles.
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            last = this;
        }

        public boolean javaScriptEnabled() {
            return getSettings().getJavaScriptEnabled();
        }

        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                        LayoutResultCallback callback, Bundle extras) {
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
                }
            };
        }
    }
}
