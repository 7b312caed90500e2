/*
 * On confirming a backup, builds a file name stamped with the current time and asks the system
 * document picker, through the activity's backup launcher, to create a file with that name. If no
 * app can handle the request, the exception is logged and a toast says backups are not supported.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.checkprint.AppUtils;
import app.checkprint.DateFormatStyle;
import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.BackupActivity;

public final class CreateBackupClickListener implements DialogInterface.OnClickListener
{
	public final BackupActivity activity;

	public CreateBackupClickListener(final BackupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
							  final int which)
	{
		final BackupActivity self = this.activity;

		final AppCompatActivity activity = self.activity;

		if (activity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}

		// The pattern MMddyyyyHHmm gives twelve digits: two-digit month, two-digit day, four-digit
		// year, 24-hour hour and minute.
		final String formattedDate = AppUtils.formatDate(System.currentTimeMillis(),
				"MMddyyyyHHmm", DateFormatStyle.locale);

		final String format = activity.getResources()
				.getString(R.string.backupFileName);

		// The backupFileName resource is a format string, and the timestamp fills its placeholder.
		final String fileName = String.format(format, formattedDate);

		final Intent createDocumentIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

		createDocumentIntent.addCategory(Intent.CATEGORY_OPENABLE);
		// The generic MIME type leaves the new file's type unspecified.
		createDocumentIntent.setType("*/*");
		createDocumentIntent.putExtra(Intent.EXTRA_TITLE, fileName);

		boolean success;

		try {
			final ActivityResultLauncher<Intent> backupLauncher = self.backupLauncher;

			if (backupLauncher == null) {
				Intrinsics.throwUninitializedPropertyAccessException("backupResultLauncher");
				throw null;
			}

			// launch throws ActivityNotFoundException when no activity can take the intent. The
			// chosen document arrives later in the launcher's callback, not here.
			backupLauncher.launch(createDocumentIntent);

			success = true;
        } catch (final ActivityNotFoundException e) {
			AppUtils.logException(e, false);
			success = false;
        }

		// On success nothing more happens here; the toast below covers only the failure path.
		if (success)
			return;

		final BackupActivity specifiedActivity = self.activity;

		if (specifiedActivity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}

		AppUtils.showToast(specifiedActivity, self.getString(R.string.backupNotSupportedMessage));
	}
}
