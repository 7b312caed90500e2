/*
 * Restyles the account-number field after every edit, using the activity's MICR typeface and the
 * account-number hint. The before and after callbacks do nothing.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.views.MainActivity

class AccountNumberWatcher(private val activity: MainActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // This runs on every text change, including changes made through setText, so the styling
        // follows each edit.
        activity.styleText(
            activity.binding.accountNumberEditText,
            null,
            activity.micrTypeface,
            null,
            R.string.accountNumberHint,
            null,
            null
        )
    }

    override fun afterTextChanged(editable: Editable) {
        // No action needed
    }
}
