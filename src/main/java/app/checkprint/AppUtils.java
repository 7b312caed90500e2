/*
 * Static helpers shared across the app: screen scaling and pixel conversion, currency, date and
 * zero-padded number formatting, analytics events and exception logging, opening a browser or
 * install prompt, toasts and HTML text. getScaleFactor produces the factor that scaleInt and
 * getFontSize apply. Failures in several helpers go through logException, which always writes to
 * logcat and can also pass the throwable on to the Firebase Crashlytics component. Event helpers
 * all end in logEventWithBundle, which normalizes the name. The static toast is the only shared
 * state.
 */
package app.checkprint;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.Toast;

import c6.j2;
import c6.y1_2;

import com.google.android.gms.instantapps.InstantApps;
import com.google.firebase.analytics.FirebaseAnalytics;

import d8.p;
import d8.r_2;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.MainActivity;

public final class AppUtils {
    /**
     * Last toast shown by showToast, kept so the next call can cancel it; being static, it keeps
     * its Context until replaced.
     */
    public static Toast toast;

    /**
     * Returns a factor of at most 1 for fitting the desired size on screen. Example: 1080 px wide
     * at 420 dpi with desiredWidth 8.5 gives 1080 / 3570 ≈ 0.3025; if the height factor is larger,
     * the result is 0.3025 × 0.99 ≈ 0.2995.
     */
    public static float getScaleFactor(Context context, float desiredWidth, float desiredHeight) {
        float widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        float widthFactor = widthPixels / dpiToPx(context, desiredWidth);

        int statusBarHeight = 0;
        int titleBarHeight = 0;

        try {
            // If the dimen is missing (id 0) or a lookup throws, the bar heights stay 0 and the
            // full display height counts as usable.
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0)
                statusBarHeight = context.getResources().getDimensionPixelSize(resId);

            TypedValue tv = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                titleBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        catch (Exception ex) {
            logException(ex, true);
        }

        float heightPixels = context.getResources().getDisplayMetrics().heightPixels-titleBarHeight-statusBarHeight;
        float heightFactor = heightPixels / dpiToPx(context, desiredHeight);

        // The tighter dimension decides; factors above 1 are capped so the layout is not enlarged,
        // smaller ones get a 1% margin.
        float selectedFactor = Math.min(widthFactor, heightFactor);
        if (selectedFactor > 1.0f)
            selectedFactor = 1.0f;
        else
            selectedFactor = (float) (selectedFactor * .99);

        return selectedFactor;
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.625 → 26.25 → 26.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(((float) dp) * density);
    }

