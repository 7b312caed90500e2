/*
 * Reports the app's target SDK level as text for VersionInfo, taken from the Context's
 * ApplicationInfo.
 */
package app.print;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import versions.VersionInfo;

final public class TargetSdkVersionProvider implements VersionInfo.Extractor {
    public static final TargetSdkVersionProvider INSTANCE = new TargetSdkVersionProvider();

    @Override
    public final String extract(Object object) {
        ApplicationInfo info = ((Context) object).getApplicationInfo();
        // An empty string is returned when ApplicationInfo is null; a non-Context argument throws
        // ClassCastException at the cast.
        if (info != null) {
            return String.valueOf(info.targetSdkVersion);
        }
        return "";
    }
}
