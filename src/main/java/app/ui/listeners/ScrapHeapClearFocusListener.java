/*
 * Stateless recycler listener, kept as a single shared instance, that clears focus from a list row
 * when it is moved to the scrap heap for reuse.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AbsListView;

import org.alvetro.checkwriter.views.BankAccountsActivity;

public final class ScrapHeapClearFocusListener implements AbsListView.RecyclerListener {
    public static final ScrapHeapClearFocusListener instance = new ScrapHeapClearFocusListener();

    @Override
    public final void onMovedToScrapHeap(View view) {
        if (view.hasFocus()) {
            view.clearFocus();
        }
    }
}
