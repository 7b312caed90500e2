/*
 * Rebuilds a list view's rows each time an observed list of checks changes. Each check becomes a
 * label, the labels replace the shared backing list, the activity's selection is reset, and the
 * adapter redraws.
 */
package app.ui.listeners;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.check.Check;
import app.checkprint.AppUtils;
import org.alvetro.checkwriter.views.CheckbookActivity;

public final class CheckbookListObserver implements Observer {

    public final CheckbookActivity activity;
    public final List listValues;
    public final ArrayAdapter adapter;

    public CheckbookListObserver(
        CheckbookActivity activity,
        List listValues,
        ArrayAdapter adapter
    ) {
        this.activity = activity;
        this.listValues = listValues;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object checkList1) {
        List<Check> checkList = (List<Check>) checkList1;
        CheckbookActivity activity = this.activity;
        // The flag is cleared after logging, so the count is logged once per inflation, not on
        // every data change.
        if (activity.viewInflated) {
            AppUtils.logEventWithNumber(activity.activity, "Checkbook_View", checkList.size());
            activity.viewInflated = false;
        }
        listValues.clear();
        List<String> checkLabels = new ArrayList<>(checkList.size());
        for (Check c : checkList) {
            // For example, payee "Acme" with amount "12.50" gives "Acme  ($12.50)", with two
            // spaces before the parenthesis.
            checkLabels.add(c.payee + "  ($" + c.amountNumbers + ')');
        }
        listValues.addAll(checkLabels);
        activity.allSelected = false;
        activity.setAllChecked(false);
        adapter.notifyDataSetChanged();
    }
}
