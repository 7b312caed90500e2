/*
 * Restyles the payer-name field after every edit. It keeps the field's current typeface and passes
 * 1 as the fourth styling argument, and the other callbacks do nothing.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import org.alvetro.checkwriter.views.MainActivity

class PayerNameWatcher(private val activity: MainActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Like the bank-name watcher, this passes the field's own typeface back in rather than the
        // MICR typeface.
        activity.styleText(
            activity.binding.payerNameEditText,
            null,
            activity.binding.payerNameEditText.typeface,
            1,
            null,
            null,
            null
        )
    }

    override fun afterTextChanged(editable: Editable) {
        // No action needed
    }
}
