/*
 * Holds the payees screen's list, empty view and add button. inflate inflates
 * R.layout.activity_payees without a parent, and bind finds each child by id and passes it, with
 * the root cast to LinearLayout, to the private constructor. Lookups are not checked, so a child
 * missing from the layout leaves its field null.
 */
package org.alvetro.checkwriter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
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
        // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityPayeesBinding((LinearLayout) view,
                (ListView) ViewBindings.findChildViewById(view, R.id.payeesListView),
                (TextView) ViewBindings.findChildViewById(view, android.R.id.empty),
                (Button) ViewBindings.findChildViewById(view, R.id.addPayeeButton));
    }
}
