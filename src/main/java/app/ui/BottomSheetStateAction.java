/*
 * Accessibility command that moves a bottom sheet to one fixed state whenever the action is
 * performed.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class BottomSheetStateAction implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // The view and arguments are ignored; returning true tells the accessibility framework
        // that the action was handled.
        this.behavior.setState(state);
        return true;
    }
}
