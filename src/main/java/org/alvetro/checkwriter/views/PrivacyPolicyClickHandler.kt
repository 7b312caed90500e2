package org.alvetro.checkwriter.views

import app.checkprint.AppUtils
import org.alvetro.checkwriter.R

/**
 * Opens the privacy policy page from the About screen.
 */
class PrivacyPolicyClickHandler(private val activity: AboutActivity) : () -> Unit {
    override fun invoke() {
        AppUtils.openUrl(activity, activity.getString(R.string.privacyPolicyUrl))
    }
}
