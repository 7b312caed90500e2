/*
 * Keeps the check-number field and its corner copy in step. Each edit restyles the main field,
 * then writes a digits-only version of its text, passed through AppUtils.padNumber, into
 * checkNumberCornerEditText. Only onTextChanged does any work.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import app.checkprint.AppUtils
import app.checkprint.DateFormatStyle
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.views.MainActivity
import java.util.regex.Pattern

class CheckNumberWatcher(private val activity: MainActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // No action needed
    }

    /**
     * Restyles the field in MICR type and mirrors its digits into checkNumberCornerEditText.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        activity.styleText(
            activity.binding.checkNumberEditText,
            null,
            activity.micrTypeface,
            null,
            R.string.checkNumberHint,
            null,
            null
        )
        // This removes every character that is not an ASCII digit. For example, "No. 12a" becomes
        // "12", and text with no digits becomes an empty string.
        val pattern = Pattern.compile("[^0-9]")
        // The text is read from the bound field, not from charSequence, though both hold the same
        // content at this point.
        val matcher = pattern.matcher(activity.binding.checkNumberEditText.text.toString())
        var checkNumber = matcher.replaceAll("")
        // The digits go through AppUtils.padNumber with width 4 and the shared DateFormatStyle
        // locale before they are shown in the corner field.
        checkNumber = AppUtils.padNumber(checkNumber, 4, DateFormatStyle.locale)
        activity.binding.checkNumberCornerEditText.setText(checkNumber)
    }

    override fun afterTextChanged(editable: Editable) {
        // No action needed
    }
}
