/*
 * Holds typed references to the views of the main check layout, each looked up once when the
 * layout is inflated. inflate inflates R.layout.activity_main with no parent, casts its root to
 * DrawerLayout and passes it to the private constructor, which resolves every field by id through
 * find. A lookup that finds nothing throws at once, so every field of a binding that is returned
 * is non-null. The root is exposed both through getRoot and as drawerLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;
import org.alvetro.checkwriter.R;

/** View binding for R.layout.activity_main (the check editor and its drawer). */
public final class ActivityMainBinding {
    private final DrawerLayout rootView;
    /**
     * NavigationItemHandler closes this drawer after each item is handled.
     */
    public final DrawerLayout drawerLayout;
    public final EditText accountNumberEditText;
    public final TextView accountNumberSuffixSymbolTextView;
    public final EditText amountNumbersEditText;
    public final EditText amountWordsEditText;
    public final EditText bankInfoEditText;
    public final ImageView bankLogoImageView;
    public final EditText bankNameEditText;
    public final ImageView checkLogoImageView;
    public final EditText checkNumberCornerEditText;
    public final EditText checkNumberEditText;
    public final TextView checkNumberPrefixSymbolTextView;
    public final TextView checkNumberSuffixSymbolTextView;
    /**
     * ClearDateDialogListener empties this field when it resets MainActivity.checkDate to 0.
     */
    public final EditText dateEditText;
    public final LinearLayout dateLayout;
    public final TextView dateTextView;
    public final TextView dollarsSymbolTextView;
    public final TextView dollarsUnitTextView;
    public final EditText fractionEditText;
    /**
     * The gallery and settings result handlers set the check background on this layout.
     */
    public final LinearLayout mainLayout;
    public final EditText memoEditText;
    public final LinearLayout memoLayout;
    public final TextView memoTextView;
    public final LinearLayout micrLayout;
    public final NavigationView navigationView;
    public final AutoCompleteTextView payeeAutoCompleteTextView;
    public final LinearLayout payeeLayout;
    public final TextView payeeTextView;
    public final EditText payerInfoEditText;
    public final EditText payerNameEditText;
    public final EditText routingNumberEditText;
    public final TextView routingNumberPrefixSymbolTextView;
    public final TextView routingNumberSuffixSymbolTextView;
    public final EditText signatureEditText;
    public final EditText voidMessageEditText;
    public final LinearLayout watermarkLayout;
    public final TextView watermarkTextView;

    private ActivityMainBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        // The root view is the drawer itself, and findChildViewById only searches below the root,
        // so this field is assigned directly instead of looked up.
        this.drawerLayout = rootView;
        // Each find searches the root's descendants for the id; a view of the wrong type for its
        // field throws ClassCastException here, in the constructor.
        this.accountNumberEditText = find(rootView, R.id.accountNumberEditText);
        this.accountNumberSuffixSymbolTextView = find(rootView, R.id.accountNumberSuffixSymbolTextView);
        this.amountNumbersEditText = find(rootView, R.id.amountNumbersEditText);
        this.amountWordsEditText = find(rootView, R.id.amountWordsEditText);
        this.bankInfoEditText = find(rootView, R.id.bankInfoEditText);
        this.bankLogoImageView = find(rootView, R.id.bankLogoImageView);
        this.bankNameEditText = find(rootView, R.id.bankNameEditText);
        this.checkLogoImageView = find(rootView, R.id.checkLogoImageView);
        this.checkNumberCornerEditText = find(rootView, R.id.checkNumberCornerEditText);
        this.checkNumberEditText = find(rootView, R.id.checkNumberEditText);
        this.checkNumberPrefixSymbolTextView = find(rootView, R.id.checkNumberPrefixSymbolTextView);
        this.checkNumberSuffixSymbolTextView = find(rootView, R.id.checkNumberSuffixSymbolTextView);
        this.dateEditText = find(rootView, R.id.dateEditText);
        this.dateLayout = find(rootView, R.id.dateLayout);
        this.dateTextView = find(rootView, R.id.dateTextView);
        this.dollarsSymbolTextView = find(rootView, R.id.dollarsSymbolTextView);
        this.dollarsUnitTextView = find(rootView, R.id.dollarsUnitTextView);
        this.fractionEditText = find(rootView, R.id.fractionEditText);
        this.mainLayout = find(rootView, R.id.mainLayout);
        this.memoEditText = find(rootView, R.id.memoEditText);
        this.memoLayout = find(rootView, R.id.memoLayout);
        this.memoTextView = find(rootView, R.id.memoTextView);
        this.micrLayout = find(rootView, R.id.micrLayout);
        this.navigationView = find(rootView, R.id.navigationView);
        this.payeeAutoCompleteTextView = find(rootView, R.id.payeeAutoCompleteTextView);
        this.payeeLayout = find(rootView, R.id.payeeLayout);
        this.payeeTextView = find(rootView, R.id.payeeTextView);
        this.payerInfoEditText = find(rootView, R.id.payerInfoEditText);
        this.payerNameEditText = find(rootView, R.id.payerNameEditText);
        this.routingNumberEditText = find(rootView, R.id.routingNumberEditText);
        this.routingNumberPrefixSymbolTextView = find(rootView, R.id.routingNumberPrefixSymbolTextView);
        this.routingNumberSuffixSymbolTextView = find(rootView, R.id.routingNumberSuffixSymbolTextView);
        this.signatureEditText = find(rootView, R.id.signatureEditText);
        this.voidMessageEditText = find(rootView, R.id.voidMessageEditText);
        this.watermarkLayout = find(rootView, R.id.watermarkLayout);
        this.watermarkTextView = find(rootView, R.id.watermarkTextView);
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The tree is inflated without a parent and is not attached; the cast throws
        // ClassCastException if the layout's root element is not a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * The unchecked cast to T is checked at each assignment in the constructor, where the field
     * type fixes T.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // names the absent view, such as memoLayout if that id were not in the layout.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
