/*
 * Holds three views given to its public constructor, with no lookup or null check of its own; the
 * root stays private and is read through getRoot.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** View binding for R.layout.activity_checkbook; CheckbookActivity looks the views up itself. */
public final class CheckbookBinding {
    private final LinearLayout rootView;
    public final ListView checksListView;
    public final TextView emptyView;

    public CheckbookBinding(LinearLayout rootView, ListView checksListView, TextView emptyView) {
        this.rootView = rootView;
        this.checksListView = checksListView;
        this.emptyView = emptyView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
