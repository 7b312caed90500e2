/*
 * Shows a check as an editable form, fills it from a bank account or a saved check, styles it from
 * shared preferences, and saves, prints or shares it. onCreate sets the order: applyCheckSize
 * writes the check dimensions into the shared DateFormatStyle object, then the form is filled
 * (resetForm for a new check, database rows for a saved one), then listeners and result launchers
 * are attached, and last applyLayoutScale computes scaleFactor, which applyStyles then reads. A
 * few fields hold the form's state: selectedBankAccount, isNewCheck, checkId, checkDate and
 * writingDate. resetForm, applyAccount, the saved-check load and the save handler all write these
 * fields. The menu handlers call normalizeInputs before saving, printing or sharing. After a
 * successful save, advanceCheckNumber raises the account's stored check number when it matches the
 * number on the form.
 */
package org.alvetro.checkwriter.views

import ads.AdsInitializationListener
import ads.BooleanAction
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.BaseColumns
import android.text.InputType
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.preference.PreferenceManager
import callbacks.GalleryResultHandler
import callbacks.SettingsResultHandler
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.instantapps.InstantApps
import databinding.ActivityMainBinding
import display.AdVisibilityManager
import app.check.BankAccount
import app.check.Check
import installs.InstallResultHandler
import java.io.File
import java.util.ArrayList
import kotlin.math.roundToInt
import app.ui.listeners.AccountNumberWatcher
import app.ui.listeners.AccountPickerClickListener
import app.ui.listeners.CheckNumberFocusListener
import app.ui.listeners.AdsSetupAction
import app.ui.listeners.AmountFocusListener
import app.ui.listeners.BankNameWatcher
import app.ui.listeners.BooleanResultAction
import app.ui.listeners.BusinessSwitchClickListener
import app.ui.listeners.CheckNumberWatcher
import app.ui.listeners.ConfirmDialogListener
import app.ui.listeners.CopiesConfirmListener
import app.ui.listeners.DialogLaunchClickListener
import app.ui.listeners.DismissClickListener
import app.ui.listeners.FinishActivityListener
import app.ui.listeners.InstallFromInstantAppListener
import app.ui.listeners.NavigationDrawerListener
import app.ui.listeners.PayerNameWatcher
import app.ui.listeners.PrintChecksAction
import app.ui.listeners.PrivacyAcceptClickListener
import app.ui.listeners.RoutingNumberWatcher
import app.ui.listeners.ShareScreenshotListener
import app.ui.listeners.TutorialClickListener
import app.ui.listeners.ZeroCopiesClickListener
import navigation.NavigationItemHandler
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.helpers.database.AppDatabase
import pickers.LogoResultHandler
import results.NewCheckResultHandler
import app.print.PrintSupport
import tracking.ResumeTracker
import app.checkprint.AppUtils
import app.checkprint.CheckPrinter
import app.checkprint.DateFormatStyle

