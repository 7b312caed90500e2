/*
 * Reports the app's minimum SDK level as text for VersionInfo, read from the Context's
 * ApplicationInfo, and also offers a static helper that turns a parcel's strong binder into an
 * ObjectWrapper.
 */
package app.print;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Parcel;

import dynamic.ObjectWrapper;

import parcel.ParcelHelper;

import versions.VersionInfo;

final public class MinSdkVersionProvider implements VersionInfo.Extractor {
    public static final MinSdkVersionProvider INSTANCE = new MinSdkVersionProvider();

    public static ObjectWrapper readBinderResult(final Parcel parcel, final Parcel secondParcel) {
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The binder is read from the first parcel before the second parcel is passed to
        // ParcelHelper.checkParcel.
        ParcelHelper.checkParcel(secondParcel);
        return wrapper;
    }

    @Override
    public String extract(Object object) {
        // The argument must be a Context, or the cast throws ClassCastException; an empty string
        // is returned when there is no ApplicationInfo.
        ApplicationInfo info = ((Context) object).getApplicationInfo();
        if (info != null) {
            return String.valueOf(info.minSdkVersion);
        }
        return "";
    }
}
