/*
 * Clears focus from list rows as they are recycled, so a reused row doesn't keep focus from its
 * old item.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AbsListView;

public final class ScrapHeapFocusClearer implements AbsListView.RecyclerListener {

    public static final ScrapHeapFocusClearer instance = new ScrapHeapFocusClearer();

    @Override
    public final void onMovedToScrapHeap(View view) {
        if (view.hasFocus()) {
            view.clearFocus();
        }
    }
}
