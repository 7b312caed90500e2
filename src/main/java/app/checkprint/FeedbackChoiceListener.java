/*
 * Click handler for a list of feeling choices: marks the review prompt as answered, logs the
 * chosen label and opens HelpActivity with a numeric feeling code.
 */
package app.checkprint;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Objects;

import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.HelpActivity;

public final class FeedbackChoiceListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;
    public final Activity activity;
    public final String[] items;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences preferences = this.preferences;
        Activity activity = this.activity;
        String[] items = this.items;
        // Status 1 is written for every choice; apply makes the write asynchronous.
        preferences.edit().putInt(activity.getString(R.string.reviewStatusKey), 1).apply();
        // Maps labels to happy 1, confused 2, unhappy 3, anything else 0. The comparison is
        // against localized strings, so items must be built from the same resources.
        int feeling = Objects.equals(items[i], activity.getString(R.string.happy)) ? 1 : Objects.equals(items[i], activity.getString(R.string.confused)) ? 2 : Objects.equals(items[i], activity.getString(R.string.unhappy)) ? 3 : 0;
        AppUtils.logEventWithString(activity, "Main_ReviewAppDialogShowed", "result", items[i]);
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra(activity.getString(R.string.feelingKey), feeling);
        activity.startActivity(intent);
    }

    public FeedbackChoiceListener(SharedPreferences preferences, Activity activity, String[] items) {
        this.preferences = preferences;
        this.activity = activity;
        this.items = items;
    }
}
