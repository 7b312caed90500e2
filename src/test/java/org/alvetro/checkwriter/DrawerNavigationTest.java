/*
 * Walks all seven drawer items of the main activity in turn. For each one it opens the drawer,
 * fires the item, steps the drawer's closing scroll, checks that the drawer is shut, then starts
 * whichever activity main launched and checks that it is still running. Where the manifest entry
 * names the screen, it also checks the action-bar title. The install item must be hidden in the
 * drawer menu.
 */
package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import java.time.Duration;

import org.alvetro.checkwriter.views.AboutActivity;
import org.alvetro.checkwriter.views.BackupActivity;
import org.alvetro.checkwriter.views.BankAccountsActivity;
import org.alvetro.checkwriter.views.CheckbookActivity;
import org.alvetro.checkwriter.views.HelpActivity;
import org.alvetro.checkwriter.views.MainActivity;
import org.alvetro.checkwriter.views.PayeesActivity;
import org.alvetro.checkwriter.views.SettingsActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: each drawer item opens its screen, titled by the manifest, the drawer closes, and install is hidden. */
@RunWith(RobolectricTestRunner.class)
public class DrawerNavigationTest {
    @Rule
    public final TestSupport.FreshDatabase database = new TestSupport.FreshDatabase();

    @Test
    public void eachDrawerItemReachesItsScreen() {
        MainActivity main = TestSupport.startMain();
        assertFalse(main.binding.navigationView.getMenu().findItem(R.id.install).isVisible());
        // ids, screens and titles are parallel arrays indexed by i, so an item, its screen and its
        // title must stay at the same position in all three.
        int[] ids = {R.id.checkbook, R.id.bankAccounts, R.id.payees, R.id.backup, R.id.settings, R.id.help, R.id.about};
        Class<?>[] screens = {CheckbookActivity.class, BankAccountsActivity.class, PayeesActivity.class,
                BackupActivity.class, SettingsActivity.class, HelpActivity.class, AboutActivity.class};
        // The screens whose manifest entries name them; the others set their own titles.
        int[] titles = {R.string.navCheckbook, 0, 0, R.string.navBackup, 0, R.string.navHelp, 0};
        for (int i = 0; i < ids.length; i++) {
            // false opens the drawer without animation, so it is already open when the item fires.
            main.binding.drawerLayout.openDrawer(GravityCompat.START, false);
            main.binding.navigationView.getMenu().performIdentifierAction(ids[i], 0);
            // The drawer slides shut; Robolectric does not draw, so its scroll is stepped here.
            for (int step = 0; step < 20; step++) {
                // Twenty 100 ms steps give the closing slide two seconds of looper time, and each
                // computeScroll advances the drawer's scroller by one step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                main.binding.drawerLayout.computeScroll();
            }
            assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
            // asSubclass narrows the Class<?> entry to an Activity subclass and fails at once if
            // an entry is not one.
            Activity screen = TestSupport.startNext(main, screens[i].asSubclass(Activity.class));
            assertFalse(screen.isFinishing());
            // A 0 in titles skips the title check for screens that set their own titles.
            if (titles[i] != 0)
                assertEquals(main.getString(titles[i]), ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        }
    }
}
