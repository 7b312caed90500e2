/*
 * Save handler for the payee dialog. It trims the entered name and rejects an empty one with a
 * toast. Otherwise it inserts a new payee or updates the existing one, and on success sets the
 * activity result to OK. Any failed write shows a toast saying the payee already exists.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import app.check.Payee;
import app.checkprint.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.alvetro.checkwriter.views.PayeesActivity;

public final class PayeeSaveClickListener implements DialogInterface.OnClickListener
{
	public final PayeesActivity activity;
	public final EditText payeeEditText;
	/**
	 * True when the dialog edits existingPayee; false when it adds a new payee, and existingPayee
	 * is then ignored.
	 */
	public final boolean isEdit;
	/**
	 * Supplies the row id for an update. If it is null in edit mode, the save counts as a failure.
	 */
	public final Payee existingPayee;

	public PayeeSaveClickListener(final PayeesActivity activity,
								  final EditText payeeEditText,
								  final boolean isEdit,
								  final Payee existingPayee)
	{
		this.activity = activity;
		this.payeeEditText = payeeEditText;
		this.isEdit = isEdit;
		this.existingPayee = existingPayee;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		final PayeesActivity self = this.activity;
		final EditText payeeEditText = this.payeeEditText;
		final boolean isEdit = this.isEdit;
		final Payee existingPayee = this.existingPayee;

		Intrinsics.checkNotNullParameter(self, "this$0");
		Intrinsics.checkNotNullParameter(payeeEditText, "$payeeEditText");

		final PayeesActivity activity = self.activity;

		if (activity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}

		// Logged on every press, before validation, so rejected saves are counted too.
		AppUtils.logEventWithBundle(activity, "Payees_Save", null);

		// Whitespace-only input trims to an empty string and is rejected; for example "   " has
		// length 0 after trimming.
		final CharSequence name = StringsKt.trim(payeeEditText.getText().toString()).toString();

		boolean success;

		if (name.length() == 0) {
			final PayeesActivity specifiedActivity = self.activity;

			if (specifiedActivity == null) {
				Intrinsics.throwUninitializedPropertyAccessException("activity");
				throw null;
			}

			AppUtils.showToast(specifiedActivity, self.getString(R.string.fillPayeeRequiredFieldsMessage));
			return;
		}

		if (!isEdit) {
			// A new payee gets row id 0, and an insert result of -1 counts as failure.
			final Payee newPayee = new Payee(0L,
					StringsKt.trim(payeeEditText.getText().toString()).toString());

			final AppDatabase.Companion companion = AppDatabase.Companion;
			final PayeesActivity specifiedActivity = self.activity;

			if (specifiedActivity == null) {
				Intrinsics.throwUninitializedPropertyAccessException("activity");
				throw null;
			}

			AppDatabase existingDatabase = companion.getInstance(specifiedActivity);

			success = existingDatabase.getPayeeDao().insert(newPayee) != -1L;
		} else if (existingPayee != null) {
			// Keeping the existing row id points the update at that row. Success means exactly one
			// row was updated.
			final Payee updatedPayee = new Payee(existingPayee.rowId,
					StringsKt.trim(payeeEditText.getText().toString()).toString());

			final AppDatabase.Companion companion = AppDatabase.Companion;
			final PayeesActivity specifiedActivity = self.activity;

			if (specifiedActivity == null) {
				Intrinsics.throwUninitializedPropertyAccessException("activity");
				throw null;
			}

			AppDatabase existingDatabase = companion.getInstance(specifiedActivity);

			success = existingDatabase.getPayeeDao().update(updatedPayee) == 1;
		} else {
			// Edit mode without an existing payee has nothing to update and goes to the failure
			// toast.
			success = false;
		}

		if (!success) {
			final PayeesActivity specifiedActivity = self.activity;

			if (specifiedActivity == null) {
				Intrinsics.throwUninitializedPropertyAccessException("activity");
				throw null;
			}

			// This toast is shown for every failed write, whatever the cause.
			AppUtils.showToast(specifiedActivity, self.getString(R.string.payeeAlreadyExistsMessage));
			return;
		}

		// Only the result code is set here, because an AlertDialog button already closes its
		// dialog by default.
		self.setResult(Activity.RESULT_OK);
	}
}
