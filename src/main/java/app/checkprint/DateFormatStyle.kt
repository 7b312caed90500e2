package app.checkprint

import java.util.Locale

/**
 * The app's mutable check settings: the locale that dates, amounts and check numbers are formatted
 * with, and the size and paddings of the check, which MainActivity.applyCheckSize sets for the
 * personal or business size. The defaults are the personal size.
 */
object DateFormatStyle {
    @JvmField var locale: Locale = Locale.US
    @JvmField var fontSize = 15
    @JvmField var checkWidth = 6f
    @JvmField var checkHeight = 2.83f
    @JvmField var checkNumberLength = 4
    @JvmField var checkLineLength = 21
    @JvmField var paddingTop = 5
    @JvmField var paddingBottom = 10
    @JvmField var paddingLeft = 43
    @JvmField var paddingRight = 43
    @JvmField var micrPaddingStart = 20
}
