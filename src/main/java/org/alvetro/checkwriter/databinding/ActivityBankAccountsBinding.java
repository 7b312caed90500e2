/*
 * Holds the bank-accounts screen's list, empty view and add button. inflate inflates the layout
 * without a parent and hands the root to bind, which finds each child by id and passes it, with
 * the root cast to LinearLayout, to the private constructor. No lookup is checked, so a child that
 * is not found arrives as null.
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
 * View binding for R.layout.activity_bank_accounts.
 */
public final class ActivityBankAccountsBinding {
    public final LinearLayout root;
    public final ListView bankAccountsListView;
    public final TextView emptyView;
    public final Button addBankAccountButton;

    private ActivityBankAccountsBinding(LinearLayout root, ListView bankAccountsListView, TextView emptyView,
                                        Button addBankAccountButton) {
        this.root = root;
        this.bankAccountsListView = bankAccountsListView;
        this.emptyView = emptyView;
        this.addBankAccountButton = addBankAccountButton;
    }

    public static ActivityBankAccountsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_bank_accounts, null, false));
    }

    public static ActivityBankAccountsBinding bind(View view) {
        // bind also accepts a view inflated elsewhere; it throws ClassCastException if that root
        // is not a LinearLayout.
        return new ActivityBankAccountsBinding((LinearLayout) view,
                (ListView) ViewBindings.findChildViewById(view, R.id.bankAccountsListView),
                (TextView) ViewBindings.findChildViewById(view, android.R.id.empty),
                (Button) ViewBindings.findChildViewById(view, R.id.addBankAccountButton));
    }
}
