package org.alvetro.checkwriter.views

import app.checkprint.AppUtils
import org.alvetro.checkwriter.R

/**
 * Opens the website page from the About screen.
 */
class WebsiteClickHandler(private val activity: AboutActivity) : () -> Unit {
    override fun invoke() {
        AppUtils.openUrl(activity, activity.getString(R.string.appWebsite))
    }
}
