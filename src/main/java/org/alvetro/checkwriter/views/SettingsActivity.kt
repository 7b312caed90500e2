package org.alvetro.checkwriter.views

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import app.checkprint.AppUtils
import org.alvetro.checkwriter.R

/**
 * Shows the preferences that the check editor and printing read (res/xml/preferences.xml). They
 * are saved as they change; the editor applies them when this screen closes.
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settingsTitle)
        AppUtils.logEventWithBundle(this, "Settings_View", null)
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
            // Until a pattern is chosen, the list shows the editor's default, the first one.
            findPreference<ListPreference>(getString(R.string.datePatternKey))?.let {
                if (it.value == null) it.value = resources.getStringArray(R.array.date_patterns_titles_list)[0]
            }
        }
    }
}
