/*
 * Stateless shared recycler listener that clears focus from a checkbook row when the list moves it
 * to the scrap heap for reuse, so focus does not travel with the recycled view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AbsListView;

import org.alvetro.checkwriter.views.CheckbookActivity;

public final class CheckbookScrapHeapListener implements AbsListView.RecyclerListener {
    public static final CheckbookScrapHeapListener instance = new CheckbookScrapHeapListener();

    @Override
    public final void onMovedToScrapHeap(View view) {
        if (view.hasFocus()) {
            view.clearFocus();
        }
    }
}
