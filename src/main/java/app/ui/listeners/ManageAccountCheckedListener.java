/*
 * Passes every change of the checkbox state to the bank account screen's
 * onDefaultAccountCheckedChanged, which decides what the new value means.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.views.ManageBankAccountActivity;

public final class ManageAccountCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	public final ManageBankAccountActivity activity;

	public ManageAccountCheckedListener(final ManageBankAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
									   final boolean isChecked)
	{
		final ManageBankAccountActivity self =  this.activity;

		Intrinsics.checkNotNullParameter(self, "this$0");

		// Only the new checked state is passed on, not the button that changed.
		self.onDefaultAccountCheckedChanged(isChecked);
	}
}
