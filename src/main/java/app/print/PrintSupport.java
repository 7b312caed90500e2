/*
 * Holds static helpers for the check-printing screens: a printed-check counter kept in default
 * SharedPreferences, checks on Play Store access and on image size, a one-time dialog about new
 * print features, and a review prompt. promptForReview reads the counter that incrementPrintCount
 * writes, together with the saved check count, to decide whether to ask. Dialog buttons hand their
 * work to listener objects that receive the preferences and the context. As ValueSupplier and
 * ObjectFactory, the singleton also supplies an int setting and fresh TreeMaps.
 */
package app.print;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import app.checkprint.AppUtils;
import app.checkprint.FeedbackChoiceListener;
import app.checkprint.PrintFeaturesAcceptListener;
import app.checkprint.ReviewCancelListener;
import app.checkprint.ReviewNeverListener;
import app.checkprint.ReviewRemindListener;

import config.ValueSupplier;

import factory.ObjectFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import settings.SettingsSource;

import android.util.Pair;

import java.io.InputStream;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.helpers.database.AppDatabase;

public final class PrintSupport implements ValueSupplier, ObjectFactory {
    public static final PrintSupport INSTANCE = new PrintSupport();

    public static final void incrementPrintCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.printedChecksCountKey);
        // A missing key reads as 0, so the first call stores 1.
        long current = prefs.getLong(key, 0L);
        long updated = current + 1;
        // The write is skipped once the sum reaches Long.MAX_VALUE, so the stored count never goes
        // past Long.MAX_VALUE - 1 and never wraps negative.
        if (updated < Long.MAX_VALUE) {
            prefs.edit().putLong(context.getString(R.string.printedChecksCountKey), updated).apply();
        }
    }

    public static final boolean isPlayStoreAvailable(Context context) {
        String packageName = context.getPackageName();
        String uriString = "market://details?id=" + packageName;
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getPackageManager();

        return packageManager.queryIntentActivities(intent, 0).size() > 0;
    }

    public static final boolean isTooLargeToLoad(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");

        // An empty URI is never treated as too large, and nothing is queried for it.
        if (uri.equals(Uri.EMPTY)) {
            return false;
        }

        long sizeInBytes = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null) {
                // Reads the provider's _size column from the first row; any failure is logged and
                // leaves the size at 0, so only the dimensions decide.
                int size = cursor.getColumnIndex("_size");
                cursor.moveToFirst();
                sizeInBytes = cursor.getLong(size);
                cursor.close();
            }
        } catch (final Exception e) {
            AppUtils.logException(e, true);
            sizeInBytes = 0;
        }

        Pair<Integer, Integer> dimensions;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap's
            // pixels.
            opts.inJustDecodeBounds = true;
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(stream, null, opts);
            }
            dimensions = new Pair<>(opts.outWidth, opts.outHeight);
        } catch (final Exception e) {
            AppUtils.logException(e, true);
            dimensions = new Pair<>(0, 0);
        }

        // Example: a 12 MB file is too large by size alone, since the limit is 10,485,760 bytes; a
        // 1 MB image of 2500 by 1500 pixels is too large by width.
        return sizeInBytes > 10 * 1024 * 1024 ||
                dimensions.first > 2000 ||
                dimensions.second > 2000;
    }

    public static final void showNewFeaturesDialog(Context context, Function0<Unit> callback) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean newPrintFeaturesAccepted = prefs.getBoolean(context.getString(R.string.newPrintFeaturesAcceptedKey), false);

        // Once the features are accepted, the dialog is skipped and the callback runs at once;
        // otherwise the callback goes to PrintFeaturesAcceptListener on the positive button, and
        // Cancel has no listener.
        if (newPrintFeaturesAccepted) {
            callback.invoke();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.newPrintFeaturesTitle);
            builder.setMessage(R.string.newPrintFeaturesMessage);

            builder.setPositiveButton(R.string.goIt, new PrintFeaturesAcceptListener(prefs, context, callback));
            builder.setNegativeButton(R.string.cancel, null);

            AlertDialog dialog = builder.create();
            // Back presses and outside taps cannot dismiss the dialog, so the user must pick a
            // button.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public static final void promptForReview(Activity activity) {
        if (!isPlayStoreAvailable(activity)) {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int status = prefs.getInt(activity.getString(R.string.reviewStatusKey), 0);
        // A stored status of 1 or 3 stops the prompt; 0 is the default when nothing is stored.
        if (status == 1 || status == 3) {
            return;
        }

        //        Get last update time
        long lastUpdateTime = PreferenceManager.getDefaultSharedPreferences(activity).getLong(activity.getString(R.string.lastUpdateTimeMillisKey), System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();
        // With no stored update time the default is now, which gives 0 days, so the prompt waits
        // until a time is stored and 5 whole days have passed; toDays truncates, so 4.9 days
        // counts as 4.
        int daysAfterLastUpdate = (int) TimeUnit.MILLISECONDS.toDays(currentTime - lastUpdateTime);
        if (daysAfterLastUpdate < 5) {
            return;
        }

        int count = AppDatabase.Companion.getInstance(activity).getCheckDao().getCount();
        long printedChecksCount = prefs.getLong(activity.getString(R.string.printedChecksCountKey), 0L);
        // The prompt needs at least 2 saved checks or at least 2 printed ones; for example, 1
        // saved and 3 printed passes.
        if (count < 2 && printedChecksCount < 2) {
            return;
        }

        // Show dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getString(R.string.howDoYouFeelMessage));
        String[] options = {
                activity.getString(R.string.happy),
                activity.getString(R.string.confused),
                activity.getString(R.string.unhappy)
        };
        // FeedbackChoiceListener handles a pick from the three options and gets their labels in
        // this order.
        builder.setItems(options, new FeedbackChoiceListener(prefs, activity, options));

        String remindMe = activity.getString(R.string.remindMeLater);
        builder.setPositiveButton(remindMe, new ReviewRemindListener(activity, prefs));

        String neverAsk = activity.getString(R.string.neverAskAgain);
        builder.setNeutralButton(neverAsk, new ReviewNeverListener(activity, prefs));

        // Cancelling the dialog, for example with Back, goes to ReviewCancelListener and not to
        // either button's listener.
        builder.setOnCancelListener(new ReviewCancelListener(activity));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public Object supply() {
        // The setting's value is cast to int and returned boxed as an Integer.
        return (int) SettingsSource.instance.get().value();
    }

    @Override
    public Object create() {
        // Each call returns a new empty TreeMap that orders its keys naturally.
        return new TreeMap();
    }
}
