// Stand-in for Play services Instant Apps: this build always runs as an installed app.
package com.google.android.gms.instantapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        return false;
    }

    // There is no store to install from, so no prompt is shown.
    public static boolean showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode, String referrer) {
        return false;
    }
}
