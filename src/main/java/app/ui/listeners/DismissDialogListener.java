/*
 * Dialog button handler, with no state, that dismisses the dialog it was pressed in. Any dialog
 * can reuse the single instance in dismissListener.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import org.alvetro.checkwriter.views.PayeesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
	public static final DismissDialogListener dismissListener =
			new DismissDialogListener();

	@Override
	public final void onClick(final DialogInterface dialogInterface,
							  final int i)
	{
		Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
		dialogInterface.dismiss();
	}
}
