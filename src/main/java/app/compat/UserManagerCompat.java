/*
 * Asks the system UserManager whether the current user's storage is unlocked.
 */
package app.compat;

import android.content.Context;
import android.os.UserManager;

public final class UserManagerCompat {
    public static boolean isUserUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
