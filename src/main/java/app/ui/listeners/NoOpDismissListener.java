/*
 * Stateless button handler, shared through one instance, whose click only closes its dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnClickListener {

    public static final NoOpDismissListener instance = new NoOpDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
