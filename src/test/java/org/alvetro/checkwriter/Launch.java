/*
 * Starts whichever activity the manifest registers for MAIN/LAUNCHER and prints its title, visible
 * text, fields, menu items and any showing dialog. It asserts nothing, so it only fails when the
 * launch itself throws. print() walks the view tree for the screen and then for the dialog.
 */
package org.alvetro.checkwriter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way the launcher does (the manifest's MAIN/LAUNCHER activity) under
 * Robolectric and prints what its screen shows. Run: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Takes the first match; get(0) throws when the manifest has no launcher entry.
        ResolveInfo info = pm.queryIntentActivities(main, 0).get(0);
        // Throws ClassCastException if the entry names a class that is not an Activity.
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Robolectric does not apply a manifest's orientation: start in the one the entry asks for.
        int orientation = info.activityInfo.screenOrientation;
        // Any of the four landscape modes adds the "land" qualifier, and this must happen before
        // the activity is built so that it inflates landscape resources.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
            RuntimeEnvironment.setQualifiers("+land");
        // Passes the launcher intent, so the activity sees the same action and category as a real
        // launch.
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // An AppCompat screen with a support action bar shows that bar's title; otherwise the
        // window title is used.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println("Screen: " + cls.getSimpleName() + " — " + title);
        print(activity.getWindow().getDecorView());
        // A PopupMenu with no anchor only supplies an empty Menu. The activity's own create and
        // prepare callbacks fill it in the order the framework calls them.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        for (int i = 0; menu != null && i < menu.size(); i++)
            if (menu.getItem(i).isVisible()) System.out.println("Menu: " + menu.getItem(i).getTitle());
        // The latest dialog created during the test is printed only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first walk in child order. An invisible or gone view is skipped with its whole
     * subtree. A view with a hint prints as a field, with its text after "=" when that text is not
     * empty. Other non-empty text prints unless the parent's class name contains "Toolbar", which
     * keeps the title from being repeated.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getHint() != null) System.out.println("Field: " + t.getHint() + (t.length() > 0 ? " = " + t.getText() : ""));
            else if (t.length() > 0 && !(v.getParent() instanceof ViewGroup && v.getParent().getClass().getSimpleName().contains("Toolbar")))
                System.out.println("Text: " + t.getText());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
