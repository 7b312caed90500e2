package app.ui.listeners

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.NavigationMenuView
import org.alvetro.checkwriter.views.MainActivity

class NavigationDrawerListener(private val activity: MainActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) {
        // No action needed
    }

    override fun onDrawerClosed(view: View) {
        // No action needed
    }

    override fun onDrawerSlide(view: View, slideOffset: Float) {
        // No action needed
    }

    override fun onDrawerOpened(view: View) {
        // Child 0 must be a NavigationMenuView, or this cast throws. The menu scrolls back to its
        // top every time the drawer opens.
        val navigationMenuView = activity.binding.navigationView.getChildAt(0) as NavigationMenuView
        navigationMenuView.scrollToPosition(0)
    }

}
