package org.alvetro.checkwriter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.alvetro.checkwriter.views.MainActivity;
import org.robolectric.Robolectric;

/** Small helpers shared by the screen tests. */
final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /** Drops the database singleton that a previous test left open on its own files. */
    static void resetDatabase() throws Exception {
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        if (db != null) db.close();
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (Room's LiveData loads off the main thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Dialog buttons hand their clicks to the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Chooses a drawer item and returns the intent it started. */
    static Intent chooseDrawerItem(MainActivity main, int id) {
        main.binding.navigationView.getMenu().performIdentifierAction(id, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
