/*
 * On click, shows a restore confirmation dialog that only its buttons can close. OK goes to
 * RestoreBackupClickListener, which opens the file picker, and Cancel just closes the dialog.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.BackupActivity;

public final class RestoreButtonClickListener implements View.OnClickListener
{
	public final BackupActivity activity;

	public RestoreButtonClickListener(final BackupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		final BackupActivity self = this.activity;

		Intrinsics.checkNotNullParameter(self, "this$0");

		final BackupActivity activity = self.activity;

		if (activity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}

		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

		builder.setMessage(R.string.restoreBackupConfirmationMessage);
		builder.setPositiveButton(R.string.ok, new RestoreBackupClickListener(self));
		// A null listener is enough for Cancel, because an AlertDialog button closes its dialog
		// after any listener runs.
		builder.setNegativeButton(R.string.cancel, null);

		final Dialog confirmationDialog = builder.create();

		// Back presses and outside taps are ignored, so one of the two buttons must be chosen.
		confirmationDialog.setCancelable(false);
		confirmationDialog.setCanceledOnTouchOutside(false);
		confirmationDialog.show();
	}
}
