/*
 * Button handler that records acceptance of the new print features, then runs the caller's
 * completion callback.
 */
package app.checkprint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.alvetro.checkwriter.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrintFeaturesAcceptListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> completionListener;
    public final Context context;
    public final SharedPreferences preferences;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences preferences = this.preferences;
        Context context = this.context;
        Function0<Unit> completionListener = this.completionListener;
        // The flag is applied before the callback runs, so reads through the same
        // SharedPreferences inside completionListener already see true.
        preferences.edit().putBoolean(context.getString(R.string.newPrintFeaturesAcceptedKey), true).apply();
        completionListener.invoke();
    }

    public PrintFeaturesAcceptListener(SharedPreferences preferences, Context context, Function0<Unit> completionListener) {
        this.preferences = preferences;
        this.context = context;
        this.completionListener = completionListener;
    }
}
