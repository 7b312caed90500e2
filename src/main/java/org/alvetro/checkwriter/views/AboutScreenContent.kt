package org.alvetro.checkwriter.views

import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import org.alvetro.checkwriter.R
import app.ui.listeners.ToolbarContent
import app.checkprint.AppUtils

/**
 * Content of the About screen: an app bar above a scrollable, centered column of the icon, name,
 * version, copyright and links.
 */
@Composable
fun AboutScreenContent(activity: AboutActivity) {
    // Outer column: app bar above the scrollable content
    Column(Modifier, Arrangement.Top, Alignment.Start) {
        ToolbarContent.showToolbar(activity.activity)
        // Starting at 0 opens the screen scrolled to the top, and remember keeps the position
        // across recompositions.
        val scrollState = rememberScrollState(0)
        val resources = activity.activity.resources
        // Padding from the dimension resource, converted from pixels to dp
        val paddingValue = Math.round(resources.getDimension(R.dimen.activity_padding).toInt() / resources.displayMetrics.density).toFloat()
        // For example, a 42 px dimension at density 2.625 gives 16, so 16 dp goes on all four
        // sides. Padding comes after verticalScroll, so it scrolls with the content.
        val contentModifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(paddingValue.dp, paddingValue.dp, paddingValue.dp, paddingValue.dp)
        // Scrollable, centered content column
        Column(contentModifier, Arrangement.Top, Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.icon), stringResource(R.string.icon), Modifier.size(128.dp))
            Text(stringResource(R.string.appName), style = MaterialTheme.typography.h4)
            // versionName can be null, either from the catch branch or from the package info
            // itself.
            val versionName = try {
                activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                AppUtils.logException(e, true)
                // A null here still reaches the string template on the next line, where it prints
                // as the text null.
                null
            }
            // SelectionContainer lets the user select and copy the version, device model, API
            // level and WebView version.
            SelectionContainer { VersionInfoText("$versionName \n ${Build.MODEL}, API: ${Build.VERSION.SDK_INT}, WebView: ${AppUtils.getWebViewVersion(activity)}") }
            Text(stringResource(R.string.copyright) + ' ' + stringResource(R.string.appDeveloperName), style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.privacyPolicy), Modifier.padding(top = 30.dp).clickable(onClick = PrivacyPolicyClickHandler(activity)), style = linkStyle)
            Text(stringResource(R.string.terms), Modifier.padding(top = 10.dp).clickable(onClick = TermsClickHandler(activity)), style = linkStyle)
            Text(stringResource(R.string.thirdParty), Modifier.padding(top = 10.dp).clickable(onClick = ThirdPartyClickHandler(activity)), style = linkStyle)
            // Row: e-mail label and link
            Row(Modifier.padding(top = 30.dp), Arrangement.Start, Alignment.Top) {
                // The trailing space separates the label from the link beside it in the Row.
                Text(stringResource(R.string.email) + " ")
                Text(stringResource(R.string.appEmail), Modifier.clickable(onClick = EmailClickHandler(activity)), style = linkStyle)
            }
            // Row: website label and link
            Row(Modifier.padding(top = 10.dp), Arrangement.Start, Alignment.Top) {
                Text(stringResource(R.string.website) + " ")
                Text(stringResource(R.string.appWebsite), Modifier.clickable(onClick = WebsiteClickHandler(activity)), style = linkStyle)
            }
        }
    }
}

// Links are underlined.
private val linkStyle = TextStyle(textDecoration = TextDecoration.Underline)
