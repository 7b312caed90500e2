package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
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
    AppDatabase db;
    File dir;

    @Before
    public void setUp() throws Exception {
        db = H8Support.freshDb();
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        long first = H8Support.account(db, "Main", "First Bank");
        long second = H8Support.account(db, "Savings", "Second Bank");
        H8Support.check(db, first, "Bob", "200.00", 2000L);
        H8Support.check(db, first, "Alice", "10.00", 3000L);
        H8Support.check(db, second, "Carol", "30.50", 1000L);
        db.getTransactionDao().insert(new Payee(0L, "Alice"));
        db.getTransactionDao().insert(new Payee(0L, "Bob"));
    }

    /** Presses a button, confirms, and answers the document picker with the file. */
    private static BackupActivity run(BackupActivity a, boolean backup, File file) throws Exception {
        (backup ? a.binding.backupButton : a.binding.restoreButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(backup ? Intent.ACTION_CREATE_DOCUMENT : Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        H8Support.waitFor(() -> {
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
        db.getBackupDao().deleteAll();
        db.getCheckDao().deleteAll();
        db.getTransactionDao().deleteAll();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putLong("defaultBankAccountIdKey", 5L).commit();
    }

    private List<String> payees() {
        List<String> names = new ArrayList<>();
        for (Check c : db.getCheckDao().getAll()) {
            names.add(c.payee + "@" + db.getBackupDao().getById(c.bankAccountId).bankName);
        }
        names.sort(null);
        return names;
    }

    private void assertRestored(File file) throws Exception {
        List<String> before = payees();
        emptyDatabase();
        BackupActivity a = run(open(), false, file);
        assertEquals(a.getString(R.string.restoreSuccessMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.getBackupDao().getCount());
        assertEquals(before, payees());
        assertEquals(2, db.getTransactionDao().getAll().size());
        assertEquals(-1L, PreferenceManager.getDefaultSharedPreferences(a).getLong("defaultBankAccountIdKey", 0L));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    private void assertRefused(File file, int message) throws Exception {
        BackupActivity a = run(open(), false, file);
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(3, db.getCheckDao().getCount());
        assertEquals(2, db.getBackupDao().getCount());
        assertEquals(2, db.getTransactionDao().getAll().size());
    }

    @Test
    public void drawerOpensBackup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.navigationView.getMenu().performIdentifierAction(R.id.backup, 0);
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BackupActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(BackupActivity.class, next).setup();
    }

    @Test
    public void backupWritesOneJsonEntryInAZip() throws Exception {
        File file = backupFile();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.backupSuccessMessage), ShadowToast.getTextOfLatestToast());
        JSONObject json = new JSONObject(dataJson(file));
        assertEquals(6, json.getInt("backupVersion"));
        assertEquals("Android", json.getString("os"));
        assertEquals(2, json.getJSONArray("bankAccountEntry").length());
        assertEquals(3, json.getJSONArray("checkEntry").length());
        assertEquals(2, json.getJSONArray("payeeEntry").length());
        assertEquals("Second Bank", json.getJSONArray("bankAccountEntry").getJSONObject(1).getString("bankName"));
    }

    @Test
    public void restoreFromTheZip() throws Exception {
        assertRestored(backupFile());
    }

    @Test
    public void restoreFromPlainJson() throws Exception {
        assertRestored(write("backup.json", dataJson(backupFile())));
    }

    @Test
    public void restoreFromLegacyBase64() throws Exception {
        String json = dataJson(backupFile());
        assertRestored(write("backup.txt", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
    }

    @Test
    public void tooNewBackupIsRefused() throws Exception {
        String json = dataJson(backupFile()).replace("\"backupVersion\": 6", "\"backupVersion\": 7");
        assertTrue(json.contains("\"backupVersion\": 7"));
        assertRefused(write("new.json", json), R.string.backupFileTooNewMessage);
    }

    @Test
    public void tooOldBackupIsRefused() throws Exception {
        assertRefused(write("old.json", "[{\"payee\": \"Zed\"}]"), R.string.backupFileTooOldMessage);
    }

    @Test
    public void notABackupFailsAndKeepsTheData() throws Exception {
        assertRefused(write("notes.txt", "hello, this is not a backup"), R.string.restoreFailedMessage);
        assertRefused(write("other.json", "{\"notes\": [1, 2]}"), R.string.restoreFailedMessage);
    }

    @Test
    public void versionBranches() {
        assertEquals(5, version("{\"backupVersion\": 5}"));
        assertEquals(4, version("{\"bankAccountEntry\": []}"));
        assertEquals(3, version("[]"));
        assertEquals(0, version(""));
    }

    private static int version(String text) {
        InputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        BackupHelper.readBackupVersion(in);
        return BackupHelper.backupVersion;
    }
}
