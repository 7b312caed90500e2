/*
 * Dialog button handler that logs an install request and shows the install prompt for the given
 * activity. If no prompt is shown, it falls back to a toast.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import app.checkprint.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.MainActivity;

public final class InstallFromInstantAppListener implements DialogInterface.OnClickListener
{
	public final Activity activity;
	public final MainActivity mainActivity;

	public InstallFromInstantAppListener(final Activity activity, final MainActivity mainActivity)
	{
		this.activity = activity;
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		final Activity self = this.activity;

		final MainActivity mainActivity = this.mainActivity;

		Intrinsics.checkNotNullParameter(mainActivity, "this$0");

		// The event is logged before the prompt, so it is recorded whether or not the prompt
		// appears.
		AppUtils.logEventWithBundle(self, "Main_installFromInstantApp", null);

		// showInstallPrompt returning false means no prompt was shown, so a toast explains that
		// the app cannot be installed.
		if (AppUtils.showInstallPrompt(self))
			return;

		AppUtils.showToast(self, mainActivity.getString(R.string.cannotInstallAppMessage));
	}
}
