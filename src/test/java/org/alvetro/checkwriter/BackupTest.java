/*
 * Robolectric tests of backing up and restoring through BackupActivity. setUp stores two accounts,
 * three checks and two payees. run drives one button through its confirmation dialog and the
 * document picker, answers with a local file Uri, and waits until the job has completed and the
 * restore button is enabled. Restores from a zip, from plain JSON and from Base64 text are
 * compared with the data taken before emptyDatabase wipes it. Refused restores must leave every
 * row in place and show the matching toast.
 */
package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.check.Check;
import app.check.Payee;
import app.core.BackupHelper;
import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.alvetro.checkwriter.views.BackupActivity;
import org.alvetro.checkwriter.views.MainActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 and 16: back up to a created document, restore from an opened one. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Rule
    public final TestSupport.FreshDatabase database = new TestSupport.FreshDatabase();

    AppDatabase db;
    /**
     * This is the app's cache directory, where each test writes the files it backs up to or
     * restores from.
     */
    File dir;

    @Before
    public void setUp() {
        db = TestSupport.database();
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // payees() uses these bank names to tie each check to its account.
        long first = TestSupport.addAccount("Main", "First Bank", 1001);
        long second = TestSupport.addAccount("Savings", "Second Bank", 1001);
        // Three checks over two accounts, plus two payees. assertRefused expects exactly these
        // counts (3 checks, 2 accounts, 2 payees) to survive a failed restore.
        TestSupport.addCheck(first, "Bob", "200.00", 2000L);
        TestSupport.addCheck(first, "Alice", "10.00", 3000L);
        TestSupport.addCheck(second, "Carol", "30.50", 1000L);
        db.getPayeeDao().insert(new Payee(0L, "Alice"));
        db.getPayeeDao().insert(new Payee(0L, "Bob"));
    }

    /** Presses a button, confirms, and answers the document picker with the file. */
    private static BackupActivity run(BackupActivity a, boolean backup, File file) throws Exception {
        (backup ? a.binding.backupButton : a.binding.restoreButton).performClick();
        // Backup and restore both ask for confirmation first. The picker is started only after OK
        // is pressed and the main looper has been idled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(backup ? Intent.ACTION_CREATE_DOCUMENT : Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The picker is answered with RESULT_OK and a file Uri for the test file.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Both conditions must hold: the job has completed and restoreButton is enabled again.
        TestSupport.waitFor(() -> {
            // Backup and restore keep separate job fields. A null job means the picker result did
            // not start one, as RestoreResultListener does for anything but OK with a Uri.
            kotlinx.coroutines.Job job = backup ? a.backupJob : a.restoreJob;
            return job != null && job.isCompleted() && a.binding.restoreButton.isEnabled();
        });
        return a;
    }

    private static BackupActivity open() {
        return Robolectric.buildActivity(BackupActivity.class).setup().get();
    }

    private File backupFile() throws Exception {
        File file = new File(dir, "backup.zip");
        run(open(), true, file);
        return file;
    }

    /**
     * The zip must hold exactly one entry, backup/data.json, and a second entry fails the
     * assertNull.
     */
    private static String dataJson(File zip) throws Exception {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("backup/data.json", entry.getName());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            assertNull(in.getNextEntry());
            return out.toString("UTF-8");
        }
    }

    private File write(String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void emptyDatabase() {
        db.getBankAccountDao().deleteAll();
        db.getCheckDao().deleteAll();
        db.getPayeeDao().deleteAll();
        // A stale default id of 5 is stored so that assertRestored can check that the restore
        // resets it to -1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putLong("defaultBankAccountIdKey", 5L).commit();
    }

    private List<String> payees() {
        List<String> names = new ArrayList<>();
        for (Check c : db.getCheckDao().getAll()) {
            // Pairs each check's payee with its account's bank name, such as "Bob@First Bank", so
            // the comparison does not depend on row ids.
            names.add(c.payee + "@" + db.getBankAccountDao().getById(c.bankAccountId).bankName);
        }
        // A null comparator sorts in natural order, so the row order returned by getAll does not
        // matter.
        names.sort(null);
        return names;
    }

    private BackupActivity assertRestored(File file, BackupActivity a) throws Exception {
        // Captured before the wipe and then compared with what the restore rebuilt.
        List<String> before = payees();
        emptyDatabase();
        run(a, false, file);
        assertEquals(a.getString(R.string.restoreSuccessMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.getBankAccountDao().getCount());
        assertEquals(before, payees());
        assertEquals(2, db.getPayeeDao().getAll().size());
        // The stored 5 must come back as -1. The fallback of 0 would show up instead if the key
        // had been removed.
        assertEquals(-1L, PreferenceManager.getDefaultSharedPreferences(a).getLong("defaultBankAccountIdKey", 0L));
        // MainActivity's result handler acts on RESULT_OK, and the drawer test forwards this code
        // to it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return a;
    }

    private void assertRefused(File file, int message) throws Exception {
        BackupActivity a = run(open(), false, file);
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
        // These are the counts from setUp, so nothing was written or deleted.
        assertEquals(3, db.getCheckDao().getCount());
        assertEquals(2, db.getBankAccountDao().getCount());
        assertEquals(2, db.getPayeeDao().getAll().size());
    }

    @Test
    public void backupWritesOneJsonEntryInAZip() throws Exception {
        File file = backupFile();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.backupSuccessMessage), ShadowToast.getTextOfLatestToast());
        JSONObject json = new JSONObject(dataJson(file));
        // The current backup version is 6, and tooNewBackupIsRefused raises it to 7.
        assertEquals(6, json.getInt("backupVersion"));
        assertEquals("Android", json.getString("os"));
        assertEquals(2, json.getJSONArray("bankAccountEntry").length());
        assertEquals(3, json.getJSONArray("checkEntry").length());
        assertEquals(2, json.getJSONArray("payeeEntry").length());
        // The test expects accounts in the order they were added, so index 1 holds Second Bank.
        assertEquals("Second Bank", json.getJSONArray("bankAccountEntry").getJSONObject(1).getString("bankName"));
    }

    @Test
    public void restoreFromTheZipOpenedFromTheDrawerResetsTheEditor() throws Exception {
        File file = backupFile();
        MainActivity main = TestSupport.startMain();
        // The typed payee text shows whether the form was reset: after the restore result it must
        // be empty.
        main.binding.payeeAutoCompleteTextView.setText("Zed");
        Intent intent = TestSupport.chooseDrawerItem(main, R.id.backup);
        BackupActivity a = assertRestored(file, Robolectric.buildActivity(BackupActivity.class, intent).setup().get());
        // Passes BackupActivity's result code to MainActivity as the result of the intent the
        // drawer started.
        shadowOf(main).receiveResult(intent, shadowOf(a).getResultCode(), null);
        assertEquals("", main.binding.payeeAutoCompleteTextView.getText().toString());
    }

    @Test
    public void restoreFromPlainJson() throws Exception {
        assertRestored(write("backup.json", dataJson(backupFile())), open());
    }

    @Test
    public void restoreFromLegacyBase64() throws Exception {
        String json = dataJson(backupFile());
        // The same JSON, encoded as Base64 text, is still accepted for restore.
        assertRestored(write("backup.txt", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)), open());
    }

    @Test
    public void tooNewBackupIsRefused() throws Exception {
        // The replace depends on the writer putting one space after the colon. The next assert
        // makes sure the replace took effect.
        String json = dataJson(backupFile()).replace("\"backupVersion\": 6", "\"backupVersion\": 7");
        assertTrue(json.contains("\"backupVersion\": 7"));
        assertRefused(write("new.json", json), R.string.backupFileTooNewMessage);
    }

    @Test
    public void tooOldBackupIsRefused() throws Exception {
        // A JSON array at the top level is treated as a backup that is too old.
        assertRefused(write("old.json", "[{\"payee\": \"Zed\"}]"), R.string.backupFileTooOldMessage);
    }

    @Test
    public void notABackupFailsAndKeepsTheData() throws Exception {
        // Text that is not JSON leaves backupVersion at 0.
        assertRefused(write("notes.txt", "hello, this is not a backup"), R.string.restoreFailedMessage);
        assertEquals(0, BackupHelper.backupVersion);
        // A well-formed object without a version reads as version 4, and then lacks its tables.
        assertRefused(write("other.json", "{\"notes\": [1, 2]}"), R.string.restoreFailedMessage);
        // backupVersion is static and keeps the value from the last restore attempt, so each check
        // follows its own assertRefused.
        assertEquals(4, BackupHelper.backupVersion);
    }
}
