/*
 * Wrapper whose equality, hash and text all come from its delegate, plus static helpers that build
 * or fetch platform LocaleLists.
 */
package app.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public LocaleListDelegate delegate;

    static {
        // Runs once at class load, building an empty LocaleList that is discarded.
        LocaleListHelper.create();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another LocaleListCompat with an equal delegate; a null delegate makes
        // these methods throw.
        return (obj instanceof LocaleListCompat) && this.delegate.equals(((LocaleListCompat) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    public static final class LocaleListHelper {
        public static LocaleList create(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }
}
