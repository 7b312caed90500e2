/*
 * Backs up all bank accounts, checks and payees to a zip file, and restores them from a zip, plain
 * JSON or legacy file. The launchers and button clicks go to listener objects that each receive
 * this activity. startBackupOrRestore disables both buttons and shows the progress bar. It then
 * does the file and database work on the IO dispatcher. Back on the main thread, it re-enables the
 * controls and shows a toast chosen by the resulting VersionCheckResult. cancelJobs stops any job
 * held in backupJob or restoreJob when the user navigates up, presses back or the activity is
 * destroyed.
 */
package org.alvetro.checkwriter.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.core.BackupHelper
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.BackupButtonClickListener
import app.ui.listeners.BackupResultListener
import app.ui.listeners.RestoreButtonClickListener
import app.check.BankAccount
import app.check.Check
import app.check.Payee
import app.check.VersionCheckResult
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.databinding.ActivityBackupBinding
import org.alvetro.checkwriter.helpers.database.AppDatabase
import restore.RestoreResultListener
import app.checkprint.AppUtils
import app.checkprint.ClearDatabaseTask

class BackupActivity : AppCompatActivity() {
  lateinit var binding: ActivityBackupBinding
  lateinit var activity: BackupActivity
  lateinit var backupLauncher: ActivityResultLauncher<Intent>
  lateinit var restoreLauncher: ActivityResultLauncher<Intent>

  /**
   * Both are null until a job is assigned; cancelJobs skips a null job.
   */
  @JvmField var backupJob: Job? = null
  @JvmField var restoreJob: Job? = null

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityBackupBinding.inflate(layoutInflater, null, false)
    setContentView(binding.root)
    activity = this

    supportActionBar?.setDisplayHomeAsUpEnabled(false)

    AppUtils.logEventWithBundle(activity, "Backup_View", null)

