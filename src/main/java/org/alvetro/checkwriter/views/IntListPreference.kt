package org.alvetro.checkwriter.views

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

/**
 * A list preference whose entry values are whole numbers, saved as an Int (the colours that the
 * editor and printing read with getInt).
 */
class IntListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {
    override fun persistString(value: String?): Boolean =
        value != null && persistInt(value.toInt())

    override fun getPersistedString(defaultReturnValue: String?): String? =
        if (sharedPreferences?.contains(key) == true) getPersistedInt(0).toString() else defaultReturnValue
}
