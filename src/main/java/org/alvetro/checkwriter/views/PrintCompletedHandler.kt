/*
 * Handles the result of a print attempt. It is passed as a two-argument function taking a printed
 * flag and a copy count. On success it logs an event and advances the check number by the copy
 * count. It then updates the print count, may prompt for a review, and can reset the form.
 * Otherwise it shows a toast.
 */
package org.alvetro.checkwriter.views

import org.alvetro.checkwriter.R
import app.checkprint.AppUtils
import app.print.PrintSupport
import kotlin.jvm.internal.Lambda

class PrintCompletedHandler(@JvmField val mainActivity: MainActivity) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    override fun invoke(printed: Any?, copies: Any?) {
        // These casts throw if the arguments are null or of another type.
        val wasPrinted = printed as Boolean
        val copyCount = (copies as Number).toInt()
        if (wasPrinted) {
            AppUtils.logEventWithBundle(mainActivity.activity, "Main_PrintCompleted", null)
            val bankAccount = mainActivity.selectedBankAccount
            // The number is read before any resetForm call, so advancing uses the printed check's
            // number.
            val currentCheckNumber = mainActivity.binding.checkNumberEditText.text.toString()
            mainActivity.advanceCheckNumber(bankAccount, currentCheckNumber, copyCount)
            PrintSupport.incrementPrintCount(mainActivity.activity)
            PrintSupport.promptForReview(mainActivity.activity)
            // Resets only a new check that no longer has its required fields.
            val shouldReset = mainActivity.isNewCheck && !mainActivity.hasRequiredFields()
            if (shouldReset) {
                mainActivity.resetForm()
            }
        } else {
            AppUtils.showToast(mainActivity.activity, mainActivity.getString(R.string.printingNotSupportedMessage))
        }
    }
}
