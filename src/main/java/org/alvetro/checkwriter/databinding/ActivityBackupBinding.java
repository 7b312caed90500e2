package org.alvetro.checkwriter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import core.ViewLookup;
import org.alvetro.checkwriter.R;

/** View binding for R.layout.activity_backup. */
public final class ActivityBackupBinding {
    private final LinearLayout rootView;
    public final Button backupButton;
    public final Button restoreButton;
    public final ProgressBar progressBar;

    private ActivityBackupBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backupButton = find(rootView, R.id.backupButton);
        this.restoreButton = find(rootView, R.id.restoreButton);
        this.progressBar = find(rootView, R.id.progressBar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBackupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBackupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBackupBinding bind(View rootView) {
        return new ActivityBackupBinding((LinearLayout) rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        View view = ViewLookup.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
