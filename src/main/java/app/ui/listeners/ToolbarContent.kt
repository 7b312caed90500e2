/*
 * Draws a Compose top app bar with no title and a back arrow that calls the activity's back press.
 * The bar is sized from the actionbar_size dimension and colored with the MaterialTheme surface
 * colors.
 */
package app.ui.listeners

import android.app.Activity
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.alvetro.checkwriter.R

object ToolbarContent {
    @Composable
    fun showToolbar(activity: Activity) {
        // getDimension returns pixels, which are truncated to an Int, divided by density and
        // rounded back to dp. For example, 147 px at density 2.625 gives 56 dp. A new
        // BackPressAction is built on each recomposition.
        TopAppBar(
            title = {}, // No title
            modifier = Modifier.height(Math.round(activity.resources.getDimension(R.dimen.actionbar_size).toInt() / activity.resources.displayMetrics.density).dp),
           
            navigationIcon = {
                IconButton(onClick = BackPressAction(activity)) {
                    // The tint matches the bar's contentColor, so the arrow uses the same
                    // onSurface color as the bar content.
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "",
                        tint = MaterialTheme.colors.onSurface
                    )
                }
            },
            
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onSurface
        )

    }

}
