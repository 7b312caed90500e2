/*
 * Shows the About screen: on creation it stores itself in activity, logs an About_View event, and
 * sets Compose content that wraps AboutScreenContent, given this activity, in AppTheme.
 */
package org.alvetro.checkwriter.views

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import theme.AppTheme
import app.checkprint.AppUtils

/**
 * Displays the About screen.
 */
class AboutActivity : ComponentActivity() {
  lateinit var activity: AboutActivity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity = this
    AppUtils.logEventWithBundle(this, "About_View", null)
    setContent { AppTheme(content = { AboutScreenContent(this@AboutActivity) }) }
  }

}
