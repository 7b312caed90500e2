package org.alvetro.checkwriter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import core.ViewLookup;
import org.alvetro.checkwriter.R;

/**
 * View binding for R.layout.activity_payees.
 */
public final class ActivityPayeesBinding {
    public final LinearLayout root;
    public final ListView payeesListView;
    public final TextView emptyView;
    public final Button addPayeeButton;

    private ActivityPayeesBinding(LinearLayout root, ListView payeesListView, TextView emptyView,
                                  Button addPayeeButton) {
        this.root = root;
        this.payeesListView = payeesListView;
        this.emptyView = emptyView;
        this.addPayeeButton = addPayeeButton;
    }

    public static ActivityPayeesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_payees, null, false));
    }

    public static ActivityPayeesBinding bind(View view) {
        return new ActivityPayeesBinding((LinearLayout) view,
                (ListView) ViewLookup.findChildViewById(view, R.id.payeesListView),
                (TextView) ViewLookup.findChildViewById(view, android.R.id.empty),
                (Button) ViewLookup.findChildViewById(view, R.id.addPayeeButton));
    }
}
