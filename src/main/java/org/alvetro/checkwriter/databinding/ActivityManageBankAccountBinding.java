/*
 * Holds typed references to the form that edits one bank account: text fields for the account
 * name, holder lines, bank lines and numbers, three image pickers, a default-account checkbox and
 * a save button. inflate inflates R.layout.activity_manage_bank_account with no parent and passes
 * the root to bind, which hands it to the private constructor. The constructor casts the root to
 * ScrollView and finds each child by id. No lookup is checked, so an id missing from the layout
 * leaves its field null, and the problem only shows where that field is used.
 */
package org.alvetro.checkwriter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.ImagePickerView;

/**
 * View binding for R.layout.activity_manage_bank_account.
 */
public final class ActivityManageBankAccountBinding {
    public final ScrollView root;
    public final TextInputEditText accountNameText;
    /**
     * The eight holder lines are separate fields rather than an array, so code that fills or reads
     * them has to handle each one.
     */
    public final TextInputEditText holderLine1Text;
    public final TextInputEditText holderLine2Text;
    public final TextInputEditText holderLine3Text;
    public final TextInputEditText holderLine4Text;
    public final TextInputEditText holderLine5Text;
    public final TextInputEditText holderLine6Text;
    public final TextInputEditText holderLine7Text;
    public final TextInputEditText holderLine8Text;
    /**
     * The four bank lines are kept apart from the holder lines above.
     */
    public final TextInputEditText bankLine1Text;
    public final TextInputEditText bankLine2Text;
    public final TextInputEditText bankLine3Text;
    public final TextInputEditText bankLine4Text;
    /**
     * The routing, account and next-check-number fields hold text; any number in them is whatever
     * the user typed.
     */
    public final TextInputEditText routingNumberText;
    public final TextInputEditText accountNumberText;
    public final TextInputEditText nextCheckNumberText;
    /**
     * The three pickers are the app's own ImagePickerView class, so the casts below fail with
     * ClassCastException if the layout uses another view type for these ids.
     */
    public final ImagePickerView backgroundImagePicker;
    public final ImagePickerView checkLogoImagePicker;
    public final ImagePickerView bankLogoImagePicker;
    public final CheckBox defaultAccountCheckBox;
    public final Button saveButton;

    private ActivityManageBankAccountBinding(View view) {
        // The root view is the ScrollView itself; it is cast here, not looked up.
        root = (ScrollView) view;
        accountNameText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.accountNameText);
        holderLine1Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.holderLine1Text);
        holderLine2Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.holderLine2Text);
        holderLine3Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.holderLine3Text);
        holderLine4Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.holderLine4Text);
        holderLine5Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.holderLine5Text);
        holderLine6Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.holderLine6Text);
        holderLine7Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.holderLine7Text);
        holderLine8Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.holderLine8Text);
        bankLine1Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.bankLine1Text);
        bankLine2Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.bankLine2Text);
        bankLine3Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.bankLine3Text);
        bankLine4Text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.bankLine4Text);
        routingNumberText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.routingNumberText);
        accountNumberText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.accountNumberText);
        nextCheckNumberText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.nextCheckNumberText);
        backgroundImagePicker = (ImagePickerView) ViewBindings.findChildViewById(view, R.id.backgroundImagePicker);
        checkLogoImagePicker = (ImagePickerView) ViewBindings.findChildViewById(view, R.id.checkLogoImagePicker);
        bankLogoImagePicker = (ImagePickerView) ViewBindings.findChildViewById(view, R.id.bankLogoImagePicker);
        defaultAccountCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.defaultAccountCheckBox);
        saveButton = (Button) ViewBindings.findChildViewById(view, R.id.saveButton);
    }

    public static ActivityManageBankAccountBinding inflate(LayoutInflater inflater) {
        // The tree is inflated with no parent and is not attached, so no parent supplies its
        // layout params here.
        return bind(inflater.inflate(R.layout.activity_manage_bank_account, null, false));
    }

    public static ActivityManageBankAccountBinding bind(View view) {
        // bind only forwards to the constructor, which lets a caller wrap a view that was inflated
        // elsewhere.
        return new ActivityManageBankAccountBinding(view);
    }
}
