/*
 * Handles taps on the help menu list. The tapped row's text is compared with localized strings to
 * choose rating the app in the store, the tutorial screen, the FAQ screen or a support email. Each
 * recognized choice logs an event first, and a row that matches no label does nothing.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.checkprint.AppUtils;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.FAQsActivity;
import org.alvetro.checkwriter.views.HelpActivity;
import org.alvetro.checkwriter.views.TutorialActivity;

public final class HelpItemClickListener implements AdapterView.OnItemClickListener {

    public final HelpActivity helpActivity;

    public HelpItemClickListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        HelpActivity helpActivity = this.helpActivity;
        Intent intent;
        // Row positions run one ahead of item indices: position 1 reads item 0, and position 0 or
        // any position past the last item is ignored.
        if (position - 1 >= 0 && position - 1 < helpActivity.items.size()) {
            String menuItem = helpActivity.items.get(position - 1);
            // Matching uses the displayed text, so item strings must exactly equal these resources
            // in the current locale.
            if (menuItem.equals(helpActivity.getString(R.string.review))) {
                AppUtils.logEventWithBundle(helpActivity.activity, "Help_Review", null);
                HelpActivity activity = helpActivity.activity;
                // The market URI identifies this app by its package name.
                intent = new Intent("android.intent.action.VIEW", (Uri.parse("market://details?id=" + activity.getPackageName())));

                // The intent is launched only if some activity can handle the market URI;
                // otherwise the tap does nothing.
                if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    activity.startActivity(intent);
                }
            } else if (menuItem.equals(helpActivity.getString(R.string.tutorial))) {
                AppUtils.logEventWithBundle(helpActivity.activity, "Help_Tutorial", null);
                helpActivity.startActivity(new Intent(helpActivity.activity, TutorialActivity.class));
            } else if (menuItem.equals(helpActivity.getString(R.string.faqs))) {
                AppUtils.logEventWithBundle(helpActivity.activity, "Help_FAQs", null);
                helpActivity.startActivity(new Intent(helpActivity.activity, FAQsActivity.class));
            } else if (menuItem.equals(helpActivity.getString(R.string.contactSupport))) {
                AppUtils.logEventWithBundle(helpActivity.activity, "Help_ContactSupport", null);
                Activity activity = helpActivity.activity;
                String email = helpActivity.getString(R.string.appEmail);
                // The mailto URI addresses the message to the app's support address. If no chooser
                // can start, the exception is logged and nothing else happens.
                intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", email, null));
                try {
                    activity.startActivity(Intent.createChooser(intent, "Send email..."));
                } catch (ActivityNotFoundException ex) {
                    AppUtils.logException(ex, false);
                }
            }
        }
    }
}
