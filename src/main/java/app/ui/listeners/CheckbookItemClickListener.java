/*
 * Reacts to a tap on a checkbook row only by asking the activity to refresh its menu state. The
 * tapped position and id are not passed on.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import org.alvetro.checkwriter.views.CheckbookActivity;

public final class CheckbookItemClickListener implements AdapterView.OnItemClickListener {
    public final CheckbookActivity activity;

    public CheckbookItemClickListener(CheckbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.updateMenuState();
    }
}
