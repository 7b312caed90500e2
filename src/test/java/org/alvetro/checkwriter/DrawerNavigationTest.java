package org.alvetro.checkwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: each drawer item opens its screen, the drawer closes, and install is hidden. */
@RunWith(RobolectricTestRunner.class)
public class DrawerNavigationTest {
    @Before
    public void setUp() throws Exception {
        ScreenTestSupport.resetDatabase();
    }

    @Test
    public void eachDrawerItemReachesItsScreen() {
        MainActivity main = ScreenTestSupport.startMain();
        assertFalse(main.binding.navigationView.getMenu().findItem(R.id.install).isVisible());
        int[] ids = {R.id.checkbook, R.id.bankAccounts, R.id.payees, R.id.backup, R.id.settings, R.id.help, R.id.about};
        Class<?>[] screens = {CheckbookActivity.class, BankAccountsActivity.class, PayeesActivity.class,
                BackupActivity.class, SettingsActivity.class, HelpActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.binding.drawerLayout.openDrawer(GravityCompat.START, false);
            Intent intent = ScreenTestSupport.chooseDrawerItem(main, ids[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The drawer slides shut; Robolectric does not draw, so its scroll is stepped here.
            for (int step = 0; step < 20; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                main.binding.drawerLayout.computeScroll();
            }
            assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertFalse(screen.isFinishing());
        }
    }
}