    /**
     * Multiplies by densityDpi rather than density, e.g. 0.5 at 320 dpi → 160 px.
     */
    public static int dpiToPx(Context context, float desiredDpi) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(desiredDpi * metrics.densityDpi);
    }

    /**
     * Example with Locale.US: "$1,234.5" → "1234.5" → 1234.5 → "$1,234.50" → "1,234.50".
     */
    public static String formatCurrency(String currency, Locale locale) {
        if (currency == null || currency.isEmpty())
            return "";

        currency = currency.replaceAll("[^0-9|.]","");

        // Input with no digits left, or a lone '.', gives "" instead of reaching parseDouble.
        if (currency.length() == 0 || currency.equals("."))
            return "";

        Double parsedCurrency = Double.parseDouble(currency);

        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        currency = format.format(parsedCurrency);
        currency = currency.replaceAll("[^0-9|.|,]","");
        return currency;
    }

    /**
     * A dateVal of 0 means unset and gives ""; other epoch-millis values are rendered with the
     * given pattern.
     */
    public static String formatDate(long dateVal, String dateFormat, Locale locale) {
        if (dateVal == 0)
            return "";

        Calendar cal = Calendar.getInstance(locale);
        cal.setTimeInMillis(dateVal);
        return DateFormat.format(dateFormat, cal).toString();
    }

    /**
     * A size stored under fontSizeKey wins; otherwise DateFormatStyle.fontSize is scaled, e.g. 20
     * × 0.6 → 12.
     */
    public static int getFontSize(Context context, float scaleFactor) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(preferences.contains(context.getString(R.string.fontSizeKey)))
            return preferences.getInt(context.getString(R.string.fontSizeKey),-1);

        return AppUtils.scaleInt(DateFormatStyle.fontSize,scaleFactor);
    }

    public static String getWebViewVersion(Context context) {
        String version = null;
        try {
            if(Build.VERSION.SDK_INT >= 26) {
                version = WebView.getCurrentWebViewPackage().versionName;
            }
            else {
                // Before API 26 the version comes from a temporary WebView's user agent; the
                // WebView is destroyed right after reading it.
                WebView webView = new WebView(context);

                String userAgent = webView.getSettings().getUserAgentString();
                webView.destroy();

                // Adding 7 skips "Chrome/", so "Chrome/X.Y Mobile" yields "X.Y"; any exception
                // leaves the result null.
                int start = userAgent.indexOf("Chrome/") + 7;
                int end = userAgent.indexOf(" ", start);

                version = userAgent.substring(start, end);
            }
        }
        catch (Exception ex) {
            AppUtils.logException(ex, true);
        }

        return version;
    }

    /**
     * Left-pads with zeros, e.g. ("42", 5) → "00042"; longer numbers are not cut. Null or empty
     * input gives "", while input parseLong rejects is logged and gives null.
     */
    public static String padNumber(String numberString, int length, Locale locale) {
        if (numberString == null || numberString.isEmpty())
            return "";

        try {
            long number = Long.parseLong(numberString);
            return String.format(locale, "%0"+length+"d", number);
        }
        catch (NumberFormatException ewx) {
            AppUtils.logException(ewx, true);
            return null;
        }
    }

    public static void logEventWithNumber(Context context, String eventName, int number) {
        Bundle data = new Bundle();
        data.putInt("number", number);
        logEventWithBundle(context, eventName, data);
    }

    public static void logEventWithBundle(Context context, String eventName, Bundle data) {
        // The 40-character cut is applied before spaces become underscores.
        if(eventName.length()>40)
            eventName = eventName.substring(0, 40);
        eventName = eventName.replace(" ", "_");

        Log.d("FirebaseAnalyticsEvent", eventName + " params: " + data);
        // Hands field a of the FirebaseAnalytics instance a y1_2 built from the name and bundle;
        // requireNonNull throws first if a is null.
        j2 analytics = FirebaseAnalytics.getInstance(context).a;
        Objects.requireNonNull(analytics);
        analytics.b(new y1_2(analytics, null, eventName, data, false));
    }

    public static void logEventWithString(Context context, String eventName, String paramName, String paramVal) {
        Bundle bundle = new Bundle();
        // A null paramVal throws NullPointerException here.
        bundle.putString(paramName, paramVal.replace(" ", "_"));
        logEventWithBundle(context, eventName, bundle);
    }

    public static void logException(Throwable e, boolean firebaseException) {
        Log.e("FirebaseCrashlytics", Log.getStackTraceString(e));
        if(firebaseException) {
            z7.h_2 crashlytics = s7.d_2.c().b(z7.h_2.class);
            // If the component lookup returns null, this throws, so logException itself fails.
            Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
            p controller = crashlytics.a.g;
            Thread thread = Thread.currentThread();
            Objects.requireNonNull(controller);
            // Time and thread are captured on the caller's thread before the record goes to worker
            // d.
            long timestamp = System.currentTimeMillis();
            d8.f_2 worker = controller.d;
            r_2 recordTask = new r_2(controller, timestamp, e, thread);
            Objects.requireNonNull(worker);
            worker.b(new d8.g_2(recordTask));
        }
    }

    public static void openUrl(Activity context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "https://" + url;

        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);

        try {
            context.startActivity(launchBrowser);
        }
        catch (ActivityNotFoundException anfe) {
            // A missing browser only produces a logcat entry: no crash report, no message to the
            // user.
            AppUtils.logException(anfe, false);
        }
    }

    public static void showToast(Context context, String message) {
        // Cancelling first makes the new message replace the old one at once instead of queueing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Returns false if the prompt call throws or reports failure.
     */
    public static boolean showInstallPrompt(Activity context) {
        boolean success = false;

        try {
            Intent mainActivityIntent = new Intent(context, MainActivity.class);
            // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            success = InstantApps.showInstallPrompt(context, mainActivityIntent, 0, null);
        } catch (Exception ex) {
            AppUtils.logException(ex, true);
        }

        return success;
    }

    /**
     * Floors, e.g. 14 × 0.75 = 10.5 → 10; negatives move down, -3 × 0.5 → -2.
     */
    public static int scaleInt(int value, float scaleFactor) {
        return (int)Math.floor(value * scaleFactor);
    }

    public static Spanned fromHtml(String source) {
        if(source == null)
            return new SpannableString("");

        // Legacy mode separates block elements with blank lines and needs API 24 or later.
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);

        return spanned;
    }

    /**
     * Builds anchor markup for fromHtml, inserting text and url exactly as given.
     */
    public static String makeLink(String text, String url)
    {
        return "<a href=\""+url+"\">"+text+"</a>";
    }
}
