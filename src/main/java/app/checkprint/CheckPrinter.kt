/*
 * Builds a printable HTML page of checks and hands it to a WebView so Android can print it.
 * printChecks pairs each check with the bank account at the same index and serializes the pairs to
 * JSON. It reads the layout, font and visibility preferences and splices them all into one HTML
 * string. When that page loads, its script runs four steps in order: read the query string, size
 * the check as personal or business, clone one check per entry onto as many pages as needed and
 * fill it, then zero-pad the check numbers. Sizing must come before cloning because each check's
 * top is computed from the check height that the sizing step sets. FinishNotifyingPrintAdapter
 * wraps another print adapter and reports completion through a callback.
 */
package app.checkprint

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.webkit.WebView
import androidx.core.content.ContextCompat
import android.preference.PreferenceManager
import app.check.BankAccount
import app.check.Check
import app.check.LinearCheck
import app.checkprint.AppUtils.getScaleFactor
import app.checkprint.AppUtils.logException
import com.google.gson.Gson
import org.alvetro.checkwriter.R

/**
 * Suppresses the lint warning for the object. The object declares no fields; the Context arrives
 * with each call and is handed to the WebView and PrintPageClient created there.
 */
@SuppressLint("StaticFieldLeak")
object CheckPrinter {
    /**
     * Reports false through onPrintResult when the device has no print service or when WebView
     * setup throws; otherwise the callback is handed to PrintPageClient, and nothing in this
     * method calls it with true. Checks and bank accounts are matched by position, and
     * baseFontSize is scaled to a point size below.
     */
    fun printChecks(context: Context, jobName: String, checks: List<Check>, bankAccounts: List<BankAccount>,
                    baseFontSize: Int, onPrintResult: (Boolean) -> Unit) {
        // Get settings preferences
        val settingsPrefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)

        val linearChecks = ArrayList<LinearCheck>()
        // Pairs entries by position: checks[i] is printed with bankAccounts[i]. Extra bank
        // accounts are ignored, and a shorter bankAccounts list throws IndexOutOfBoundsException
        // here, outside the try block below, so it reaches the caller.
        for (i in checks.indices) {
            linearChecks.add(LinearCheck(context, checks[i], bankAccounts[i]))
        }
        // Gson writes each LinearCheck under its field names, and the page script reads keys such
        // as background, payee, checkNumber and accountNumber, so those names must stay in step.
        // The escapes let the JSON survive the JS template literal it is placed in. Backslashes
        // are doubled first so the backslashes added by the later replacements are not doubled
        // again. For example, a JSON escape \" becomes \\" in the source, the literal turns it
        // back into \", and JSON.parse yields a plain quote. The dollar sign is escaped so ${
        // cannot start an interpolation.
        val json = Gson().toJson(linearChecks)
            // Escape for embedding inside a JS template literal
            .replace("\\", "\\\\")
            .replace("`", "\\`")
            .replace("\$", "\\\$")

        // Get page settings from preferences
        val showMICRSymbols = settingsPrefs.getBoolean(
            context.getString(R.string.showMICRSymbolsKey),
            true
        )
        // Defaults to true when the key was never saved, like the MICR symbol, routing number and
        // account number switches.
        val showCheckNumber = settingsPrefs.getBoolean(
            context.getString(R.string.showCheckNumberKey),
            true
        )
        // A MICR symbol next to a number is shown only when both the symbol switch and that
        // number's own switch are on. For example, with symbols off and the check number on, the
        // number gets display initial and both of its symbols get none.
        val showCheckNumberAffixes = showMICRSymbols && showCheckNumber
        // The corner number and the MICR check number follow the same switch, so hiding the check
        // number removes it from both places.
        val checkNumberCornerDisplay = showCheckNumber.toCssDisplay()
        // Only the business-size branch of the page's updateStyle reads this value, and it turns
        // anything other than none into block. The personal-size branch hides both check-number
        // symbols whatever this value is, and it sets the number's flex order to 9 so it comes
        // after the routing and account fields.
        val checkNumberPrefixDisplay = showCheckNumberAffixes.toCssDisplay()
        // After filling, the page pads check numbers with leading zeros. The corner number gets 4
        // digits; the MICR number gets 6 on business checks and 4 on personal ones. For example,
        // 42 becomes 0042 or 000042. Text that is not a number and empty text are left as they
        // are, and a minus sign is dropped.
        val checkNumberDisplay = showCheckNumber.toCssDisplay()
        val checkNumberSuffixDisplay = showCheckNumberAffixes.toCssDisplay()
        val showRoutingNumber = settingsPrefs.getBoolean(
            context.getString(R.string.showRoutingNumberKey),
            true
        )
        // The routing symbols are spliced straight into the MICR row's inline styles, so unlike
        // the check-number symbols they appear on both check sizes.
        val showRoutingNumberAffixes = showMICRSymbols && showRoutingNumber
        val routingNumberPrefixDisplay = showRoutingNumberAffixes.toCssDisplay()
        val routingNumberDisplay = showRoutingNumber.toCssDisplay()
        val routingNumberSuffixDisplay = showRoutingNumberAffixes.toCssDisplay()
        val showAccountNumber = settingsPrefs.getBoolean(
            context.getString(R.string.showAccountNumberKey),
            true
        )
        // The account number has only a trailing symbol in the MICR row, so there is no prefix
        // value to compute.
        val showAccountNumberAffixes = showMICRSymbols && showAccountNumber
        val accountNumberDisplay = showAccountNumber.toCssDisplay()
        val accountNumberSuffixDisplay = showAccountNumberAffixes.toCssDisplay()

