/*
 * Checks that changes made on the settings screen reach the check editor once that screen closes.
 * The test opens settings through the drawer intent and sets values directly on the preference
 * objects of the fragment. It reads the stored values back with the types their readers use. It
 * then finishes settings, delivers a cancelled result to the editor and checks the watermark, font
 * color and typeface, date format and account-number field.
 */
package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import org.alvetro.checkwriter.views.MainActivity;
import org.alvetro.checkwriter.views.SettingsActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: settings changed in the settings screen reach the check editor when it closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Rule
    public final TestSupport.FreshDatabase database = new TestSupport.FreshDatabase();

    @Test
    public void changedSettingsReachTheForm() {
        MainActivity main = TestSupport.startMain();
        Intent intent = TestSupport.chooseDrawerItem(main, R.id.settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The settings fragment is placed in the activity's content container.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);

        ListPreference font2Type = fragment.findPreference(settings.getString(R.string.font2TypeKey));
        // Type "2" is the one that the editor shows with its cursive typeface.
        font2Type.setValue("2");
        ListPreference font2Color = fragment.findPreference(settings.getString(R.string.font2ColorKey));
        // Stored as the decimal string of opaque blue in ARGB; the check below reads it back with
        // getInt, so it must reach the store as an int.
        font2Color.setValue(String.valueOf(0xFF0000FF));
        ListPreference datePattern = fragment.findPreference(settings.getString(R.string.datePatternKey));
        // MM/dd/yyyy is the default pattern before the change.
        assertEquals("MM/dd/yyyy", datePattern.getValue());
        datePattern.setValue("yyyy-MM-dd");
        EditTextPreference watermark = fragment.findPreference(settings.getString(R.string.watermarkKey));
        watermark.setText("SAMPLE ONLY");
        SwitchPreferenceCompat showMicr = fragment.findPreference(settings.getString(R.string.showAccountNumberKey));
        // Turning this switch off hides the account number field on the form.
        showMicr.setChecked(false);
        SeekBarPreference opacity = fragment.findPreference(settings.getString(R.string.backgroundOpacityKey));
        opacity.setValue(80);

        // Each key holds the type its reader asks for.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals("2", prefs.getString(main.getString(R.string.font2TypeKey), "0"));
        assertEquals(0xFF0000FF, prefs.getInt(main.getString(R.string.font2ColorKey), 0));
        // 50 is only the fallback for getInt; the seek bar's 80 must be stored.
        assertEquals(80, prefs.getInt(main.getString(R.string.backgroundOpacityKey), 50));

        settings.finish();
        // The result is RESULT_CANCELED, yet the editor still applies the new settings.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);

        assertEquals("SAMPLE ONLY", main.binding.watermarkTextView.getText().toString());
        assertEquals(0xFF0000FF, main.binding.payeeAutoCompleteTextView.getCurrentTextColor());
        assertEquals(main.cursiveTypeface, main.binding.payeeAutoCompleteTextView.getTypeface());
        // A yyyy-MM-dd date shows as four, two and two digits.
        assertTrue(main.binding.dateEditText.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(android.view.View.GONE, main.binding.accountNumberEditText.getVisibility());
    }
}
