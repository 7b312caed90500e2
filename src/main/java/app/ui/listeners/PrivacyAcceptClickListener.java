/*
 * Accept button handler that records in the given preferences that the privacy policy was
 * accepted. It uses the key from the privacyPolicyAcceptedKey string resource.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.MainActivity;

public final class PrivacyAcceptClickListener implements DialogInterface.OnClickListener
{
	public final SharedPreferences preferences;
	public final MainActivity mainActivity;

	public PrivacyAcceptClickListener(final SharedPreferences preferences, final MainActivity mainActivity)
	{
		this.preferences = preferences;
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		final SharedPreferences preferences = this.preferences;
		final MainActivity mainActivity = this.mainActivity;

		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		// This handler only ever writes true. apply saves in the background, so the flag is
		// visible in memory at once, before it reaches disk.
		preferences.edit().putBoolean(mainActivity.getString(R.string.privacyPolicyAcceptedKey), true).apply();
	}
}
