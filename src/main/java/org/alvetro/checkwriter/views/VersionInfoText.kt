package org.alvetro.checkwriter.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The About screen's version line, shown inside a SelectionContainer so it can be copied.
 */
@Composable
fun VersionInfoText(text: String) {
    Text(text)
}
