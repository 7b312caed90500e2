package org.alvetro.checkwriter.views

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import app.checkprint.AppUtils

/**
 * Shows an image and, when tapped, lets the user pick another through the system's document
 * picker. It holds the picked Uri (Uri.EMPTY until one is picked or set), with read access kept
 * across restarts so the check can load it later.
 */
class ImagePickerView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var imageUri: Uri = Uri.EMPTY
        set(value) {
            field = value
            try {
                setImageURI(if (value == Uri.EMPTY) null else value)
            } catch (e: Exception) {
                AppUtils.logException(e, true)
            }
        }

    private var launcher: ActivityResultLauncher<Array<String>>? = null

    init {
        setOnClickListener { launcher?.launch(arrayOf("image/*")) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var current = context
        while (current is ContextWrapper && current !is ComponentActivity) {
            current = current.baseContext
        }
        val activity = current as? ComponentActivity ?: return
        launcher = activity.activityResultRegistry.register(
            "ImagePickerView#$id", ActivityResultContracts.OpenDocument()
        ) { uri ->
            if (uri != null) {
                try {
                    activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: SecurityException) {
                    AppUtils.logException(e, false)
                }
                imageUri = uri
            }
        }
    }

    override fun onDetachedFromWindow() {
        launcher?.unregister()
        launcher = null
        super.onDetachedFromWindow()
    }
}
