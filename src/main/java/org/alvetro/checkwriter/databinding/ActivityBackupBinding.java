/*
 * Wraps the backup screen's root LinearLayout, its two buttons and its progress bar, each found by
 * id once in the private constructor. Unlike ActivityMainBinding these lookups have no null check,
 * so a view absent from the layout leaves its field null.
 */
package org.alvetro.checkwriter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import org.alvetro.checkwriter.R;

/** View binding for R.layout.activity_backup. */
public final class ActivityBackupBinding {
    public final LinearLayout root;
    public final Button backupButton;
    public final Button restoreButton;
    public final ProgressBar progressBar;

    private ActivityBackupBinding(View view) {
        root = (LinearLayout) view;
        backupButton = (Button) ViewBindings.findChildViewById(view, R.id.backupButton);
        restoreButton = (Button) ViewBindings.findChildViewById(view, R.id.restoreButton);
        progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
    }

    public static ActivityBackupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and is not attached by inflate; when
        // attachToParent is true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityBackupBinding(root);
    }
}
