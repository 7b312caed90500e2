/*
 * When the check number field loses focus, refreshes the MICR line from the check number through
 * MainActivity.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.views.MainActivity;

public final class CheckNumberFocusListener implements View.OnFocusChangeListener
{
	public final MainActivity activity;

	public CheckNumberFocusListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus)
	{
		final MainActivity self = this.activity;

		Intrinsics.checkNotNullParameter(self, "this$0");

		// Only losing focus triggers the refresh; gaining focus returns at once.
		if (hasFocus)
			return;

		MainActivity.refreshMicrFromCheckNumber(self);
	}
}
