/*
 * Builds an all-string snapshot of the text printed on one check by merging a Check, its
 * BankAccount, and the default shared preferences (watermark and date pattern). The secondary
 * constructor does all the work: it copies text fields as they are and formats the date and amount
 * with DateFormatStyle.locale. Nothing in the class reads the private fields except equals,
 * hashCode and toString. Two snapshots are equal only when every rendered value matches.
 */
package app.check

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.checkprint.AppUtils
import app.checkprint.DateFormatStyle
import org.alvetro.checkwriter.R

/**
 * The no-arg primary constructor leaves all 26 fields as empty strings.
 */
class LinearCheck() {
    private var background = ""
    private var checkLogo = ""
    private var firstPayer = ""
    private var secondPayer = ""
    private var payerAddressLine1 = ""
    private var payerAddressLine2 = ""
    private var payerExtraLine = ""
    /**
     * The only value not taken from the Check or the BankAccount; it is read from preferences.
     */
    private var watermark = ""
    /**
     * Filled from check.checkNumber, as checkNumber is, so after the secondary constructor the two
     * always hold the same text.
     */
    private var checkNumberCorner = ""

    private var fraction1 = ""
    private var fraction2 = ""

    /**
     * Holds the formatted date text, not the epoch value, so equality is decided by the printed
     * form.
     */
    private var date = ""
    private var payee = ""
    private var amountNumbers = ""
    private var amountWords = ""
    private var voidMessage = ""
    private var bankLogo = ""
    private var bankName = ""
    private var bankAddressLine1 = ""
    private var bankAddressLine2 = ""
    private var bankExtraLine = ""
    private var memo = ""
    private var signature = ""

    private var checkNumber = ""
    private var routingNumber = ""
    private var accountNumber = ""

    /**
     * The check supplies payee, amounts, memo, signature, date and check number, and the account
     * supplies everything else. Check.rowId, bankAccountId, writingDate, accountNickname and
     * startingCheckNumber are not copied. Preferences are read again on each construction.
     */
    constructor(context: Context, check: Check, bankAccount: BankAccount) : this() {
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        this.background = bankAccount.background
        this.checkLogo = bankAccount.checkLogo
        this.firstPayer = bankAccount.firstPayer
        this.secondPayer = bankAccount.secondPayer
        this.payerAddressLine1 = bankAccount.payerAddressLine1
        this.payerAddressLine2 = bankAccount.payerAddressLine2
        this.payerExtraLine = bankAccount.payerExtraLine
        // The saved watermark is used when one is stored. Otherwise the defaultWatermarkMessage
        // resource is used, and !! turns the platform-typed return into a non-null String.
        this.watermark = preferences.getString(
            context.getString(R.string.watermarkKey),
            context.getString(R.string.defaultWatermarkMessage)
        )!!
        this.checkNumberCorner = check.checkNumber
        this.fraction1 = bankAccount.fraction1
        this.fraction2 = bankAccount.fraction2
        // The first entry of the date pattern array is the fallback when no pattern is saved. An
        // empty array would throw here.
        val defaultPattern = context.resources.getStringArray(R.array.date_patterns_titles_list)[0]
        // Formatting uses DateFormatStyle.locale rather than the device locale, so output does not
        // follow system language.
        this.date = AppUtils.formatDate(
            check.date,
            preferences.getString(context.getString(R.string.datePatternKey), defaultPattern),
            DateFormatStyle.locale
        )
        this.payee = check.payee
        // The raw amount string goes through the same locale as the date, so both printed values
        // follow the single DateFormatStyle.locale setting.
        this.amountNumbers = AppUtils.formatCurrency(
            check.amountNumbers,
            DateFormatStyle.locale
        )
        this.amountWords = check.amountWords
        this.voidMessage = bankAccount.voidMessage
        this.bankLogo = bankAccount.bankLogo
        this.bankName = bankAccount.bankName
        this.bankAddressLine1 = bankAccount.bankAddressLine1
        this.bankAddressLine2 = bankAccount.bankAddressLine2
        this.bankExtraLine = bankAccount.bankExtraLine
        this.memo = check.memo
        this.signature = check.signature
        this.checkNumber = check.checkNumber
        this.routingNumber = bankAccount.routingNumber
        this.accountNumber = bankAccount.accountNumber
    }