        // Divisor that turns the scaled base size into points in the calculation below.
        val fontSizeFactor = 2.5
        // Worked example: if baseFontSize divided by the scale factor gives 51, then 51 / 2.5 =
        // 20.4, which rounds up to 21 and gives "21pt". The result is applied to every element
        // through the `*` rule. MICR text adds --fontSizeMICRAdjustment on top of it (3pt
        // personal, 2pt business), so 21pt becomes 24pt for a personal check.
        val fontSize = Math.ceil(
            Math.ceil((baseFontSize / getScaleFactor(context, DateFormatStyle.checkWidth, DateFormatStyle.checkHeight)).toDouble()).toFloat().toInt() / fontSizeFactor
        ).toInt()
        // Spliced unquoted into both the universal CSS rule and the MICR calc expression, so it
        // must carry its unit.
        val fontSizeCSS = "${fontSize}pt" // In points

        // Set font 1 (primary fonts) options
        val font1Color = toHexColor(
            settingsPrefs.getInt(
                context.getString(R.string.font1ColorKey),
                ContextCompat.getColor(context, R.color.colorCheckText)
            )
        )
        // A missing key falls back to "0", and toFontFamily turns a null or unknown value into the
        // same Helvetica stack. The primary font styles the payer and bank blocks, the printed
        // labels, the corner number and the fraction lines.
        val font1Family = toFontFamily(
            settingsPrefs.getString(
                context.getString(R.string.font1TypeKey),
                "0"
            )
        )

        // Set font 2 (secondary fonts) options
        val font2Color = toHexColor(
            settingsPrefs.getInt(
                context.getString(R.string.font2ColorKey),
                ContextCompat.getColor(context, R.color.colorCheckText)
            )
        )
        // The secondary font styles the fields a writer fills in: date, payee, the amount in
        // numbers and words, memo and signature.
        val font2Family = toFontFamily(
            settingsPrefs.getString(
                context.getString(R.string.font2TypeKey),
                "0"
            )
        )

        // Written into the script as a bare true or false, and a query-string parameter named
        // isBusinessSize overrides it when present. It selects the check dimensions, padding and
        // positions, the MICR check-number digit count and order, and the extra 0.5in offset for
        // the bottom format.
        val isBusinessSize = settingsPrefs.getBoolean(
            context.getString(R.string.isBusinessSizeKey),
            false
        )
        // The stored string is spliced unquoted, so the script sees a number and compares it with
        // PrintFormatEnum: 0 is three per page, 1 top, 2 middle, 3 bottom. With format 0 a new
        // page starts at indices 0, 3, 6 and so on, so 5 checks fill 2 pages. With any other
        // format every check starts its own page, so 5 checks fill 5 pages.
        val printFormat = settingsPrefs.getString(
            context.getString(R.string.printFormatKey),
            "0"
        )

        // var(--border) is a 1pt solid line in the watermark gray. Every element uses border-box
        // sizing, so the border sits inside the check's width and height rather than enlarging it.
        val printCheckBorder = if (settingsPrefs.getBoolean(
                context.getString(R.string.printCheckBorderKey),
                false
            )
        ) {
            "var(--border)"
        } else {
            "none"
        }

