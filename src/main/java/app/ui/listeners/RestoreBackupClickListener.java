/*
 * On confirming a restore, opens the system document picker through the activity's restore
 * launcher so the user can choose a backup file. The chosen file comes back in that launcher's
 * callback. If no app handles the picker, the exception is logged and a toast says backups are not
 * supported.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.checkprint.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.BackupActivity;

public final class RestoreBackupClickListener implements DialogInterface.OnClickListener
{
	public final BackupActivity activity;

	public RestoreBackupClickListener(final BackupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		final BackupActivity self = this.activity;

		Intrinsics.checkNotNullParameter(self, "this$0");

		final Intent chooseFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

		chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
		// Any MIME type is allowed, so the picker does not filter by file type.
		chooseFileIntent.setType("*/*");

		boolean success;

		try {
			final ActivityResultLauncher<Intent> restoreLauncher = self.restoreLauncher;

			// The launcher property must be set before a click arrives. Otherwise the Kotlin
			// runtime throws here instead of showing the toast.
			if (restoreLauncher == null) {
				Intrinsics.throwUninitializedPropertyAccessException("restoreResultLauncher");
				throw null;
			}

			restoreLauncher.launch(chooseFileIntent);

			success = true;
        } catch (final ActivityNotFoundException e) {
			AppUtils.logException(e, false);
			success = false;
        }

		if (success)
			return;

		final BackupActivity specified = self.activity;

		if (specified == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}

		AppUtils.showToast(specified, self.getString(R.string.backupNotSupportedMessage));
	}
}