/**
 * Most lateinit fields below are assigned in onCreate (the typefaces font1Typeface and
 * font2Typeface in applyStyles), so the helper methods assume onCreate has run at least up to the
 * point where they are called.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    /**
     * Self-reference assigned in onCreate and passed to preferences, the database, dialogs and
     * AppUtils; touching it before that assignment throws because it is lateinit.
     */
    lateinit var activity: MainActivity
    /**
     * Only initialized when drawerEnabled is true, which is why onOptionsItemSelected tests
     * drawerEnabled before calling into it.
     */
    lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * All launchers are registered in onCreate, because the Activity Result API requires
     * registration before the activity reaches the started state; the other code starts activities
     * through these fields.
     */
    lateinit var newCheckLauncher: ActivityResultLauncher<Intent>
    lateinit var logoPickerLauncher: ActivityResultLauncher<Intent>
    lateinit var installResultLauncher: ActivityResultLauncher<Intent>
    lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    lateinit var settingsResultLauncher: ActivityResultLauncher<Intent>
    lateinit var bankAccountsActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var payeesActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var tutorialActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * The normal, casual and cursive faces are set once in onCreate; applyStyles then copies one
     * of them into font1Typeface and font2Typeface according to the font type preferences.
     */
    lateinit var normalTypeface: Typeface
    lateinit var casualTypeface: Typeface
    lateinit var cursiveTypeface: Typeface
    lateinit var font1Typeface: Typeface
    lateinit var font2Typeface: Typeface
    /**
     * Loaded from the fonts asset directory in onCreate and used for the check, routing and
     * account number fields and their symbol views.
     */
    lateinit var micrTypeface: Typeface
    /**
     * The first entry of R.array.date_patterns_titles_list; it is used whenever datePattern is
     * still null, for example during onCreate before applyStyles has run.
     */
    lateinit var defaultDatePattern: String
    /**
     * Stays null until applyStyles reads the date pattern preference; every date-formatting call
     * checks for null and falls back to defaultDatePattern.
     */
    @JvmField
    var datePattern: String? = null
    @JvmField
    var checkDate: Long = 0
    /**
     * Keeps a loaded check's writingDate so that an update writes it back unchanged; a new check
     * is instead inserted with the current time.
     */
    var writingDate: Long = 0
    /**
     * Null means no account is selected; in that case save shows the required-fields toast, and
     * print uses an empty BankAccount.
     */
    var selectedBankAccount: BankAccount? = null
    /**
     * True for a blank form. It turns false only when onCreate receives a check id, and resetForm
     * sets it back to true.
     */
    var isNewCheck = true
    /**
     * Set to false for a saved check; the drawer, its toggle and the navigation listeners are then
     * never set up.
     */
    var drawerEnabled = true
    /**
     * -1 means not stored. An insert replaces it with the id returned by the DAO, and resetForm
     * restores -1.
     */
    var checkId: Long = -1
    /**
     * Stays 0 until applyLayoutScale runs; applyStyles passes it to AppUtils.getFontSize and
     * AppUtils.scaleInt, so applyStyles must run after applyLayoutScale.
     */
    var scaleFactor = 0f
    /**
     * Nothing in this class assigns it, so the safe calls in setEditingEnabled leave the
     * visibility untouched while it is null.
     */
    var adView: AdView? = null
    /**
     * Base text size in sp, written by applyStyles from AppUtils.getFontSize. Every styled view
     * adds its own offset to it, and printing receives it as the font size.
     */
    var remaining: Int = 0
    // The base text size that printing reuses (see applyStyles).
    val baseFontSize get() = remaining

    companion object {
        @JvmStatic
        fun refreshMicrFromCheckNumber(activity: MainActivity) {
            activity.showMicrNumbers(activity.binding.checkNumberEditText.text.toString())
        }
    }

    /**
     * Only the payer name, date, payee, amount in numbers and amount in words are required; the
     * check, routing and account numbers are not. trim makes a field holding only spaces count as
     * empty.
     */
    fun hasRequiredFields(): Boolean {
        return binding.payerNameEditText.text.toString().trim().isNotEmpty() &&
                binding.dateEditText.text.toString().trim().isNotEmpty() &&
                binding.payeeAutoCompleteTextView.text.toString().trim().isNotEmpty() &&
                binding.amountNumbersEditText.text.toString().trim().isNotEmpty() &&
                binding.amountWordsEditText.text.toString().trim().isNotEmpty()
    }

    /**
     * A null account is ignored, leaving the form and selectedBankAccount as they were. Otherwise
     * the account becomes the selection and every account-derived view is refilled, ending with
     * hideEmptyViews so that views left blank are hidden.
     */
    fun applyAccount(account: BankAccount?) {
        account?.let {
            selectedBankAccount = account
            binding.mainLayout.background = createCheckBackground(account.background)
            loadImageInto(binding.checkLogoImageView, Uri.parse(account.checkLogo))
            binding.payerNameEditText.setText(joinLines(account.firstPayer, account.secondPayer))
            binding.payerInfoEditText.setText(joinLines(account.payerAddressLine1, account.payerAddressLine2, account.payerExtraLine))
            binding.fractionEditText.setText(joinLines(account.fraction1, account.fraction2))
            binding.voidMessageEditText.setText(account.voidMessage)
            loadImageInto(binding.bankLogoImageView, Uri.parse(account.bankLogo))
            binding.bankNameEditText.setText(account.bankName)
            binding.bankInfoEditText.setText(joinLines(account.bankAddressLine1, account.bankAddressLine2, account.bankExtraLine))
            // Shows the account's stored next check number, so applying an account replaces
            // whatever number the form held; callers that must keep a check's own number show it
            // again afterwards.
            showMicrNumbers(account.startingCheckNumber.toString())
            binding.routingNumberEditText.setText(account.routingNumber)
            binding.accountNumberEditText.setText(account.accountNumber)
            hideEmptyViews()
        }
    }

    /**
     * Puts a newline after each part and trims the result. Example: ("Main St", "", "Apt 2") gives
     * "Main St\n\nApt 2", because inner blank parts keep their empty line, while ("Main St", "",
     * "") gives "Main St", because trailing newlines are trimmed away.
     */
    fun joinLines(vararg ss: String): String {
        val b = StringBuilder()
        ss.forEach { s ->
            b.append(s)
            b.append('\n')
        }
        return b.trim().toString()
    }

    /**
     * Rewrites the amount field with the text that AppUtils.formatCurrency returns for the shared
     * DateFormatStyle.locale, so the field is left in that form.
     */
    fun formatAmountNumbers() {
        binding.amountNumbersEditText.setText(
            AppUtils.formatCurrency(binding.amountNumbersEditText.text.toString(), DateFormatStyle.locale)
        )
    }

    /**
     * Run before save, print and share, so the amount and the padded check number are in their
     * final form before they are read from the views.
     */
    fun normalizeInputs() {
        formatAmountNumbers()
        refreshMicrFromCheckNumber(this)
    }

    /**
     * Raises the account's stored starting number by amount and saves the account, but only when
     * the number on the form equals that stored number. Example: a saved check showing 10 while
     * the account holds 15 leaves the account unchanged.
     */
    fun advanceCheckNumber(account: BankAccount?, checkNumberText: String, amount: Int) {
        val n: Long = try {
            checkNumberText.toLong()
        } catch (e: NumberFormatException) {
            AppUtils.logException(e, true)
            -1L
        }
        // Example: the field text "0042" parses to 42. If the stored number is 42, it becomes 43
        // and is written back. If the text is unparsable, n is -1, so only a stored number of -1
        // would advance.
        if (account != null && account.startingCheckNumber == n) {
            account.startingCheckNumber += amount
            // The database write happens synchronously on the calling thread. It uses the activity
            // field, so it needs onCreate to have run.
            AppDatabase.getInstance(activity).getBankAccountDao().update(account)
        }
    }

    /**
     * Builds the check background from the check_background layer list, putting the picked image
     * into the overlay layer. An empty URL, an image too large to load, or a failed read leaves
     * logoDrawable null, and the overlay layer is then made fully transparent.
     */
    fun createCheckBackground(backgroundUrl: String): Drawable {
        var logoDrawable: Drawable? = null
        val backgroundUri = Uri.parse(backgroundUrl)
        // PrintSupport.isTooLargeToLoad is checked before the stream is opened, so oversized
        // images are skipped without being decoded.
        if (backgroundUri != null && backgroundUri.toString().isNotEmpty() && !PrintSupport.isTooLargeToLoad(activity, backgroundUri)) {
            try {
                // use closes the stream even when decoding throws; the catch only logs the error,
                // so the method still returns the plain layer list.
                logoDrawable = activity.contentResolver.openInputStream(backgroundUri)?.use {
                    Drawable.createFromStream(it, backgroundUri.toString())
                }
            } catch (ex: Exception) { AppUtils.logException(ex, true) }
        }
        if (logoDrawable != null) {
            val reg_checkbook_settings = PreferenceManager.getDefaultSharedPreferences(activity)
            val opacity = reg_checkbook_settings.getInt(getString(R.string.backgroundOpacityKey), 50)
            // The opacity preference is scaled from 0–100 to the 0–255 alpha range; the default 50
            // gives 50 × 2.55 = 127.5, which toInt truncates to 127.
            logoDrawable.alpha = (opacity * 2.55).toInt()
        }
        // The overlay layer is looked up by R.id.backgroundOverlayLayer; a picked image replaces
        // it, and with no image the existing layer stays in place with alpha 0.
        val layerList = ContextCompat.getDrawable(activity, R.drawable.check_background) as LayerDrawable
        if (logoDrawable != null) {
            layerList.setDrawableByLayerId(R.id.backgroundOverlayLayer, logoDrawable)
        } else {
            layerList.findDrawableByLayerId(R.id.backgroundOverlayLayer).alpha = 0
        }
        return layerList
    }

    /**
     * Reads the font, color, date and MICR visibility preferences and applies them to every text
     * view on the check. It first sets remaining from scaleFactor, so it must run after
     * applyLayoutScale. Views in the first font get remaining + remainingNormal; views in the
     * second font get remaining + remainingAdjusted.
     */
    fun applyStyles() {
        // Retrieving the shared preferences
        val reg_checkbook_settings = PreferenceManager.getDefaultSharedPreferences(activity)
        // Base text size
        remaining = AppUtils.getFontSize(activity, scaleFactor)
        // Fonts
        var remainingNormal: Int
        val font1Type = reg_checkbook_settings.getString(getString(R.string.font1TypeKey), "0")
        // "0", "1" and "2" select the normal, casual and cursive faces; any other stored value
        // only sets the size offset to 0 and leaves font1Typeface unassigned here.
        when (font1Type) {
            "0" -> {
                font1Typeface = normalTypeface
                remainingNormal = 0
            }
            "1" -> {
                font1Typeface = casualTypeface
                // Only the casual font gets the extra size from scaleInt. The normal and
                // cursive fonts add 0.
                remainingNormal = AppUtils.scaleInt(0, scaleFactor)
            }
            "2" -> {
                font1Typeface = cursiveTypeface
                remainingNormal = 0
            }
            else -> {
                remainingNormal = 0
            }
        }
        var remainingAdjusted: Int
        val font2Type = reg_checkbook_settings.getString(getString(R.string.font2TypeKey), "0")
        // Same mapping as the first font, but it drives the fields the user fills in: date, payee,
        // amounts, memo and signature.
        when (font2Type) {
            "0" -> {
                font2Typeface = normalTypeface
                remainingAdjusted = 0
            }
            "1" -> {
                font2Typeface = casualTypeface
                remainingAdjusted = AppUtils.scaleInt(0, scaleFactor)
            }
            "2" -> {
                font2Typeface = cursiveTypeface
                remainingAdjusted = 0
            }
            else -> {
                remainingAdjusted = 0
            }
        }
        // MICR views get their own offset, AppUtils.scaleInt(3, scaleFactor), added to the base
        // size, whichever fonts are chosen.
        val remainingAdjustedMICR = AppUtils.scaleInt(3, scaleFactor)
        val colorCheckText = ContextCompat.getColor(activity, R.color.colorCheckText)
        // A missing color preference falls back to the colorCheckText resource, so the two fonts
        // keep the same color until one is changed in settings.
        val font1Color = reg_checkbook_settings.getInt(getString(R.string.font1ColorKey), colorCheckText)
        val font2Color = reg_checkbook_settings.getInt(getString(R.string.font2ColorKey), colorCheckText)
        // The default here is defaultDatePattern, so datePattern can only be null if a null value
        // is stored for the key.
        datePattern = reg_checkbook_settings.getString(getString(R.string.datePatternKey), defaultDatePattern)
        // Payer name
        styleText(binding.payerNameEditText, typeface = font1Typeface, typefaceStyle = Typeface.BOLD, textSize = remaining + remainingNormal, textColor = font1Color)
        // Payer info
        styleText(binding.payerInfoEditText, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Watermark
        styleText( binding.watermarkTextView, typeface = font1Typeface, textSize = remaining + remainingNormal)
        val watermark = reg_checkbook_settings.getString(getString(R.string.watermarkKey), getString(R.string.defaultWatermarkMessage))
        binding.watermarkTextView.text = watermark
        // Fraction
        styleText(binding.fractionEditText, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Date line
        styleText(binding.dateTextView, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Date
        styleText(binding.dateEditText, typeface = font2Typeface, textSize = remaining + remainingAdjusted, textColor = font2Color)
        // Reformats a non-empty date from checkDate using the current pattern, so a pattern change
        // made in settings shows up when styles are reapplied; an empty date field stays empty.
        if (binding.dateEditText.text.toString().isNotEmpty()) {
            val pattern = datePattern
            if (pattern != null) {
                binding.dateEditText.setText(
                    AppUtils.formatDate(checkDate, pattern, DateFormatStyle.locale)
                )
            } else {
                binding.dateEditText.setText(
                    AppUtils.formatDate(
                        checkDate,
                        defaultDatePattern,
                        DateFormatStyle.locale
                    )
                )
            }
        }
        // Pay to the order of line
        styleText(binding.payeeTextView, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Payee name
        styleText(binding.payeeAutoCompleteTextView, typeface = font2Typeface, textSize = remaining + remainingAdjusted, textColor = font2Color)
        // Dollars symbol
        styleText(binding.dollarsSymbolTextView, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Amount numbers
        styleText(binding.amountNumbersEditText, typeface = font2Typeface, textSize = remaining + remainingAdjusted, textColor = font2Color)
        // Amount words
        styleText(binding.amountWordsEditText, typeface = font2Typeface, textSize = remaining + remainingAdjusted, textColor = font2Color)
        // In case of casual font type, reduce line spacing
        if (font2Typeface == casualTypeface) {
            binding.amountWordsEditText.setLineSpacing(0f, 0.5f)
        } else {
            binding.amountWordsEditText.setLineSpacing(0f, 1f)
        }
        // Dollars line
        styleText(binding.dollarsUnitTextView, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Void message
        styleText(binding.voidMessageEditText, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Bank name
        styleText(binding.bankNameEditText, typeface = font1Typeface, typefaceStyle = Typeface.BOLD, textSize = remaining + remainingNormal, textColor = font1Color)
        // Bank info
        styleText(binding.bankInfoEditText, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Memo line
        styleText(binding.memoTextView, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        // Memo
        styleText(binding.memoEditText, typeface = font2Typeface, textSize = remaining + remainingAdjusted, textColor = font2Color)
        // Signature
        styleText(binding.signatureEditText, typeface = font2Typeface, textSize = remaining + remainingAdjusted, textColor = font2Color)
        // Defaults to true; this flag only gates the prefix and suffix symbol views, never the
        // number fields themselves.
        val showMicrSymbols = reg_checkbook_settings.getBoolean(
            getString(R.string.showMICRSymbolsKey),
            true
        )
        val showCheckNumber = reg_checkbook_settings.getBoolean(
            getString(R.string.showCheckNumberKey),
            true
        )
        // The symbols show only when both flags are on. Example: symbols on but check number off
        // hides the number and both of its symbols, because a false visible makes styleText set
        // GONE.
        val showCheckNumberSuffixPrefix = showMicrSymbols && showCheckNumber
        // The corner copy of the check number follows showCheckNumber too, but it uses the first
        // font instead of the MICR face.
        styleText(binding.checkNumberCornerEditText, showCheckNumber, typeface = font1Typeface, textSize = remaining + remainingNormal, textColor = font1Color)
        styleText(binding.checkNumberPrefixSymbolTextView, showCheckNumberSuffixPrefix, typeface = micrTypeface, textSize = remaining + remainingAdjustedMICR, textColor = font1Color)
        // Passing hintRes makes styleText show the hint in the normal face while the field is
        // empty and switch to the MICR face once it has text.
        styleText(binding.checkNumberEditText, showCheckNumber, typeface = micrTypeface, hintRes = R.string.checkNumberHint, textSize = remaining + remainingAdjustedMICR, textColor = font1Color)
        styleText(binding.checkNumberSuffixSymbolTextView, showCheckNumberSuffixPrefix, typeface = micrTypeface, textSize = remaining + remainingAdjustedMICR, textColor = font1Color)
        val showRoutingNumber = reg_checkbook_settings.getBoolean(
            getString(R.string.showRoutingNumberKey),
            true
        )
        val showRoutingNumberSuffixPrefix = showMicrSymbols && showRoutingNumber
        styleText(binding.routingNumberPrefixSymbolTextView, showRoutingNumberSuffixPrefix, typeface = micrTypeface, textSize = remaining + remainingAdjustedMICR, textColor = font1Color)
        styleText(binding.routingNumberEditText, showRoutingNumber, typeface = micrTypeface, hintRes = R.string.routingNumberHint, textSize = remaining + remainingAdjustedMICR, textColor = font1Color)
        styleText(binding.routingNumberSuffixSymbolTextView, showRoutingNumberSuffixPrefix, typeface = micrTypeface, textSize = remaining + remainingAdjustedMICR, textColor = font1Color)
        val showAccountNumber = reg_checkbook_settings.getBoolean(
            getString(R.string.showAccountNumberKey),
            true
        )
        // The account number has only a suffix symbol, so a single combined flag is needed here.
        val showAccountNumberSuffix = showMicrSymbols && showAccountNumber
        styleText(binding.accountNumberEditText, showAccountNumber, typeface = micrTypeface, hintRes = R.string.accountNumberHint, textSize = remaining + remainingAdjustedMICR, textColor = font1Color)
        styleText(binding.accountNumberSuffixSymbolTextView, showAccountNumberSuffix, typeface = micrTypeface, textSize = remaining + remainingAdjustedMICR, textColor = font1Color)
    }

    /**
     * Reads every stored payee synchronously on the calling thread and installs a new dropdown
     * adapter, so the suggestions reflect the database at the time of the call; the payees
     * launcher calls it again on return.
     */
    fun loadPayeeSuggestions() {
        val allPayees = AppDatabase.getInstance(activity).getPayeeDao().getAll()
        val payees = ArrayList<String>()
        payees.addAll(allPayees.map { payee -> payee.payee })
        val payeeAdapter = ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, payees)
        binding.payeeAutoCompleteTextView.setAdapter(payeeAdapter)
    }

    /**
     * Switches between edit mode and display mode: disabled shows the watermark in place of the
     * ad, and enabled shows the ad and hides the watermark. Each field's hint and, where
     * cursorMode is true, its focus and cursor are then set via configureField.
     */
    fun setEditingEnabled(enabled: Boolean) {
        // Showing the watermark in place of the ad while editing is disabled
        if (!enabled) {
            if (AdVisibilityManager.instance == null) {
                AdVisibilityManager.instance = AdVisibilityManager()
            }
            adView?.visibility = View.INVISIBLE
            binding.watermarkLayout.visibility = View.VISIBLE
        } else {
            if (AdVisibilityManager.instance == null) {
                AdVisibilityManager.instance = AdVisibilityManager()
            }
            adView?.visibility = View.VISIBLE
            binding.watermarkLayout.visibility = View.INVISIBLE
        }
        // The fourth argument marks MICR fields, whose hint is set only while empty; the fifth
        // marks fields whose focus and cursor follow enabled, while the rest keep their current
        // focus settings.
        configureField(binding.payerNameEditText, enabled, R.string.payerNameHint, false, false)
        configureField(binding.payerInfoEditText, enabled, R.string.payerInfoHint, false, false)
        configureField(binding.fractionEditText, enabled, R.string.fractionHint, false, false)
        configureField(binding.dateEditText, enabled, R.string.dateHint, false, false)
        configureField(binding.payeeAutoCompleteTextView, enabled, R.string.payeeHint, false, true)
        configureField(binding.amountNumbersEditText, enabled, R.string.amountNumbersHint, false, true)
        configureField(binding.amountWordsEditText, enabled, R.string.amountWordsHint, false, true)
        configureField(binding.voidMessageEditText, enabled, R.string.voidMessageHint, false, false)
        configureField(binding.bankNameEditText, enabled, R.string.bankNameHint, false, false)
        configureField(binding.bankInfoEditText, enabled, R.string.bankInfoHint, false, false)
        configureField(binding.memoEditText, enabled, R.string.memoHint, false, true)
        configureField(binding.signatureEditText, enabled, R.string.signatureHint, false, true)
        configureField(binding.checkNumberEditText, enabled, R.string.checkNumberHint, true, true)
        configureField(binding.routingNumberEditText, enabled, R.string.routingNumberHint, true, false)
        configureField(binding.accountNumberEditText, enabled, R.string.accountNumberHint, true, false)
    }

    /**
     * Disabled fields lose their hint. Enabled non-MICR fields always get hintResId; enabled MICR
     * fields get it only when empty, so styleText's earlier clearing of the hint on a filled MICR
     * field is not undone.
     */
    fun configureField(view: TextView, enabled: Boolean, hintResId: Int, isMicr: Boolean, cursorMode: Boolean) {
        if (!enabled) {
            view.hint = ""
        } else if (!isMicr) {
            // Regular text fields always show their hint
            view.setHint(hintResId)
        } else {
            // MICR fields: only set a hint when the field is empty
            val text: CharSequence = view.text
            if (text.isEmpty()) {
                view.setHint(hintResId)
            }
        }
        // Without cursorMode the focus flags are left as they were, which is how the
        // account-derived fields keep opening the account picker on click.
        if (cursorMode) {
            view.isCursorVisible = enabled
            view.isFocusable = enabled
            view.isFocusableInTouchMode = enabled
        }
    }

    /**
     * Writes the shared DateFormatStyle dimensions, paddings and check number length for the
     * chosen size, then rebuilds the MICR row. Business: 8.5 × 3.5, number length 6, MICR start
     * padding 210. Personal: 6 × 2.83, number length 4, MICR start padding 20.
     */
    fun applyCheckSize(business: Boolean) {
        if (business) {
            DateFormatStyle.checkWidth = 8.5f
            DateFormatStyle.checkHeight = 3.5f
            DateFormatStyle.checkNumberLength = 6
            DateFormatStyle.checkLineLength = 25
            DateFormatStyle.paddingLeft = 55
            DateFormatStyle.paddingTop = 5
            DateFormatStyle.paddingRight = 55
            DateFormatStyle.paddingBottom = 20
            DateFormatStyle.micrPaddingStart = 210
        } else {
            DateFormatStyle.checkWidth = 6f
            DateFormatStyle.checkHeight = 2.83f
            DateFormatStyle.checkNumberLength = 4
            DateFormatStyle.checkLineLength = 21
            DateFormatStyle.paddingLeft = 43
            DateFormatStyle.paddingTop = 5
            DateFormatStyle.paddingRight = 43
            DateFormatStyle.paddingBottom = 10
            DateFormatStyle.micrPaddingStart = 20
        }
        // Re-pads the check number now, because padNumber receives the newly set
        // checkNumberLength.
        refreshMicrFromCheckNumber(this)
        // The three views are detached first, because addView throws when a view already has a
        // parent; removing a view that is not a child changes nothing.
        binding.micrLayout.removeView(binding.checkNumberPrefixSymbolTextView)
        binding.micrLayout.removeView(binding.checkNumberEditText)
        binding.micrLayout.removeView(binding.checkNumberSuffixSymbolTextView)
        // Business places the symbols and the number at positions 0–2, ahead of the routing and
        // account views; personal appends only the number at the end, so its symbols stay out of
        // the layout.
        if (business) {
            binding.micrLayout.addView(binding.checkNumberPrefixSymbolTextView, 0)
            binding.micrLayout.addView(binding.checkNumberEditText, 1)
            binding.micrLayout.addView(binding.checkNumberSuffixSymbolTextView, 2)
        } else {
            binding.micrLayout.addView(binding.checkNumberEditText)
        }
    }

    /**
     * While the drawer exists and is open, back only closes it; in every other case, including
     * saved checks without a drawer, the default back handling runs.
     */
    override fun onBackPressed() {
        if (drawerEnabled) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds the form in a fixed order: resources and check size first, then the form contents,
     * then drawer, ads, launchers and listeners, then the version and privacy dialogs, and finally
     * scaling and styling.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.drawerLayout)
        activity = this
        // Amount in words takes plain text input
        binding.amountWordsEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Loading the resources
        defaultDatePattern = resources.getStringArray(R.array.date_patterns_titles_list)[0]
        normalTypeface = Typeface.DEFAULT
        casualTypeface = Typeface.create("casual", Typeface.NORMAL)
        cursiveTypeface = Typeface.create("cursive", Typeface.NORMAL)
        // The MICR font file is loaded from assets, at the fonts directory joined to the file name
        // with the platform separator.
        micrTypeface = Typeface.createFromAsset(
            assets,
            getString(R.string.fontsDir) + File.separator + getString(R.string.micrFontFileName)
        )
        // Retrieving the shared preferences
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Retrieving the check size
        val business = sharedPreferences.getBoolean (
            getString(R.string.isBusinessSizeKey),
            false
        )
        // Apply the desired check size before making any further change
        applyCheckSize(business)
        // Loading intent properties
        checkId = activity.intent.getLongExtra(BaseColumns._ID, -1)
        // Check if it is new check or not (new check by default)
        if (checkId != -1L) {
            isNewCheck = false
            // Disabling the drawer in case of existing check
            drawerEnabled = false
        }
        if (isNewCheck) {
            // Logging the view event
            AppUtils.logEventWithString(activity, "Main_View", "type", "new")
            // Reset form to allow user fill in new data
            resetForm()
        } else {
            // Logging the view event
            AppUtils.logEventWithString(activity, "Main_View", "type", "existing")
            // Loading the saved check
            val check = AppDatabase.getInstance(activity).getCheckDao().getById(checkId)
            // A missing row leaves the form empty while isNewCheck stays false and the drawer
            // disabled.
            if (check != null) {
                // Loading the bank account of the check
                val account = AppDatabase.getInstance(activity).getBankAccountDao().getById(check.bankAccountId)
                selectedBankAccount = account
                // Fills the same views as applyAccount but does not call showMicrNumbers with the
                // account's starting number, so the check's own number, shown further down, is not
                // overwritten.
                if (account != null) {
                    binding.mainLayout.background = createCheckBackground(account.background)
                    loadImageInto(binding.checkLogoImageView, Uri.parse(account.checkLogo))
                    binding.payerNameEditText.setText(joinLines(account.firstPayer, account.secondPayer))
                    binding.payerInfoEditText.setText(joinLines(account.payerAddressLine1, account.payerAddressLine2, account.payerExtraLine))
                    binding.fractionEditText.setText(joinLines(account.fraction1, account.fraction2))
                    binding.voidMessageEditText.setText(account.voidMessage)
                    loadImageInto(binding.bankLogoImageView, Uri.parse(account.bankLogo))
                    binding.bankNameEditText.setText(account.bankName)
                    binding.bankInfoEditText.setText(joinLines(account.bankAddressLine1, account.bankAddressLine2, account.bankExtraLine))
                    binding.routingNumberEditText.setText(account.routingNumber)
                    binding.accountNumberEditText.setText(account.accountNumber)
                }
                // Showing the check date
                checkDate = check.date
                // datePattern is still null at this point, because applyStyles runs at the end of
                // onCreate, so the default pattern is used; applyStyles then reformats the
                // non-empty field with the preferred pattern.
                val pattern = datePattern
                if (pattern != null) {
                    binding.dateEditText.setText(
                        AppUtils.formatDate(check.date, pattern, DateFormatStyle.locale)
                    )
                } else {
                    binding.dateEditText.setText(
                        AppUtils.formatDate(
                            check.date,
                            defaultDatePattern,
                            DateFormatStyle.locale
                        )
                    )
                }
                binding.payeeAutoCompleteTextView.setText(check.payee)
                binding.amountNumbersEditText.setText(check.amountNumbers)
                binding.amountWordsEditText.setText(check.amountWords)
                binding.memoEditText.setText(check.memo)
                binding.signatureEditText.setText(check.signature)
                // Pads the stored check number to the size chosen earlier by applyCheckSize.
                showMicrNumbers(check.checkNumber)
                writingDate = check.writingDate
                // Run after all fields are set, so an account without a logo, fraction, void
                // message or bank info has those views hidden.
                hideEmptyViews()
            }
        }
        // Logging the app start for new checks
        if (isNewCheck) {
            // Reported only for new checks; the flavor depends on InstantApps.isInstantApp and the
            // size on the business preference read above.
            val flavor = if (InstantApps.isInstantApp(activity)) { "instant" } else { "installed" }
            val checkSize = if (business) { "business" } else { "personal" }
            val b = Bundle()
            b.putString("flavor", flavor)
            b.putString("checkSize", checkSize)
            AppUtils.logEventWithBundle(activity, "App_Started", b)
        }
        // The home button is enabled without the up arrow; a press goes to onOptionsItemSelected,
        // which the drawer toggle handles when present.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Handling the drawer changes
        if (drawerEnabled) {
            // syncState must follow addDrawerListener so the toggle icon matches whether the
            // drawer is currently open.
            drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.openDrawer, R.string.closeDrawer)
            binding.drawerLayout.addDrawerListener(drawerToggle)
            drawerToggle.syncState()
            // Hiding the install item unless running as an instant app
            val menu = binding.navigationView.menu
            if (!InstantApps.isInstantApp(activity)) {
                // Only the installed app hides the install entry; an instant app keeps it visible.
                menu.findItem(R.id.install).isVisible = false
            }
            binding.drawerLayout.addDrawerListener(NavigationDrawerListener(this))
            binding.navigationView.setNavigationItemSelectedListener(NavigationItemHandler(this))
        }
        // Initializing the ads SDK once
        if (BooleanAction.instance == null) {
            BooleanAction.instance = BooleanAction()
        }
        // The singleton is created just above when absent, so the non-null assertion holds.
        val adsManager = BooleanAction.instance!!
        val adsSetupAction = AdsSetupAction(this)
        // MobileAds.initialize runs only on the first activity that finds the flag unset; in that
        // case the setup action is handed to AdsInitializationListener, and later activities
        // invoke it directly.
        if (!adsManager.isInitialized) {
            MobileAds.initialize(activity, AdsInitializationListener(adsManager, adsSetupAction))
        } else {
            adsSetupAction.invoke()
        }
        // Initializing the result launchers
        newCheckLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            NewCheckResultHandler(this)
        )
        logoPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LogoResultHandler(this)
        )
        installResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            InstallResultHandler(this)
        )
        galleryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            GalleryResultHandler(this)
        )
        settingsResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsResultHandler(this)
        )
        // The accounts may have been edited or deleted there, so the shown (or default) account
        // is read again. A saved check keeps its own number.
        bankAccountsActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // With no account shown, the default account id from preferences is used; if that is
            // also missing, -1 is looked up.
            val defaultId = PreferenceManager.getDefaultSharedPreferences(activity).getLong(getString(R.string.defaultBankAccountIdKey), -1)
            val account = AppDatabase.getInstance(activity).getBankAccountDao().getById(selectedBankAccount?.rowId ?: defaultId)
            // The number is captured before applyAccount replaces it with the account's starting
            // number, so a saved check can show its own number again below.
            val number = binding.checkNumberEditText.text.toString()
            // An account that no longer exists clears a new form that had one selected; a saved
            // check whose account is gone keeps its views as they are.
            if (account != null) {
                applyAccount(account)
            } else if (isNewCheck && selectedBankAccount != null) {
                resetForm()
            }
            if (!isNewCheck) {
                showMicrNumbers(number)
            }
        }
        // Returning from the payees screen rebuilds the autocomplete list, since payees may have
        // changed there.
        payeesActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { loadPayeeSuggestions() }
        // The tutorial opens from the what's-new dialog; on return the flow goes on as after its
        // positive button.
        tutorialActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { showPrivacyPolicyIfNeeded(activity) }
        // Setting on click listeners
        val accountPickerClickListener = AccountPickerClickListener(this)
        // One shared listener instance handles clicks on every account-derived view, both logos
        // and all the text and number fields filled from the account.
        binding.checkLogoImageView.setOnClickListener(accountPickerClickListener)
        binding.payerNameEditText.setOnClickListener(accountPickerClickListener)
        binding.payerInfoEditText.setOnClickListener(accountPickerClickListener)
        binding.fractionEditText.setOnClickListener(accountPickerClickListener)
        binding.voidMessageEditText.setOnClickListener(accountPickerClickListener)
        binding.bankLogoImageView.setOnClickListener(accountPickerClickListener)
        binding.bankNameEditText.setOnClickListener(accountPickerClickListener)
        binding.bankInfoEditText.setOnClickListener(accountPickerClickListener)
        binding.routingNumberEditText.setOnClickListener(accountPickerClickListener)
        binding.accountNumberEditText.setOnClickListener(accountPickerClickListener)
        // The date field is not typed into directly; a click is passed to
        // DialogLaunchClickListener with the argument 0.
        binding.dateEditText.setOnClickListener(
            DialogLaunchClickListener(
                this,
                0
            )
        )
        // Setting on focus change listeners
        binding.amountNumbersEditText.onFocusChangeListener = AmountFocusListener(this)
        // The amount and check number fields react when focus changes, so their text can be
        // adjusted when the user leaves or enters them.
        binding.checkNumberEditText.onFocusChangeListener = CheckNumberFocusListener(this)
        // Setting text change listeners
        binding.payerNameEditText.addTextChangedListener (PayerNameWatcher(this))
        // The watchers are attached only after the form has been filled above, so the setText
        // calls made during loading do not reach them; later setText calls, including those from
        // showMicrNumbers, do.
        binding.bankNameEditText.addTextChangedListener(BankNameWatcher(this))
        binding.checkNumberEditText.addTextChangedListener(CheckNumberWatcher(this))
        binding.routingNumberEditText.addTextChangedListener(RoutingNumberWatcher(this))
        binding.accountNumberEditText.addTextChangedListener(AccountNumberWatcher(this))
        // The version bookkeeping, what's-new dialog and privacy prompt run only when the activity
        // is created in landscape orientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Retrieving the shared preferences
            val reg_checkbook_settings = PreferenceManager.getDefaultSharedPreferences(activity)
            // A missing key reads as 0. Example: a fresh install stores 55 and the current time,
            // removes the two translate keys because 0 ≤ 35, and shows the what's-new dialog
            // because 0 < 36.
            val savedVersionCode = reg_checkbook_settings.getInt(getString(R.string.versionCodeKey), 0)
            // Storing the version code after an update
            if (55 != savedVersionCode) {
                // Updating version code
                reg_checkbook_settings.edit().putInt(getString(R.string.versionCodeKey), 55).apply()
                // Updating last update time
                reg_checkbook_settings.edit().putLong(getString(R.string.lastUpdateTimeMillisKey), System.currentTimeMillis()).apply()
            }
            // Removing unneeded keys from previous app versions
            if (savedVersionCode <= 35) {
                // sharedPreferences and reg_checkbook_settings are both the default preferences,
                // so these removals affect the same store.
                sharedPreferences.edit().remove(getString(R.string.translateXKey)).apply()
                sharedPreferences.edit().remove(getString(R.string.translateYKey)).apply()
            }
            // Showing updates made
            if (savedVersionCode < 36) {
                // The dialog cannot be cancelled, so only its positive or neutral button closes
                // it; the neutral button goes to the tutorial, whose launcher then calls
                // showPrivacyPolicyIfNeeded.
                val confirmDialogBuilder = AlertDialog.Builder(activity)
                confirmDialogBuilder.setTitle(R.string.whatsNewTitle)
                confirmDialogBuilder.setMessage(R.string.whatsNewMessage)
                confirmDialogBuilder.setPositiveButton(R.string.goIt,
                    ConfirmDialogListener(this, activity, 1))
                confirmDialogBuilder.setNeutralButton(R.string.tutorial, TutorialClickListener(activity, this))
                val confirmDialog = confirmDialogBuilder.create()
                confirmDialog.setCancelable(false)
                confirmDialog.setCanceledOnTouchOutside(false)
                confirmDialog.show()
                // Removes the review status key whenever the what's-new dialog is shown.
                sharedPreferences.edit().remove(getString(R.string.reviewStatusKey)).apply()
            } else {
                // Showing privacy policy unless it has been accepted
                showPrivacyPolicyIfNeeded(activity)
            }
        }
        // Loading auto complete values
        loadPayeeSuggestions()
        // Style the views
        applyLayoutScale()
        // applyStyles comes last, after applyLayoutScale has set scaleFactor, and it reformats any
        // date filled above with the preferred pattern.
        applyStyles()
    }

    /**
     * A saved check hides the size change and new check entries, because both would reset or
     * re-lay out a form tied to a stored row; only the save title differs for new checks.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        if (isNewCheck) {
            menu.findItem(R.id.save).setTitle(R.string.saveNewCheck)
        } else {
            menu.findItem(R.id.changeCheckSize).isVisible = false
            menu.findItem(R.id.newCheck).isVisible = false
            menu.findItem(R.id.save).setTitle(R.string.saveExistingCheck)
        }
        return true
    }

    /**
     * Replacing the intent lets onResume read extras from the newest intent instead of the one
     * that first created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle is checked first so it can consume the home button; drawerEnabled guards the
        // lateinit drawerToggle, which exists only for new checks.
        if (drawerEnabled && drawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        when (item.itemId) {
            android.R.id.home -> {
                val intent = Intent(activity, CheckbookActivity::class.java)
                NavUtils.navigateUpTo(activity, intent)
            }
            R.id.save -> {
                AppUtils.logEventWithBundle(activity, "Main_Save", null)
                // Normalizing comes before validation, so the formatted amount and padded check
                // number are what get checked and stored.
                normalizeInputs()
                // Do not proceed unless all required fields have been filled in and check book selected
                if (selectedBankAccount == null || !hasRequiredFields()) {
                    AppUtils.showToast(activity, getString(R.string.fillCheckRequiredFieldsMessage))
                    // Returning early skips the save; the base implementation decides the boolean
                    // returned.
                    return super.onOptionsItemSelected(item)
                }
                // Saving a new check or updating an existing check
                val success: Boolean
                if (isNewCheck) {
                    val checkDao = AppDatabase.getInstance(activity).getCheckDao()
                    // Id 0 goes in for the new row, and the DAO's return value is kept as checkId;
                    // a return of -1 is treated as failure.
                    checkId = checkDao.insert(
                        Check(
                            0L,
                            selectedBankAccount!!.rowId,
                            checkDate,
                            binding.payeeAutoCompleteTextView.text.toString().trim(),
                            binding.amountNumbersEditText.text.toString().trim(),
                            binding.amountWordsEditText.text.toString().trim(),
                            binding.memoEditText.text.toString().trim(),
                            binding.signatureEditText.text.toString().trim(),
                            binding.checkNumberEditText.text.toString().trim(),
                            System.currentTimeMillis()
                        )
                    )
                    // The insert succeeded when the returned id is not -1; an update succeeds only
                    // when exactly one row changed.
                    success = checkId != -1L
                } else {
                    val checkDao = AppDatabase.getInstance(activity).getCheckDao()
                    success = checkDao.update(
                        Check(
                            checkId,
                            selectedBankAccount!!.rowId,
                            checkDate,
                            binding.payeeAutoCompleteTextView.text.toString().trim(),
                            binding.amountNumbersEditText.text.toString().trim(),
                            binding.amountWordsEditText.text.toString().trim(),
                            binding.memoEditText.text.toString().trim(),
                            binding.signatureEditText.text.toString().trim(),
                            binding.checkNumberEditText.text.toString().trim(),
                            writingDate
                        )
                    ) == 1
                }
                // On success, advanceCheckNumber raises the account's stored number only if the
                // form number equals it. A new check then resets the form, so resetForm through
                // applyAccount shows the account's next number, and a review prompt follows.
                if (success) {
                    // Moving to next number
                    advanceCheckNumber(selectedBankAccount, binding.checkNumberEditText.text.toString(), 1)
                    // Following the outcome
                    if (isNewCheck) {
                        // Letting the user know it was successful
                        AppUtils.showToast(activity, getString(R.string.newCheckSavedSuccessfullyMessage))
                        // Reset form to allow user to fill in new check data
                        resetForm()
                        // Asking for a review
                        PrintSupport.promptForReview(activity)
                    } else {
                        // Letting the user know it was successful
                        AppUtils.showToast(activity, getString(R.string.existingCheckSavedSuccessfullyMessage))
                    }
                } else {
                    // Sending error message to user
                    AppUtils.showToast(activity, getString(R.string.checkAlreadyExistsMessage))
                }
            }
            R.id.print -> {
                AppUtils.logEventWithBundle(activity, "Main_Print", null)
                // All print work happens in the callback given to
                // PrintSupport.showNewFeaturesDialog, so normalizing and reading the fields happen
                // when that callback runs, not when the menu item is pressed.
                PrintSupport.showNewFeaturesDialog(activity) {
                    normalizeInputs()

                    // Preparing print completed handler
                    val printCompletedHandler = PrintCompletedHandler(this)

                    // Building the check to print
                    val date = checkDate
                    val payee = binding.payeeAutoCompleteTextView.text.toString()
                    val amountInNumber = binding.amountNumbersEditText.text.toString()
                    val amountInWords = binding.amountWordsEditText.text.toString()
                    val memo = binding.memoEditText.text.toString()
                    val signature = binding.signatureEditText.text.toString()
                    val checkNumber = binding.checkNumberEditText.text.toString()
                    // The ids and writing date are -1 because this check is only printed and never
                    // stored.
                    val check = Check(
                        -1,
                        -1,
                        date,
                        payee,
                        amountInNumber,
                        amountInWords,
                        memo,
                        signature,
                        checkNumber,
                        -1
                    )

                    // Printing does not require an account; without one, an empty BankAccount is
                    // passed along with the check.
                    val fallbackBankAccount = BankAccount()
                    val bankAccount = selectedBankAccount ?: fallbackBankAccount

                    // New incomplete checks ask for the number of copies, up to 100
                    if (isNewCheck && !hasRequiredFields()) {
                        // Only a new check missing required fields asks for a copy count, from 1
                        // to 100. OK hands the picker to CopiesConfirmListener; Cancel goes to
                        // ZeroCopiesClickListener; both wrap the same PrintChecksAction.
                        val printListener = PrintChecksAction(check, this, bankAccount, printCompletedHandler)
                        val numberPicker = NumberPicker(activity)
                        numberPicker.minValue = 1
                        numberPicker.maxValue = 100
                        val neededDialogBuilder = AlertDialog.Builder(activity)
                        neededDialogBuilder.setTitle(R.string.selectNumberOfCopies)
                        neededDialogBuilder.setView(numberPicker)
                        neededDialogBuilder.setPositiveButton(R.string.ok,
                            CopiesConfirmListener(printListener, numberPicker))
                        neededDialogBuilder.setNegativeButton(R.string.cancel,
                            ZeroCopiesClickListener(printListener))
                        val neededDialog = neededDialogBuilder.create()
                        neededDialog.setCancelable(false)
                        neededDialog.setCanceledOnTouchOutside(false)
                        neededDialog.show()
                    } else {
                        // Prints one check with its account and the base font size from
                        // applyStyles; PrintCompletedHandler receives the outcome through
                        // BooleanResultAction.
                        CheckPrinter.printChecks(activity, getString(R.string.appName), listOf(check), listOf(bankAccount), remaining, BooleanResultAction(printCompletedHandler))
                    }
                }
            }

            // Shows a spinner of check sizes built from R.array.check_sizes_titles_list; the
            // dialog cannot be cancelled, and OK passes the spinner to
            // BusinessSwitchClickListener.
            R.id.changeCheckSize -> {
                val checkSizeDialogBuilder = AlertDialog.Builder(activity)
                checkSizeDialogBuilder.setTitle(R.string.changeCheckSize)
                val checkSizeOptions = Spinner(activity)
                val checkSizeTitles = resources.getStringArray(R.array.check_sizes_titles_list)
                val checkSizesTitlesAdapter = ArrayAdapter(
                    activity,
                    android.R.layout.simple_spinner_dropdown_item,
                    checkSizeTitles
                )
                val padding = AppUtils.dpToPx(activity, 20)
                checkSizeOptions.setPadding(padding, 0, padding, 0)
                checkSizeOptions.adapter = checkSizesTitlesAdapter
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val business = sharedPreferences.getBoolean(
                    getString(R.string.isBusinessSizeKey),
                    false
                )
                // The spinner starts at index 0 when the business flag is false and at index 1
                // when it is true.
                if (!business) {
                    checkSizeOptions.setSelection(0)
                } else {
                    checkSizeOptions.setSelection(1)
                }
                checkSizeDialogBuilder.setView(checkSizeOptions)
                checkSizeDialogBuilder.setPositiveButton(R.string.ok,
                    BusinessSwitchClickListener(checkSizeOptions, this))
                checkSizeDialogBuilder.setNegativeButton(R.string.cancel, DismissClickListener.instance)
                val checkSizeDialog = checkSizeDialogBuilder.create()
                checkSizeDialog.setCancelable(false)
                checkSizeDialog.setCanceledOnTouchOutside(false)
                checkSizeDialog.show()
            }

            R.id.newCheck -> {
                AppUtils.logEventWithBundle(activity, "Main_New", null)
                resetForm()
            }

            R.id.share -> {
                // An instant app cannot share and shows the install offer instead; the installed
                // app normalizes the fields and asks for confirmation before
                // ShareScreenshotListener runs.
                if (InstantApps.isInstantApp(activity)) {
                    showInstallDialog(activity)
                } else {
                    AppUtils.logEventWithBundle(activity, "Main_Share", null)
                    normalizeInputs()
                    // Asking user to confirm
                    val mediaShareDialogBuilder = AlertDialog.Builder(activity)
                    mediaShareDialogBuilder.setMessage(R.string.shareConfirmationMessage)
                    mediaShareDialogBuilder.setPositiveButton(R.string.ok,
                        ShareScreenshotListener(this))
                    mediaShareDialogBuilder.setNegativeButton(R.string.cancel, null)
                    val mediaOptionsDialog = mediaShareDialogBuilder.create()
                    mediaOptionsDialog.setCancelable(false)
                    mediaOptionsDialog.setCanceledOnTouchOutside(false)
                    mediaOptionsDialog.show()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the URL carried in the intent under the fcmUrlKey extra, then removes that extra so
     * later resumes do not open it again.
     */
    override fun onResume() {
        super.onResume()
        // Opening the URL passed with a notification
        if (intent != null && intent.extras != null) {
            val path = intent.getStringExtra(getString(R.string.fcmUrlKey))
            if (path != null) {
                AppUtils.openUrl(this, path)
                intent.removeExtra(getString(R.string.fcmUrlKey))
            }
        }
        // Reports every resume to the ResumeTracker singleton after the URL handling.
        ResumeTracker.getInstance().onResumed()
    }

    /**
     * The corner copy is always padded to 4 digits, while the MICR field uses
     * DateFormatStyle.checkNumberLength, which is 4 for personal and 6 for business checks, so the
     * two can differ in length.
     */
    fun showMicrNumbers(checkNumber: String) {
        val checkNumberWithLeadingZeroes = AppUtils.padNumber(checkNumber, 4, DateFormatStyle.locale)
        binding.checkNumberCornerEditText.setText(checkNumberWithLeadingZeroes)
        // Apply the padded check number to the number field too
        val paddedCheckNumber = AppUtils.padNumber(checkNumber, DateFormatStyle.checkNumberLength, DateFormatStyle.locale)
        binding.checkNumberEditText.setText(paddedCheckNumber)
    }

    /**
     * Computes scaleFactor for the current check width and height, then sizes the check and scales
     * its paddings, margins and logo sizes from fixed dp values. It must follow applyCheckSize,
     * because it reads the DateFormatStyle dimensions.
     */
    fun applyLayoutScale() {
        scaleFactor = AppUtils.getScaleFactor(activity, DateFormatStyle.checkWidth, DateFormatStyle.checkHeight)
        val parentPadding: Int
        val viewPadding: Int
        // The two negative spacings are divided by the scale, not multiplied, so a scale of 2
        // halves them; the zero guard avoids dividing by zero and leaves both at 0.
        if (scaleFactor != 0f) {
            parentPadding = (AppUtils.dpToPx(activity, -2) / scaleFactor).roundToInt()
            viewPadding = (AppUtils.dpToPx(activity, -5) / scaleFactor).roundToInt()
        } else {
            parentPadding = 0
            viewPadding = 0
        }
        // Set check size
        val layoutParams = binding.mainLayout.layoutParams
        // The check size is given in inches and converted through dpiToPx. Example: a personal
        // check at scale 1.5 is sized for 9 by 4.245 inches.
        layoutParams.width = AppUtils.dpiToPx(activity, DateFormatStyle.checkWidth * scaleFactor)
        layoutParams.height = AppUtils.dpiToPx(
            activity,
            DateFormatStyle.checkHeight * scaleFactor
        )
        binding.mainLayout.layoutParams = layoutParams
        // Setting the padding
        val leftPadding = (AppUtils.dpToPx(activity, DateFormatStyle.paddingLeft) * scaleFactor).roundToInt()
        // Each padding is the dp value converted to pixels and then multiplied by scaleFactor, so
        // the check keeps its proportions at any screen size.
        val topPadding = (AppUtils.dpToPx(
            activity,
            DateFormatStyle.paddingTop
        ) * scaleFactor).roundToInt()
        val rightPadding = (AppUtils.dpToPx(activity, DateFormatStyle.paddingRight) * scaleFactor).roundToInt()
        val bottomPadding = (AppUtils.dpToPx(
            activity,
            DateFormatStyle.paddingBottom
        ) * scaleFactor).roundToInt()
        binding.mainLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        // Setting check logo size
        val imageParams = binding.checkLogoImageView.layoutParams
        imageParams.width = (AppUtils.dpToPx(activity, 100) * scaleFactor).roundToInt()
        imageParams.height = (AppUtils.dpToPx(activity, 100) * scaleFactor).roundToInt()
        binding.checkLogoImageView.layoutParams = imageParams
        // Setting check logo padding
        val padding = (AppUtils.dpToPx(activity, 10) * scaleFactor).roundToInt()
        binding.checkLogoImageView.setPadding(0, 0, padding, 0)
        // Setting payer name top margin
        val topMargin = (AppUtils.dpToPx(activity, 20) * scaleFactor).roundToInt()
        val topLayoutParams = binding.payerNameEditText.layoutParams as ViewGroup.MarginLayoutParams
        topLayoutParams.setMargins(0, topMargin, 0, 0)
        binding.payerNameEditText.layoutParams = topLayoutParams
        // Setting watermark top padding
        val adTopPadding = (AppUtils.dpToPx(activity, 20) * scaleFactor).roundToInt()
        binding.watermarkLayout.setPadding(0, adTopPadding, 0, 0)
        // Setting corner check number left margin
        val leftMargin = (AppUtils.dpToPx(activity, 5) * scaleFactor).roundToInt()
        val leftLayoutParams = binding.checkNumberCornerEditText.layoutParams as ViewGroup.MarginLayoutParams
        leftLayoutParams.setMargins(leftMargin, 0, 0, 0)
        binding.checkNumberCornerEditText.layoutParams = leftLayoutParams
        // Setting date layout margins
        val topBottomLayoutParams = binding.dateLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The date row gets the negative spacings above and below, pulling the neighbouring rows
        // closer together.
        topBottomLayoutParams.setMargins(0, viewPadding, 0, parentPadding)
        binding.dateLayout.layoutParams = topBottomLayoutParams
        // Setting payee layout margins
        val topBottomMicrLayoutParams = binding.payeeLayout.layoutParams as ViewGroup.MarginLayoutParams
        topBottomMicrLayoutParams.setMargins(0, parentPadding, 0, parentPadding)
        binding.payeeLayout.layoutParams = topBottomMicrLayoutParams
        // Setting bank logo size
        val logoParams = binding.bankLogoImageView.layoutParams
        logoParams.width = (AppUtils.dpToPx(activity, 100) * scaleFactor).roundToInt()
        logoParams.height = (AppUtils.dpToPx(activity, 100) * scaleFactor).roundToInt()
        binding.bankLogoImageView.layoutParams = logoParams
        // Setting bank logo padding
        val logoPadding = (AppUtils.dpToPx(activity, 10) * scaleFactor).roundToInt()
        binding.bankLogoImageView.setPadding(0, 0, logoPadding, 0)
        // Setting memo layout top margin
        val memoLayoutParams = binding.memoLayout.layoutParams as ViewGroup.MarginLayoutParams
        memoLayoutParams.setMargins(0, viewPadding, 0, 0)
        binding.memoLayout.layoutParams = memoLayoutParams
        // Setting MICR line start padding
        val micrStartPadding = (AppUtils.dpToPx(activity, DateFormatStyle.micrPaddingStart) * scaleFactor).roundToInt()
        // Business checks start the MICR row much further in (210 dp before scaling, against 20
        // for personal checks).
        binding.micrLayout.setPadding(micrStartPadding, 0, 0, 0)
    }

    /**
     * Images that PrintSupport.isTooLargeToLoad rejects are skipped, and the view keeps its
     * current image; load errors are only logged.
     */
    fun loadImageInto(imageView: ImageView, uri: Uri) {
        if (PrintSupport.isTooLargeToLoad(activity, uri)) {
            return
        }
        try {
            imageView.setImageURI(uri)
        } catch (e: Exception) {
            AppUtils.logException(e, true)
        }
    }

    /**
     * Offers installation from an instant app in a dialog that cannot be cancelled; Yes goes to
     * InstallFromInstantAppListener, and No just closes the dialog.
     */
    fun showInstallDialog(activity: Activity) {
        // Offer to install the full app
        val instantAppInstallDialogBuilder = AlertDialog.Builder(activity)
        instantAppInstallDialogBuilder.setTitle(R.string.installApp)
        instantAppInstallDialogBuilder.setMessage(R.string.installAppRequestMessage)
        instantAppInstallDialogBuilder.setPositiveButton(R.string.yes,
            InstallFromInstantAppListener(activity, this))
        instantAppInstallDialogBuilder.setNegativeButton(R.string.no, null)
        val instantAppInstallDialog = instantAppInstallDialogBuilder.create()
        instantAppInstallDialog.setCancelable(false)
        instantAppInstallDialog.setCanceledOnTouchOutside(false)
        instantAppInstallDialog.show()
    }

    /**
     * Does nothing once the accepted flag is stored. Otherwise the dialog cannot be cancelled, so
     * the user must choose: agree goes to PrivacyAcceptClickListener with the preferences, and
     * disagree goes to FinishActivityListener.
     */
    fun showPrivacyPolicyIfNeeded(activity: Activity) {
        val reg_checkbook_settings = PreferenceManager.getDefaultSharedPreferences(activity)
        val privacyPolicyAccepted = reg_checkbook_settings.getBoolean(getString(R.string.privacyPolicyAcceptedKey), false)
        if (!privacyPolicyAccepted) {
            val privacyPolicyDialogBuilder = AlertDialog.Builder(activity)
            privacyPolicyDialogBuilder.setTitle(R.string.privacyPolicyTitle)
            privacyPolicyDialogBuilder.setMessage(R.string.privacyPolicyMessage)
            privacyPolicyDialogBuilder.setPositiveButton(R.string.agree,
                PrivacyAcceptClickListener(reg_checkbook_settings, this))
            privacyPolicyDialogBuilder.setNegativeButton(R.string.disagree,
                FinishActivityListener(this))
            val privacyPolicyDialog = privacyPolicyDialogBuilder.create()
            privacyPolicyDialog.setCancelable(false)
            privacyPolicyDialog.setCanceledOnTouchOutside(false)
            privacyPolicyDialog.show()
        }
    }

    /**
     * Returns the form to a new, unsaved check and clears every field and image. It then applies
     * the default account if one is set, and finally sets today's date if that preference is on.
     */
    fun resetForm() {
        selectedBankAccount = null
        isNewCheck = true
        checkId = -1
        // An empty URL makes createCheckBackground fall back to the plain layer list with the
        // overlay layer fully transparent.
        binding.mainLayout.background = createCheckBackground("")
        loadImageInto(binding.checkLogoImageView, Uri.EMPTY)
        binding.payerNameEditText.setText("")
        binding.payerInfoEditText.setText("")
        binding.fractionEditText.setText("")
        checkDate = 0
        binding.dateEditText.setText("")
        binding.payeeAutoCompleteTextView.setText("")
        binding.amountNumbersEditText.setText("")
        binding.amountWordsEditText.setText("")
        binding.voidMessageEditText.setText("")
        loadImageInto(binding.bankLogoImageView, Uri.EMPTY)
        binding.bankNameEditText.setText("")
        binding.bankInfoEditText.setText("")
        binding.memoEditText.setText("")
        binding.signatureEditText.setText("")
        binding.checkNumberCornerEditText.setText("")
        binding.checkNumberEditText.setText("")
        binding.routingNumberEditText.setText("")
        binding.accountNumberEditText.setText("")
        writingDate = 0
        val reg_checkbook_settings = PreferenceManager.getDefaultSharedPreferences(activity)
        val defaultAccountId = reg_checkbook_settings.getLong(getString(R.string.defaultBankAccountIdKey), -1)
        // A default account fills the account fields and shows its next check number; applyAccount
        // ends with hideEmptyViews, which is why only the no-account branch calls it directly.
        if (defaultAccountId != -1L) {
            val account = AppDatabase.getInstance(activity).getBankAccountDao().getById(defaultAccountId)
            applyAccount(account)
        } else {
            hideEmptyViews()
        }
        val useTodaysDateAsDefault = reg_checkbook_settings.getBoolean(
            getString(R.string.useTodayDateAsDefaultKey),
            true
        )
        // Defaults to true. When it is off, checkDate stays 0 and the date field stays empty until
        // the user picks a date.
        if (useTodaysDateAsDefault) {
            checkDate = System.currentTimeMillis()
            val pattern = datePattern
            if (pattern != null) {
                binding.dateEditText.setText(
                    AppUtils.formatDate(checkDate, pattern, DateFormatStyle.locale)
                )
            } else {
                binding.dateEditText.setText(
                    AppUtils.formatDate(
                        checkDate,
                        defaultDatePattern,
                        DateFormatStyle.locale
                    )
                )
            }
        }
    }

    /**
     * Logos without an image are set to GONE, so they take no space, while empty text fields are
     * set to INVISIBLE and keep their space in the layout; it must run after the fields are
     * filled.
     */
    fun hideEmptyViews() {
        val imageViews = arrayOf(binding.checkLogoImageView, binding.bankLogoImageView)
        for (view in imageViews) {
            view.visibility = if (view.drawable == null) View.GONE else View.VISIBLE
        }
        val textViews = arrayOf(binding.fractionEditText, binding.voidMessageEditText, binding.bankInfoEditText)
        for (view in textViews) {
            view.visibility = if (view.text.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Each null argument leaves that property unchanged. A false visible means GONE. The size is
     * set in sp.
     */
    fun styleText(view: TextView, visible: Boolean? = null, typeface: Typeface? = null, typefaceStyle: Int? = null, hintRes: Int? = null, textSize: Int? = null, textColor: Int? = null) {
        visible?.let {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
        typeface?.let {
            // With a style given, the style (bold for the name fields) applies only once the view
            // has text; an empty view gets the normal style of the same face.
            if (typefaceStyle != null) {
                if (view.text.isEmpty()) {
                    view.setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                } else {
                    view.setTypeface(Typeface.create(typeface, typefaceStyle))
                }
            } else if (hintRes != null) {
                // For MICR fields: while empty they show the hint in the normal face instead of
                // the MICR face, and once they have text they use the MICR face and drop the hint.
                if (view.text.isEmpty()) {
                    view.typeface = normalTypeface
                    view.setHint(hintRes)
                } else {
                    view.typeface = typeface
                    view.hint = ""
                }
            } else {
                view.typeface = typeface
            }
        }
        textSize?.let {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        }
        textColor?.let {
            view.setTextColor(textColor)
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
