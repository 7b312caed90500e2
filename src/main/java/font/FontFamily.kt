/*
 * Abstract font family base whose companion exposes one shared Compose DefaultFontFamily as
 * Default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package font

import androidx.compose.ui.text.font.DefaultFontFamily

abstract class FontFamily {
    companion object {
        val Default = DefaultFontFamily()
    }
}
