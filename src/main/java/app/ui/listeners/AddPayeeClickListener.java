/*
 * On click, logs a "Payees_Add" event and opens the payee dialog in add mode, with no existing
 * payee.
 */
package app.ui.listeners;

import android.view.View;

import app.checkprint.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.views.PayeesActivity;

public final class AddPayeeClickListener implements View.OnClickListener
{
	public final PayeesActivity activity;

	public AddPayeeClickListener(final PayeesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view)
	{
		final PayeesActivity self = this.activity;

		Intrinsics.checkNotNullParameter(self, "this$0");

		final PayeesActivity activity = self.activity;

		// The activity property must be set before a click arrives. If it is unset, the Kotlin
		// runtime throws an uninitialized-property exception and no dialog appears.
		if (activity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}

		AppUtils.logEventWithBundle(activity, "Payees_Add", null);
		self.showPayeeDialog(false, null);
	}
}
