/*
 * Does for payees what BankAccountsObserver does for bank accounts. Each list emitted by the
 * payees LiveData replaces the contents of the listValues list passed in with the adapter, using
 * each payee's payee text in emission order, and the adapter is then notified.
 */
package app.ui.listeners;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.check.Payee;
import app.checkprint.AppUtils;
import kotlin.collections.CollectionsKt;
import org.alvetro.checkwriter.views.PayeesActivity;

public final class PayeesListUpdater implements Observer {
    public final ArrayAdapter adapter;
    public final PayeesActivity activity;
    public final List listValues;

    public PayeesListUpdater(PayeesActivity activity, List listValues, ArrayAdapter adapter) {
        this.activity = activity;
        this.listValues = listValues;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        PayeesActivity activity = this.activity;
        List listValues = this.listValues;
        ArrayAdapter adapter = this.adapter;
        final List allPayees = (List) obj;
        // The first emission while isFirstLoad is set logs a view event with the payee count and
        // clears the flag, so later updates log nothing.
        if (activity.isFirstLoad) {
            final PayeesActivity context = activity.activity;
            AppUtils.logEventWithNumber(context, "Payees_View", allPayees.size());
            activity.isFirstLoad = false;
        }
        // The list is refilled in place, so the list object the constructor received keeps
        // tracking the data. An empty emission leaves it empty and still triggers a redraw.
        listValues.clear();
        List value = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPayees, 10));
        Iterator iterator = allPayees.iterator();
        while (iterator.hasNext()) {
            value.add(((Payee) iterator.next()).payee);
        }
        listValues.addAll(value);
        adapter.notifyDataSetChanged();
    }
}
