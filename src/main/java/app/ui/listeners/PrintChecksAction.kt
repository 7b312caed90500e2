/*
 * Prints several copies of one check for one bank account, giving each copy the next check number
 * in sequence. Both the (Int) -> Unit call and NumberOfCopiesListener go through invoke. The
 * result callback is wrapped in BooleanCallback, so it receives the number of checks requested
 * along with the Boolean.
 */
package app.ui.listeners

import app.check.BankAccount
import app.check.Check
import app.checkprint.CheckPrinter
import app.ui.dialogs.NumberOfCopiesListener
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.views.MainActivity

class PrintChecksAction(
    private val check: Check,
    private val activity: MainActivity,
    private val account: BankAccount,
    private val onResult: (Boolean, Int) -> Unit
) : (Int) -> Unit, NumberOfCopiesListener {
    override fun onCopiesSelected(numberOfCopies: Int) = invoke(numberOfCopies)

    override fun invoke(numberOfChecks: Int) {
        // A count of zero or less prints nothing and never calls onResult.
        if (numberOfChecks < 1) return
        val checksToPrint = ArrayList<Check>()
        val accountsToPrint = ArrayList<BankAccount>()

        // An empty check number starts the numbering at 0. A non-numeric one makes toLong throw
        // NumberFormatException.
        var startNumber = 0L
        val isNumber = check.checkNumber.isNotEmpty()
        if (isNumber) {
            startNumber = check.checkNumber.toLong()
        }

        for (i in 0..<numberOfChecks) {
            val c = Check(
                check.rowId, check.bankAccountId, check.date, check.payee, check.amountNumbers,
                check.amountWords, check.memo, check.signature, check.checkNumber, check.writingDate
            )
            // For example, "1001" with 3 copies gives 1001, 1002 and 1003. Leading zeros are lost,
            // so "0042" gives "42" and "43".
            c.checkNumber = (startNumber + i).toString()
            checksToPrint.add(c)
            // The two lists run in parallel, so index i pairs each check with the same account.
            accountsToPrint.add(account)
        }

        val appName = activity.getString(R.string.appName)
        CheckPrinter.printChecks(
            activity.activity, appName, checksToPrint, accountsToPrint, activity.baseFontSize,
            BooleanCallback(onResult, count = numberOfChecks)
        )
    }
}
