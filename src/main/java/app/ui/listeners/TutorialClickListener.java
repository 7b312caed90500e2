/*
 * Dialog button handler that logs a tutorial event and starts TutorialActivity through the main
 * activity's tutorial launcher, so the tutorial's result returns to that launcher's callback.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.checkprint.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.views.MainActivity;
import org.alvetro.checkwriter.views.TutorialActivity;

public final class TutorialClickListener implements DialogInterface.OnClickListener
{
	public final Activity activity;
	public final MainActivity mainActivity;

	public TutorialClickListener(final Activity activity, final MainActivity mainActivity)
	{
		this.activity = activity;
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		final Activity activity = this.activity;
		final MainActivity mainActivity = this.mainActivity;

		// activity serves as the context for logging and for the intent; mainActivity only
		// supplies the launcher.
		Intrinsics.checkNotNullParameter(activity, "$activity");
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");

		AppUtils.logEventWithBundle(activity, "Main_Tutorial", null);
		final Intent tutorialIntent = new Intent(activity, TutorialActivity.class);
		final ActivityResultLauncher<Intent> tutorialLauncher = mainActivity.tutorialActivityResultLauncher;

		// The launcher must be set before this runs. If it is unset, the Kotlin runtime throws
		// after the event has already been logged.
		if (tutorialLauncher == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tutorialActivityResultLauncher");
			throw null;
		}

		tutorialLauncher.launch(tutorialIntent);
	}
}
