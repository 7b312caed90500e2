/*
 * Reports whether the device runs Android S or later, using SDK_INT and, on API 30, the build
 * codename.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Locale;

public final class BuildVersionCompat {
    // On API 30, preview builds whose codename sorts at or after "S" also count.
    @Deprecated
    @SuppressLint({"RestrictedApi"})
    public static boolean isAtLeastAndroidS() {
        boolean atLeastS = true;
        if (Build.VERSION.SDK_INT < 30) {
            atLeastS = false;
        } else if (Build.VERSION.SDK_INT == 30) {
            String str = Build.VERSION.CODENAME;
            // Release builds report REL and are excluded; preview codenames compare in uppercase,
            // so "S" or "T" pass and "R" does not.
            int previewMatches = !"REL".equals(str) ? str.toUpperCase(Locale.ROOT).compareTo("S".toUpperCase(Locale.ROOT)) >= 0 ? 1 : 0 : 0;
            if (previewMatches == 0) {
                atLeastS = false;
            }
        }
        return atLeastS;
    }
}