        // Horizontal shift in points. Checks are placed from the right edge: left = page width -
        // check width - this value. A personal check with 10pt therefore starts at 8.5in - 6.0in -
        // 10pt, that is 180pt - 10pt = 170pt from the left edge, and larger values move it further
        // left.
        val checkRight = "${
            settingsPrefs.getInt(
                context.getString(R.string.translateXKey),
                0
            )
        }pt"
        // Vertical shift in points. It is the default top in the check rule, but each cloned check
        // gets an inline top from calculateCheckTop: the slot number times the check height in
        // points, plus this value, plus 36pt (0.5in) for business checks in the bottom format.
        // Example: a personal check, three per page, a 5pt shift and check index 4 give slot 4 % 3
        // = 1; the height of 2.83in rounds to 204pt, so the top is 209pt.
        val checkTop = "${
            settingsPrefs.getInt(
                context.getString(R.string.translateYKey),
                0
            )
        }pt"
        // The script converts this from points to inches and adds it to the base width. For
        // example, 18pt becomes 0.25in, so a personal check is 6.25in wide; a negative value such
        // as -9pt narrows it by 0.125in.
        val checkWidthAdjustment = "${
            settingsPrefs.getInt(
                context.getString(R.string.checkWidthAdjustmentKey),
                0
            )
        }pt"
        // Added the same way to 2.83in (personal) or 3.5in (business). calculateCheckTop
        // multiplies the slot number by the adjusted height, so this value also moves the second
        // and third check on a page.
        val checkHeightAdjustment = "${
            settingsPrefs.getInt(
                context.getString(R.string.checkHeightAdjustmentKey),
                0
            )
        }pt"
        // The four margins inset the background image inside the check. Left and top set its
        // position, and the width and height in :root subtract left plus right and top plus bottom
        // from the check size. For example, 10pt on the left and 10pt on the right give a width of
        // check width - 20pt.
        val backgroundImageViewMarginTop = "${
            settingsPrefs.getInt(
                context.getString(R.string.backgroundMarginTopKey),
                0
            )
        }pt"
        val backgroundImageViewMarginBottom = "${
            settingsPrefs.getInt(
                context.getString(R.string.backgroundMarginBottomKey),
                0
            )
        }pt"
        val backgroundImageViewMarginLeft = "${
            settingsPrefs.getInt(
                context.getString(R.string.backgroundMarginLeftKey),
                0
            )
        }pt"
        val backgroundImageViewMarginRight = "${
            settingsPrefs.getInt(
                context.getString(R.string.backgroundMarginRightKey),
                0
            )
        }pt"
        // The preference is a percentage, so the default of 50 gives the background image an
        // opacity of 0.5.
        val backgroundImageViewOpacity =
            (settingsPrefs.getInt(context.getString(R.string.backgroundOpacityKey), 50)
                .toDouble() * 0.01)

        // Top margin of the compact lines, which are the second payer, address and extra lines in
        // the payer and bank blocks; 0% adds no space between those lines.
        val reducedMargin = "0%"

        // Build the HTML layout and insert data and other settings
        val htmlContent =
            """
<html>

<head>
    <script>
        // Enums
        var PrintFormatEnum = { "threeChecksPerPage": 0, "checkOnTop": 1, "checkOnMiddle": 2, "checkOnBottom": 3 };

        // JS global vars
        var isBusinessSize = $isBusinessSize;
        var printFormat = $printFormat;

        window.addEventListener("load", function () {
            loadQueryStringParameters();
            updateStyle();
            fillAllChecksData();
            updateCheckNumberFormat();
        });

        function loadQueryStringParameters() {
            var urlSearchParams = new URLSearchParams(window.location.search);

            var isBusinessSizeParam = urlSearchParams.get("isBusinessSize");
            if (isBusinessSizeParam != null) {
                isBusinessSize = (isBusinessSizeParam.toLowerCase() === "true");
            }
        }

        function updateStyle() {
            if (isBusinessSize) {
                setCSSVar("--checkWidth", add("8.5in", ptToIn("$checkWidthAdjustment")));
                setCSSVar("--checkHeight", add("3.5in", ptToIn("$checkHeightAdjustment")));
                setCSSVar("--fontSize", "10pt");
                setCSSVar("--fontSizeMICRAdjustment", "2pt");
                setCSSVar("--paddingTop", "20pt");
                setCSSVar("--paddingRight", "25pt");
                setCSSVar("--paddingBottom", "14pt");
                setCSSVar("--paddingLeft", "25pt");
                setCSSVar("--logoImageViewSize", "40pt");
                setCSSVar("--payeeLayoutTop", "90pt");
                setCSSVar("--dateEditTextMinWidth", "65pt");
                setCSSVar("--amountNumbersEditTextMinWidth", "80pt");
                setCSSVar("--amountNumbersEditTextPadding", "2pt");
                setCSSVar("--amountNumbersEditTextMarginLeft", "1pt");
                setCSSVar("--amountWordsLayoutTop", add(getCSSVar("--payeeLayoutTop"), "25pt"));
                setCSSVar("--bankLayoutTop", add(getCSSVar("--amountWordsLayoutTop"), "24pt"));
                setCSSVar("--memoLayoutBottom", add(getCSSVar("--paddingBottom"), "30pt"));
                setCSSVar("--micrLayoutLeft", "120pt");

                // Update MICR line 
                setCSSVar("--checkNumberEditTextOrder", 0);
                var checkNumberPrefixSymbolTextViewDisplay = "$checkNumberPrefixDisplay";
                if (!equalsIgnoreCase(checkNumberPrefixSymbolTextViewDisplay, "none")) {
                    setCSSVar("--checkNumberPrefixSymbolTextViewDisplay", "block");
                } else {
                    setCSSVar("--checkNumberPrefixSymbolTextViewDisplay", "none");
                }
                var checkNumberSuffixSymbolTextViewDisplay = "$checkNumberSuffixDisplay";
                if (!equalsIgnoreCase(checkNumberSuffixSymbolTextViewDisplay, "none")) {
                    setCSSVar("--checkNumberSuffixSymbolTextViewDisplay", "block");
                } else {
                    setCSSVar("--checkNumberSuffixSymbolTextViewDisplay", "none");
                }
            } else {
                setCSSVar("--checkWidth", add("6.0in", ptToIn("$checkWidthAdjustment")));
                setCSSVar("--checkHeight", add("2.83in", ptToIn("$checkHeightAdjustment")));
                setCSSVar("--fontSize", "9pt");
                setCSSVar("--fontSizeMICRAdjustment", "3pt");
                setCSSVar("--paddingTop", "17pt");
                setCSSVar("--paddingRight", "16pt");
                setCSSVar("--paddingBottom", "14pt");
                setCSSVar("--paddingLeft", "16pt");
                setCSSVar("--logoImageViewSize", "40pt");
                setCSSVar("--payeeLayoutTop", "67pt");
                setCSSVar("--dateEditTextMinWidth", "60pt");
                setCSSVar("--amountNumbersEditTextMinWidth", "65pt");
                setCSSVar("--amountNumbersEditTextPadding", "2pt");
                setCSSVar("--amountNumbersEditTextMarginLeft", "1pt");
                setCSSVar("--amountWordsLayoutTop", add(getCSSVar("--payeeLayoutTop"), "19pt"));
                setCSSVar("--bankLayoutTop", add(getCSSVar("--amountWordsLayoutTop"), "21pt"));
                setCSSVar("--memoLayoutBottom", add(getCSSVar("--paddingBottom"), "28pt"));
                setCSSVar("--micrLayoutLeft", "25pt");

                // Update MICR line 
                setCSSVar("--checkNumberEditTextOrder", 9);
                setCSSVar("--checkNumberPrefixSymbolTextViewDisplay", "none");
                setCSSVar("--checkNumberSuffixSymbolTextViewDisplay", "none");
            }
        }

        function fillCheckData(
            checkIndex,
            background,
            checkLogo, firstPayer, secondPayer, payerAddressLine1, payerAddressLine2, payerExtraLine,
            watermark, checkNumberCorner, fraction1, fraction2, date,
            payee, amountNumbers,
            amountWords, voidMessage,
            bankLogo, bankName, bankAddressLine1, bankAddressLine2, bankExtraLine,
            memo, signature,
            checkNumber, routingNumber, accountNumber
        ) {
            getCheckElementByClassName(checkIndex, "backgroundImageView").src = background;

            getCheckElementByClassName(checkIndex, "checkLogoImageView").src = checkLogo;
            getCheckElementByClassName(checkIndex, "firstPayerEditText").textContent = firstPayer;
            getCheckElementByClassName(checkIndex, "secondPayerEditText").textContent = secondPayer;
            getCheckElementByClassName(checkIndex, "payerAddressLine1EditText").textContent = payerAddressLine1;
            getCheckElementByClassName(checkIndex, "payerAddressLine2EditText").textContent = payerAddressLine2;
            getCheckElementByClassName(checkIndex, "payerExtraLineEditText").textContent = payerExtraLine;

            // We add white space to fraction numbers because we want the divs to take space even if the content is empty
            getCheckElementByClassName(checkIndex, "watermarkTextView").textContent = watermark;
            getCheckElementByClassName(checkIndex, "checkNumberCornerEditText").textContent = checkNumberCorner;
            getCheckElementByClassName(checkIndex, "fraction1EditText").textContent = "\u00a0".concat(fraction1);
            getCheckElementByClassName(checkIndex, "fraction2EditText").textContent = "\u00a0".concat(fraction2);
            getCheckElementByClassName(checkIndex, "dateEditText").textContent = date;

            getCheckElementByClassName(checkIndex, "payeeAutoCompleteTextView").textContent = payee;
            getCheckElementByClassName(checkIndex, "amountNumbersEditText").textContent = amountNumbers;

            getCheckElementByClassName(checkIndex, "amountWordsEditText").textContent = amountWords;
            getCheckElementByClassName(checkIndex, "voidMessageEditText").textContent = voidMessage;

            getCheckElementByClassName(checkIndex, "bankLogoImageView").src = bankLogo;
            getCheckElementByClassName(checkIndex, "bankNameEditText").textContent = bankName;
            getCheckElementByClassName(checkIndex, "bankAddressLine1EditText").textContent = bankAddressLine1;
            getCheckElementByClassName(checkIndex, "bankAddressLine2EditText").textContent = bankAddressLine2;
            getCheckElementByClassName(checkIndex, "bankExtraLineEditText").textContent = bankExtraLine;

            getCheckElementByClassName(checkIndex, "memoEditText").textContent = memo;
            getCheckElementByClassName(checkIndex, "signatureEditText").textContent = signature;

            getCheckElementByClassName(checkIndex, "checkNumberEditText").textContent = checkNumber;
            getCheckElementByClassName(checkIndex, "routingNumberEditText").textContent = routingNumber;
            getCheckElementByClassName(checkIndex, "accountNumberEditText").textContent = accountNumber;
        }

        function shouldStartNewPage(checkIndex) {
            if (printFormat == PrintFormatEnum.threeChecksPerPage) {
                return checkIndex % 3 == 0;
            }
            return true;
        }

        function calculateCheckTop(checkIndex) {    
            var checkTop = "$checkTop";
                 
            var checkLocationNumberInPage = 0;
            var checkTopOffset = 0;
            switch (printFormat) {
                case PrintFormatEnum.threeChecksPerPage:
                    checkLocationNumberInPage = checkIndex % 3;
                    break;
                case PrintFormatEnum.checkOnTop:
                    checkLocationNumberInPage = 0;
                    break;
                case PrintFormatEnum.checkOnMiddle:
                    checkLocationNumberInPage = 1;
                    break;
                case PrintFormatEnum.checkOnBottom:
                    checkLocationNumberInPage = 2;
                    if (isBusinessSize) {
                        checkTopOffset = inToPt('0.5in');
                    }
                    break;
            }

            var result = mult(checkLocationNumberInPage, inToPt(getCSSVar("--checkHeight")));
            result = add(result, checkTop);
            result = add(result, checkTopOffset);
            return result;
        }

        function fillAllChecksData() {
            // Load checks JSON data and parse it
            var checksJsonString = `$json`;
            var checksJson = JSON.parse(checksJsonString);

            // Get page and check templates
            var pageTemplate = document.getElementsByClassName("page")[0];
            var checkTemplate = document.getElementsByClassName("check")[0];

            // Clear body & page contents to get ready to generate everything programmatically 
            document.body.innerHTML = "";
            pageTemplate.innerHTML = "";

            var checkIndex, page, check;
            for (checkIndex = 0; checkIndex < checksJson.length; checkIndex++) {
                if (shouldStartNewPage(checkIndex)) {
                    page = pageTemplate.cloneNode(true);
                    document.body.appendChild(page);
                }

                // Add new check
                check = checkTemplate.cloneNode(true);
                check.style.top = calculateCheckTop(checkIndex);
                page.appendChild(check);

                // Fill check data
                var checkJson = checkIndex < checksJson.length ? checksJson[checkIndex] : checksJson[0];
                fillCheckData(
                    checkIndex,
                    checkJson.background,
                    checkJson.checkLogo, checkJson.firstPayer, checkJson.secondPayer, checkJson.payerAddressLine1, checkJson.payerAddressLine2, checkJson.payerExtraLine,
                    checkJson.watermark, checkJson.checkNumberCorner, checkJson.fraction1, checkJson.fraction2, checkJson.date,
                    checkJson.payee, checkJson.amountNumbers,
                    checkJson.amountWords, checkJson.voidMessage,
                    checkJson.bankLogo, checkJson.bankName, checkJson.bankAddressLine1, checkJson.bankAddressLine2, checkJson.bankExtraLine,
                    checkJson.memo, checkJson.signature,
                    checkJson.checkNumber, checkJson.routingNumber, checkJson.accountNumber
                );
            }
        }

        function updateCheckNumberFormat() {
            var checkNumberCornerMinDigits = 4;
            var checkNumberMinDigits = isBusinessSize ? 6 : 4;
            var numberOfChecks = document.getElementsByClassName("check").length;

            var checkIndex;
            for (checkIndex = 0; checkIndex < numberOfChecks; checkIndex++) {
                getCheckElementByClassName(checkIndex, "checkNumberCornerEditText").textContent = zeroPad(getCheckElementByClassName(checkIndex, "checkNumberCornerEditText").textContent, checkNumberCornerMinDigits);
                getCheckElementByClassName(checkIndex, "checkNumberEditText").textContent = zeroPad(getCheckElementByClassName(checkIndex, "checkNumberEditText").textContent, checkNumberMinDigits);
            }
        }

        function calculate(x, y, op) {
            // This function adds, subs or mults two numbers with SAME units
            var numbersRegExp = /[0-9.-]/g;
            var lettersRegExp = /[^0-9.-]/g;

            var unit = '';
            if (lettersRegExp.test(x)) {
                unit = x.toString().replace(numbersRegExp, '');
            } else if (lettersRegExp.test(y)) {
                unit = y.toString().replace(numbersRegExp, '');
            }

            var xClean = x.toString().replace(lettersRegExp, '');
            var yClean = y.toString().replace(lettersRegExp, '');

            if (op == 'add') {
                return +xClean + +yClean + unit;
            } else if (op == 'sub') {
                return +xClean - +yClean + unit;
            } else if (op == 'mult') {
                return +xClean * +yClean + unit;
            }
        }

        function add(x, y) {
            // This function adds two numbers with SAME units
            return calculate(x, y, 'add');
        }

        function sub(x, y) {
            // This function subs two numbers with SAME units
            return calculate(x, y, 'sub');
        }

        function mult(x, y) {
            // This function mults two numbers with SAME units
            return calculate(x, y, 'mult');
        }

        function inToPt(n) {
            var nClean = n.replace(/[^0-9.-]/g, '');
            var result = nClean * 72;
            return Math.round(result) + 'pt';
        }

        function ptToIn(n) {
            var nClean = n.replace(/[^0-9.-]/g, '');
            var result = nClean / 72;
            return result + 'in';
        }

        function equalsIgnoreCase(string1, string2) {
            return string1.toUpperCase().trim() === string2.toUpperCase().trim();
        }

        function setCSSVar(name, value) {
            document.documentElement.style.setProperty(name, value);
        }

        function getCSSVar(name) {
            return getComputedStyle(document.documentElement).getPropertyValue(name).trim();
        }

        function getCheckElementByClassName(checkIndex, className) {
            return document.getElementsByClassName(className)[checkIndex];
        }

        function zeroPad(num, numZeros) {
            if (isNaN(num) || num.length == 0) {
                return num;
            }
            var n = Math.abs(num);
            var zeros = Math.max(0, numZeros - Math.floor(n).toString().length);
            var zeroString = Math.pow(10, zeros).toString().substr(1);
            return zeroString + n;
        }
    </script>

    <style type="text/css">
        :root {
            /* CSS global vars */
            --fontColorWatermark: #C9C7C7;
            --borderColor: #C9C7C7;
            --pageWidth: 8.5in;
            --pageHeight: 11in;
            --flexGap: 5pt;
            --border: 1pt solid var(--borderColor);
            --backgroundColor: white;
            --contentWidth: calc(100% - var(--paddingLeft) - var(--paddingRight));
            --backgroundImageViewWidth: calc(var(--checkWidth) - $backgroundImageViewMarginLeft - $backgroundImageViewMarginRight);
            --backgroundImageViewHeight: calc(var(--checkHeight) - $backgroundImageViewMarginTop - $backgroundImageViewMarginBottom);


            /* CSS global vars that will be overridden in app */
            --cssvar-pageBorder: none;
            --cssvar-checkBorder: none;
            --cssvar-reducedMargin: 0%;
            --cssvar-checkTop: 0pt;
            --cssvar-checkRight: 0pt;
            --cssvar-checkWidthAdjustment: 0pt;
            --cssvar-checkHeightAdjustment: 0pt;
            --cssvar-backgroundImageViewMarginTop: 0pt; 
            --cssvar-backgroundImageViewMarginBottom: 0pt; 
            --cssvar-backgroundImageViewMarginLeft: 0pt; 
            --cssvar-backgroundImageViewMarginRight: 0pt; 
            --cssvar-backgroundImageViewOpacity: 0.5; 
            --cssvar-fontSize: var(--fontSize);
            --cssvar-font1Type: Helvetica, 'Times New Roman', Times, serif;
            --cssvar-font1Color: #212121;
            --cssvar-font2Type: 'Dancing Script';
            --cssvar-font2Color: #212121;
            --cssvar-checkLogoImageViewDisplay: initial;
            --cssvar-secondPayerEditTextDisplay: initial;
            --cssvar-payerAddressLine1EditTextDisplay: initial;
            --cssvar-payerAddressLine2EditTextDisplay: initial;
            --cssvar-payerExtraLineEditTextDisplay: initial;
            --cssvar-fraction1EditTextVisibility: initial;
            --cssvar-fraction2EditTextVisibility: initial;
            --cssvar-voidMessageEditTextDisplay: initial;
            --cssvar-bankLogoImageViewDisplay: initial;
            --cssvar-bankNameEditTextDisplay: initial;
            --cssvar-bankAddressLine1EditTextDisplay: initial;
            --cssvar-bankAddressLine2EditTextDisplay: initial;
            --cssvar-bankExtraLineEditTextDisplay: initial;
            --cssvar-checkNumberCornerEditTextDisplay: initial;
            --cssvar-checkNumberPrefixSymbolTextViewDisplay: initial;
            --cssvar-checkNumberEditTextDisplay: initial;
            --cssvar-checkNumberSuffixSymbolTextViewDisplay: initial;
            --cssvar-routingNumberPrefixSymbolTextViewDisplay: initial;
            --cssvar-routingNumberEditTextDisplay: initial;
            --cssvar-routingNumberSuffixSymbolTextViewDisplay: initial;
            --cssvar-accountNumberEditTextDisplay: initial;
            --cssvar-accountNumberSuffixSymbolTextViewDisplay: initial;
        }

        @media print {

            /* Remove default margins, header, and footer when printing  */
            @page {
                margin: 0;
            }

            body {
                /* Don't adjust font size when printing */
                -webkit-text-size-adjust: none;

                /* Don't adjust colors when printing (specially for bright colors like watermark) */
                -webkit-print-color-adjust: exact;
                color-adjust: exact;
            }
        }

        @font-face {
            /* https://www.micr-fonts.com/MICRfont/micrfont.html */
            font-family: 'MICRFont';
            src: url("fonts/MICRE13B.ttf") format("truetype");
        }

        @font-face {
            /* Casual Font */
            /* https://fonts.google.com/specimen/Coming+Soon */
            font-family: 'Coming Soon';
            src: url("fonts/ComingSoon-Regular.ttf") format("truetype");
        }

        @font-face {
            /* Cursive Font */
            /* https://fonts.google.com/specimen/Dancing+Script */
            font-family: 'Dancing Script';
            src: url("fonts/DancingScript-VariableFont_wght.ttf") format("truetype");
        }

        * {
            /* Include the padding and border in an element's total width and height */
            box-sizing: border-box;
            font-size: $fontSizeCSS;
        }

        body {
            background-color: var(--backgroundColor);
            margin: 0pt;
            padding: 0pt;
        }

        .page {
            position: relative;
            width: var(--pageWidth);
            /* This is a hacked solution to make the page DIV occupy space. Because absolute positioned children (check DIVs) are not part of the normal flow and thus don't make the parent occupy space. */
            /* The actual number doesn't matter a lot here as long as it is more than 3*checksHeight and less than pageHeight. Because when printing, a page break will be added to start a new page anyway.*/
            height: 10.8in;
            border: none;
            page-break-after: always;
            margin: 0pt;
            padding: 0pt;
        }

        .check {
            position: absolute;
            left: calc(var(--pageWidth) - var(--checkWidth) - $checkRight);
            top: $checkTop;
            width: var(--checkWidth);
            height: var(--checkHeight);
            background-color: var(--backgroundColor);
            border: $printCheckBorder;
            margin: 0pt;
            padding: 0pt;
        }

        .bold {
            font-weight: bold;
        }

        .underlined {
            border-bottom: var(--border);
        }

        .rightlined {
            border-right: var(--border);
        }

        .outlined {
            border: var(--border);
        }

        .grayedout {
            color: var(--fontColorWatermark);
        }

        .primary {
            font-family: $font1Family;
            color: $font1Color;
        }

        .secondary {
            font-family: $font2Family;
            color: $font2Color;
        }

        .compact {
            margin-top: $reducedMargin;
        }

        .micr {
            font-family: 'MICRFont';
            font-size: calc($fontSizeCSS + var(--fontSizeMICRAdjustment));
            color: $font1Color;
        }
    </style>
</head>

<body>
    <div class="page">
        <div class="check">
            <img class="backgroundImageView" onerror='this.style.display = "none"' style="position: absolute; left: $backgroundImageViewMarginLeft; top: $backgroundImageViewMarginTop; width: var(--backgroundImageViewWidth); height: var(--backgroundImageViewHeight); opacity: $backgroundImageViewOpacity;">
            
            <div style="display: flex; position: absolute; left: var(--paddingLeft); top: var(--paddingTop);">
                <img class="checkLogoImageView" onerror='this.style.display = "none"' style="width: var(--logoImageViewSize); height: var(--logoImageViewSize); margin-right: var(--flexGap); display: initial;">
                <div style="display: flex; flex-direction: column;">
                    <div class="firstPayerEditText primary bold"></div>
                    <div class="secondPayerEditText primary bold compact" style="display: initial;"></div>
                    <div class="payerAddressLine1EditText primary compact" style="display: initial;"></div>
                    <div class="payerAddressLine2EditText primary compact" style="display: initial;"></div>
                    <div class="payerExtraLineEditText primary compact" style="display: initial;"></div>
                </div>
            </div>

            <div style="display: flex; flex-direction: column; align-items: flex-end; position: absolute; right: var(--paddingRight); top: var(--paddingTop);">
                <div style="display: flex;">
                    <div class="watermarkTextView grayedout"></div>
                    <div class="checkNumberCornerEditText primary" style="margin-left: var(--flexGap); display: $checkNumberCornerDisplay;" contentEditable="true"></div>
                </div>
                <div style="display: flex; flex-direction: column;">
                    <div class="fraction1EditText primary" style="text-align: right; visibility: initial;"></div>
                    <div class="fraction2EditText primary" style="text-align: right; visibility: initial;"></div>
                </div>
                <div style="display: flex;">
                    <div class="dateTextView primary">Date</div>
                    <div class="dateEditText secondary underlined" style="margin-left: var(--flexGap); min-width: var(--dateEditTextMinWidth); text-align: center;" contentEditable="true"></div>
                </div>
            </div>

            <div style="display: flex; align-items: center; position: absolute; left: var(--paddingLeft); top: var(--payeeLayoutTop); width: var(--contentWidth);">
                <div class="payeeTextView primary" style="line-height: 95%; white-space: pre-wrap;">Pay to the&#10;Order of</div>
                <div class="payeeAutoCompleteTextView secondary underlined rightlined" style="margin-left: var(--flexGap); flex: 1;" contentEditable="true"></div>
                <div class="dollarsSymbolTextView primary" style="margin-left: var(--flexGap);">$</div>
                <div class="amountNumbersEditText secondary outlined" style="min-width: var(--amountNumbersEditTextMinWidth); padding: var(--amountNumbersEditTextPadding); margin-left: var(--amountNumbersEditTextMarginLeft);" contentEditable="true"></div>
            </div>

            <div style="display: flex; position: absolute; left: var(--paddingLeft); top: var(--amountWordsLayoutTop); width: var(--contentWidth);">
                <div style="display: flex; flex: 1; flex-direction: column;">
                    <div class="amountWordsEditText secondary underlined" style="display: flex; flex: 1;" contentEditable="true"></div>
                    <div class="voidMessageEditText primary" style="margin-left: auto; display: initial;"></div>
                </div>
                <div class="dollarsUnitTextView primary" style="margin-left: var(--flexGap);">Dollars</div>
            </div>

            <div style="display: flex; flex-direction: row; position: absolute; left: var(--paddingLeft); top: var(--bankLayoutTop);">
                <img class="bankLogoImageView" onerror='this.style.display = "none"' style="width: var(--logoImageViewSize); height: var(--logoImageViewSize); margin-right: var(--flexGap); display: initial;">
                <div style="display: flex; flex-direction: column;">
                    <div class="bankNameEditText primary bold" style="display: initial;"></div>
                    <div class="bankAddressLine1EditText primary compact" style="display: initial;"></div>
                    <div class="bankAddressLine2EditText primary compact" style="display: initial;"></div>
                    <div class="bankExtraLineEditText primary compact" style="display: initial;"></div>
                </div>
            </div>

            <div style="display: flex; position: absolute; left: var(--paddingLeft); bottom: var(--memoLayoutBottom); width: var(--contentWidth);">
                <div class="memoTextView primary">Memo</div>
                <div class="memoEditText secondary underlined" style="flex: 1; margin: 0 var(--flexGap);" contentEditable="true"></div>
                <div class="signatureEditText secondary underlined" style="flex: 1; text-align: center;" contentEditable="true"></div>
            </div>

            <div style="display: flex; position: absolute; left: var(--micrLayoutLeft); bottom: var(--paddingBottom);">
                <div class="checkNumberPrefixSymbolTextView micr" style="display: var(--checkNumberPrefixSymbolTextViewDisplay);">C</div>
                <div class="checkNumberEditText micr" style="order: var(--checkNumberEditTextOrder); display: $checkNumberDisplay;" contentEditable="true"></div>
                <div class="checkNumberSuffixSymbolTextView micr" style="display: var(--checkNumberSuffixSymbolTextViewDisplay);">C&nbsp;</div>
                <div class="routingNumberPrefixSymbolTextView micr" style="display: $routingNumberPrefixDisplay;">A</div>
                <div class="routingNumberEditText micr" style="display: $routingNumberDisplay;"></div>
                <div class="routingNumberSuffixSymbolTextView micr" style="display: $routingNumberSuffixDisplay;">A&nbsp;</div>
                <div class="accountNumberEditText micr" style="display: $accountNumberDisplay;"></div>
                <div class="accountNumberSuffixSymbolTextView micr" style="display: $accountNumberSuffixDisplay;">C&nbsp;</div>
            </div>
        </div>
    </div>
</body>

</html>
            """

        // Checked before any WebView is built, so the caller gets false and nothing is loaded when
        // the device offers no print service.
        if (context.getSystemService(Context.PRINT_SERVICE) == null) {
            onPrintResult(false)
            return
        }

        // Any exception while creating or configuring the WebView is logged and reported as false.
        // The HTML is already fully built at this point.
        try {
            // A new WebView is created for each call, so settings and page state from one job do
            // not carry into the next.
            val wv = WebView(context)
            // The client is attached before the load starts, so it is already in place for the
            // page-load callbacks of this content.
            wv.webViewClient = PrintPageClient(context, jobName, onPrintResult)
            // The asset base URL lets the relative font paths in the @font-face rules, such as
            // fonts/MICRE13B.ttf, resolve to files in the app's assets. The data is decoded as
            // UTF-8 and no history URL is set.
            wv.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/HTML", "UTF-8", null)
            val settings = wv.settings
            // Set right after the load call. The page's load handler clones the pages and checks,
            // fills the fields and pads the numbers, so with scripts off only the single empty
            // template would render.
            settings.javaScriptEnabled = true
        } catch (e: Exception) {
            logException(e, true)
            onPrintResult(false)
        }
    }

    /**
     * Maps a switch to a CSS display value. initial resolves to inline, the initial value of
     * display, so the result works only as a visible or hidden toggle. The business branch of the
     * script rewrites it to block for the check-number symbols.
     */
    fun Boolean.toCssDisplay() =
        if (this) {
            "initial"
        } else {
            "none"
        }

    fun toFontFamily(fontType: String?) =
        when (fontType) {
            "0" -> "Helvetica, 'Times New Roman', Times, serif"
            "1" -> "Coming Soon"
            "2" -> "Dancing Script"
            else -> "Helvetica, 'Times New Roman', Times, serif"
        }

    /**
     * Drops the alpha byte of an Android ARGB color int and formats the rest as six upper-case hex
     * digits, because the CSS writes colors as #RRGGBB. Example: opaque 0xFF212121, a negative
     * Int, masks to 0x212121 and gives #212121, while a small value such as 0xFF is padded to
     * #0000FF.
     */
    fun toHexColor(intColor: Int): String {
        return String.format("#%06X", 0xFFFFFF and intColor)
    }

    /**
     * Wraps another PrintDocumentAdapter and passes layout and writing through unchanged; the only
     * addition is a completion call. The listener receives true from onFinish, and this class
     * never passes false.
     */
    class FinishNotifyingPrintAdapter(
        private val delegate: PrintDocumentAdapter,
        private val listener: (Boolean) -> Unit
    ) :
        PrintDocumentAdapter() {
        /**
         * Forwarded with the same callback, so the wrapped adapter reports layout success, failure
         * or cancellation to the framework itself.
         */
        override fun onLayout(
            oldAttributes: PrintAttributes, newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal, callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            delegate.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras)
        }

        /**
         * Forwarded the same way: the page ranges and output descriptor go to the wrapped adapter,
         * which writes the document and answers through the callback.
         */
        override fun onWrite(
            pages: Array<PageRange>, destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal, callback: WriteResultCallback
        ) {
            delegate.onWrite(pages, destination, cancellationSignal, callback)
        }

        override fun onFinish() {
            // The wrapped adapter finishes first, so its cleanup has run before the listener is
            // told.
            delegate.onFinish()
            // Called with true whenever onFinish is reached, whatever the layout and write steps
            // reported.
            listener(true)
        }
    }
}