    /**
     * Returns true immediately for the same instance and false for any non-LinearCheck. It then
     * compares all 26 fields in declaration order and stops at the first difference. Two checks
     * whose epoch dates format to the same text compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearCheck) return false
        if (this.background != other.background) return false
        if (this.checkLogo != other.checkLogo) return false
        if (this.firstPayer != other.firstPayer) return false
        if (this.secondPayer != other.secondPayer) return false
        if (this.payerAddressLine1 != other.payerAddressLine1) return false
        if (this.payerAddressLine2 != other.payerAddressLine2) return false
        if (this.payerExtraLine != other.payerExtraLine) return false
        if (this.watermark != other.watermark) return false
        if (this.checkNumberCorner != other.checkNumberCorner) return false
        if (this.fraction1 != other.fraction1) return false
        if (this.fraction2 != other.fraction2) return false
        if (this.date != other.date) return false
        if (this.payee != other.payee) return false
        if (this.amountNumbers != other.amountNumbers) return false
        if (this.amountWords != other.amountWords) return false
        if (this.voidMessage != other.voidMessage) return false
        if (this.bankLogo != other.bankLogo) return false
        if (this.bankName != other.bankName) return false
        if (this.bankAddressLine1 != other.bankAddressLine1) return false
        if (this.bankAddressLine2 != other.bankAddressLine2) return false
        if (this.bankExtraLine != other.bankExtraLine) return false
        if (this.memo != other.memo) return false
        if (this.signature != other.signature) return false
        if (this.checkNumber != other.checkNumber) return false
        if (this.routingNumber != other.routingNumber) return false
        if (this.accountNumber != other.accountNumber) return false

        return true
    }

    /**
     * Folds the same 26 fields in the same order as equals, so equal snapshots hash alike. Each
     * step multiplies by 31 and adds the next field's hash; for example, hashes 2 then 3 give
     * 31*2+3 = 65 after two fields. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + checkLogo.hashCode()
        result = 31 * result + firstPayer.hashCode()
        result = 31 * result + secondPayer.hashCode()
        result = 31 * result + payerAddressLine1.hashCode()
        result = 31 * result + payerAddressLine2.hashCode()
        result = 31 * result + payerExtraLine.hashCode()
        result = 31 * result + watermark.hashCode()
        result = 31 * result + checkNumberCorner.hashCode()
        result = 31 * result + fraction1.hashCode()
        result = 31 * result + fraction2.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + payee.hashCode()
        result = 31 * result + amountNumbers.hashCode()
        result = 31 * result + amountWords.hashCode()
        result = 31 * result + voidMessage.hashCode()
        result = 31 * result + bankLogo.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + bankAddressLine1.hashCode()
        result = 31 * result + bankAddressLine2.hashCode()
        result = 31 * result + bankExtraLine.hashCode()
        result = 31 * result + memo.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + checkNumber.hashCode()
        result = 31 * result + routingNumber.hashCode()
        result = 31 * result + accountNumber.hashCode()

        return result
    }

    /**
     * Lists all 26 fields in declaration order as name=value pairs, including routing and account
     * numbers.
     */
    override fun toString(): String {
        return "LinearCheck(background=$background, checkLogo=$checkLogo, firstPayer=$firstPayer, " +
            "secondPayer=$secondPayer, payerAddressLine1=$payerAddressLine1, " +
            "payerAddressLine2=$payerAddressLine2, payerExtraLine=$payerExtraLine, watermark=$watermark, " +
            "checkNumberCorner=$checkNumberCorner, fraction1=$fraction1, fraction2=$fraction2, date=$date, " +
            "payee=$payee, amountNumbers=$amountNumbers, amountWords=$amountWords, " +
            "voidMessage=$voidMessage, bankLogo=$bankLogo, bankName=$bankName, " +
            "bankAddressLine1=$bankAddressLine1, bankAddressLine2=$bankAddressLine2, " +
            "bankExtraLine=$bankExtraLine, memo=$memo, signature=$signature, checkNumber=$checkNumber, " +
            "routingNumber=$routingNumber, accountNumber=$accountNumber)"
    }
}