    // Both launchers are registered in onCreate, as registerForActivityResult must be called
    // before the activity is started.
    backupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupResultListener(this))
    restoreLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RestoreResultListener(this))
    binding.backupButton.setOnClickListener(BackupButtonClickListener(this))
    binding.restoreButton.setOnClickListener(RestoreButtonClickListener(this))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val itemId = item.itemId
    if (itemId == android.R.id.home) {
      cancelJobs()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    cancelJobs()
  }

  override fun onDestroy() {
    super.onDestroy()
    cancelJobs()
  }

  /**
   * Cancelling a finished or already cancelled job has no effect, so the three callers can reach
   * this more than once.
   */
  fun cancelJobs() {
    try {
      backupJob?.cancel()
      restoreJob?.cancel()
    } catch (ignored: UninitializedPropertyAccessException) {
    }
  }

  /**
   * The scope is new and not tied to the activity lifecycle, so the returned job runs until it
   * completes or is cancelled. backup picks the direction, and uri is the file to write or read.
   */
  fun startBackupOrRestore(backup: Boolean, uri: Uri): Job =
    CoroutineScope(Dispatchers.Main).launch {
      binding.backupButton.isEnabled = false
      binding.restoreButton.isEnabled = false
      binding.progressBar.visibility = View.VISIBLE
      val resultCode =

        withContext(Dispatchers.IO) {
          // Any path that does not set a different code reports ERROR.
          var resultCode = VersionCheckResult.ERROR
          if (backup) {
            // All three tables are read in full before the output is opened, and their counts are
            // logged under Backup_Backup.
            val bankAccountDao = AppDatabase.getInstance(activity).getBankAccountDao()
            val accounts = bankAccountDao.getAll()
            val checkDao = AppDatabase.getInstance(activity).getCheckDao()
            val checks = checkDao.getAll()
            val payeeDao = AppDatabase.getInstance(activity).getPayeeDao()
            val payees = payeeDao.getAll()
            BackupHelper.logBackupCounts(
              activity,
              "Backup_Backup",
              accounts,
              checks,
              payees)
            // The backup is a zip with one entry, backup/data.json. An IOException leaves the
            // result at ERROR and closes the streams.
            var zipOutputStream: ZipOutputStream? = null
            try {
              val os = activity.contentResolver.openOutputStream(uri)
              zipOutputStream = ZipOutputStream(os)
              zipOutputStream.putNextEntry(
                ZipEntry("backup" + File.separator + "data.json"))
              val writer =
                BackupHelper.writeBackupJson(
                  activity,
                  accounts,
                  checks,
                  payees,
                  zipOutputStream)
              // SUCCESS is set only if writeBackupJson and closeEntry both return without an
              // IOException.
              zipOutputStream.closeEntry()
              BackupHelper.closeQuietly(writer)
              resultCode = VersionCheckResult.SUCCESS
            } catch (e: IOException) {
              AppUtils.logException(e, true)
              BackupHelper.closeQuietly(zipOutputStream)
            }
          } else {
            // The task below holds these same list objects, so it sees the records that
            // parseBackupJson adds to them later.
            val accounts = ArrayList<BankAccount>()
            val checks = ArrayList<Check>()
            val payees = ArrayList<Payee>()
            // The task stores its outcome in this reference
            val restoreResult = Ref.ObjectRef<VersionCheckResult>()
            restoreResult.element = resultCode
            val clearDatabaseTask = ClearDatabaseTask(activity, accounts, checks, payees, restoreResult)
            var inputStream: InputStream? = null
            // The uri is opened up to four times. The first open tests for a zip, and a second
            // open, made only for a non-zip file, peeks at the first character. A third open reads
            // the version, and a fourth reads the data.
            try {
              var isZip: Boolean
              inputStream = BackupHelper.openBackupStream(activity, uri, false, false)
              isZip = try {
                // The file counts as a zip only if a first entry can be read. An IOException is
                // logged and treated as not a zip.
                ZipInputStream(inputStream).nextEntry != null
              } catch (e: IOException) {
                AppUtils.logException(e, false)
                false
              }
              BackupHelper.closeQuietly(inputStream)
              var isLegacy = false
              if (!isZip) {
                inputStream = BackupHelper.openBackupStream(activity, uri, false, false)
                if (inputStream != null) {
                  var c = -1
                  try {
                    val reader = BufferedReader(InputStreamReader(inputStream))
                    c = reader.read()
                    BackupHelper.closeQuietly(reader)
                  } catch (e: IOException) {
                    AppUtils.logException(e, false)
                  }
                  // A non-zip file is legacy when its first character is neither '[' nor '{'. For
                  // example, a file starting with '{' is read as JSON and one starting with 'A' as
                  // legacy. An empty file or a failed read gives c = -1 and is not legacy.
                  if (c != -1 && c.toChar() != '[' && c.toChar() != '{') {
                    isLegacy = true
                  }
                }
                BackupHelper.closeQuietly(inputStream)
              }
              inputStream = BackupHelper.openBackupStream(activity, uri, isLegacy, isZip)
              if (isZip) {
                // Moves the zip stream past directory entries to the first file entry before
                // reading.
                BackupHelper.nextNonDirectoryEntry(inputStream as ZipInputStream?)
              }
              // The checks below read BackupHelper.backupVersion after this call.
              val versionReader = BackupHelper.readBackupVersion(inputStream)
              if (isZip) {
                (inputStream as ZipInputStream?)?.closeEntry()
              }
              BackupHelper.closeQuietly(versionReader)

              // Reject backup files whose version cannot be restored
              if (BackupHelper.backupVersion > 6)
                // A version above 6 yields TOO_NEW, a version of exactly 3 yields TOO_OLD, and 0
                // returns the initial ERROR. Any other version, such as 5, goes on to the full
                // parse. These early returns skip the transaction, so the database is left as it
                // was.
                return@withContext VersionCheckResult.TOO_NEW
              else if (BackupHelper.backupVersion == 3)
                return@withContext VersionCheckResult.TOO_OLD
              else if (BackupHelper.backupVersion == 0)
                return@withContext resultCode

              // The stream is opened again so that parsing begins at the start of the file, not
              // where the version read stopped.
              inputStream = BackupHelper.openBackupStream(activity, uri, isLegacy, isZip)
              if (isZip) {
                BackupHelper.nextNonDirectoryEntry(inputStream as ZipInputStream?)
              }
              // Parses with the version just read and adds the records to the three lists.
              val dataReader = BackupHelper.parseBackupJson(inputStream, BackupHelper.backupVersion, accounts, checks, payees)
              if (isZip) {
                (inputStream as ZipInputStream?)?.closeEntry()
              }
              BackupHelper.closeQuietly(dataReader)
              BackupHelper.logBackupCounts(
                activity,
                "Backup_Restore",
                accounts, checks, payees)

              val db = AppDatabase.getInstance(activity)

              // The task runs as one Room transaction, so an exception inside it rolls back every
              // change it made. The outcome is whatever the task stored in restoreResult.
              db.runInTransaction(clearDatabaseTask)
            } catch (e: Exception) {
              AppUtils.logException(e, true)
              BackupHelper.closeQuietly(inputStream)
              // Any exception from opening, parsing or the transaction forces ERROR and overwrites
              // whatever the task stored.
              restoreResult.element = VersionCheckResult.ERROR
            }
            resultCode = restoreResult.element
          }
          resultCode
        }
      // Runs after the IO block returns, so the controls come back for every result code.
      binding.backupButton.isEnabled = true
      binding.restoreButton.isEnabled = true
      binding.progressBar.visibility = View.GONE

      // A backup reports only success or failure. A restore shows its own message for each of
      // SUCCESS, ERROR, TOO_NEW and TOO_OLD.
      if (backup) {
        if (resultCode == VersionCheckResult.SUCCESS) {
          AppUtils.showToast(activity, getString(R.string.backupSuccessMessage))
        } else {
          AppUtils.showToast(activity, getString(R.string.backupFailedMessage))
        }
      } else if (resultCode == VersionCheckResult.SUCCESS) {
        AppUtils.showToast(activity, getString(R.string.restoreSuccessMessage))
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Only a successful restore resets the saved default account id to -1 and sets RESULT_OK.
        sharedPrefs.edit().putLong(getString(R.string.defaultBankAccountIdKey), -1).apply()
        setResult(RESULT_OK)
      } else if (resultCode == VersionCheckResult.ERROR) {
        AppUtils.showToast(activity, getString(R.string.restoreFailedMessage))
      } else if (resultCode == VersionCheckResult.TOO_NEW) {
        AppUtils.showToast(activity, getString(R.string.backupFileTooNewMessage))
      } else if (resultCode == VersionCheckResult.TOO_OLD) {
        AppUtils.showToast(activity, getString(R.string.backupFileTooOldMessage))
      }
    }
}
