/*
 * Handles a dialog button by reading the chosen check size from a spinner and logging which size
 * was picked. It then stores the choice in the default shared preferences and reapplies size,
 * scale and styles on the main activity.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;

import app.checkprint.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.MainActivity;

public final class BusinessSwitchClickListener implements DialogInterface.OnClickListener
{
	public final Spinner spinner;
	public final MainActivity mainActivity;

	public BusinessSwitchClickListener(final Spinner spinner, final MainActivity mainActivity)
	{
		this.spinner = spinner;
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		final Spinner spinner = this.spinner;
		final MainActivity mainActivity = this.mainActivity;

		Intrinsics.checkNotNullParameter(spinner, "$spinner");
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");

		final long spinnerId = spinner.getSelectedItemId();

		// Spinner item id 1 means business size. Any other id, including the invalid-row id when
		// nothing is selected, counts as personal.
		final boolean isBusinessSize = spinnerId == 1L;

		if (isBusinessSize) {
			final MainActivity specified = mainActivity.activity;

			if (specified == null) {
				Intrinsics.throwUninitializedPropertyAccessException("activity");
				throw null;
			}
			AppUtils.logEventWithBundle(specified, "Main_SwitchToBusiness", null);
		} else {
			final MainActivity specified = mainActivity.activity;

			if (specified == null) {
				Intrinsics.throwUninitializedPropertyAccessException("activity");
				throw null;
			}

			AppUtils.logEventWithBundle(specified, "Main_SwitchToPersonal", null);
		}

		final Context context = mainActivity.activity;

		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}

		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		// Each write uses its own editor. apply saves to disk in the background but updates the
		// in-memory values at once, so later reads see the new flag straight away.
		preferences.edit().putBoolean(mainActivity.getString(R.string.isBusinessSizeKey), isBusinessSize).apply();

		// Once the key is removed, later reads of the font size find no stored value.
		preferences.edit().remove(mainActivity.getString(R.string.fontSizeKey)).apply();

		// These run after the preferences are written, so any of them that reads the flag sees the
		// new value.
		mainActivity.applyCheckSize(isBusinessSize);

		mainActivity.applyLayoutScale();

		mainActivity.applyStyles();
	}
}
