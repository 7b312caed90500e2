package org.alvetro.checkwriter.views

import org.alvetro.checkwriter.R
import app.checkprint.AppUtils
import y9.p
import z9.i

/**
 * Callback run when printing ends. The first argument must be a Boolean and the second a Number;
 * other types throw ClassCastException.
 */
class PrintCompletedHandler(@JvmField val mainActivity: MainActivity) : i(2), p<Any?, Any?, Any?> {

    override fun I(printed: Any?, copies: Any?): Any? {
        val printed2 = printed as Boolean
        val copies2 = (copies as Number).toInt()
        // Only a completed print logs the event and advances the check number. On false, the
        // not-supported message is shown and the form is left as it is.
        if (printed2) {
            AppUtils.logEvent(mainActivity.activity, "Main_PrintCompleted", null)
            val bankAccount = mainActivity.selectedBankAccount
            // This is read before advanceCheckNumber runs, so the call receives the number the
            // form showed at print time.
            val currentCheckNumber = mainActivity.binding.checkNumber.text.toString()
            mainActivity.advanceCheckNumber(bankAccount, currentCheckNumber, copies2)
            s7.a_2.b(mainActivity.activity)
            s7.a_2.f(mainActivity.activity)
            val shouldReset = mainActivity.isNewCheck && !mainActivity.hasRequiredFields()
            if (shouldReset) {
                mainActivity.resetForm()
            }
        } else {
            AppUtils.showMessage(mainActivity.activity, mainActivity.getString(R.string.printingNotSupportedMessage))
        }
        return p9.j_2.a
    }
}
