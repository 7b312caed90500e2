/*
 * Builds a mailto SENDTO intent to the appEmail string and starts it through a chooser. When no
 * activity can take it, the exception is logged and the tap does nothing else.
 */
package org.alvetro.checkwriter.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.checkprint.AppUtils
import org.alvetro.checkwriter.R

/**
 * Opens a mail chooser addressed to the app's e-mail from the About screen.
 */
class EmailClickHandler(private val activity: AboutActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.appEmail), null))
        try {
            activity.startActivity(Intent.createChooser(intent, "Send email..."))
        } catch (ex: ActivityNotFoundException) {
            AppUtils.logException(ex, false)
        }
    }
}
