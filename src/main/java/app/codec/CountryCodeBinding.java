/*
 * Holds the views of either of two layouts in one binding. The constructor's kind decides which
 * three fields receive its first, second and third views.
 */
package app.codec;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * One class for two layouts, chosen by kind: 8 is the country picker (root, search field, back
 * icon, list), 9 the boost sheet (root, close icon, boost button, price). Fields of the other kind
 * stay null.
 */
public final class CountryCodeBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootLayout;
    public final View searchInput;
    public final View closeButton;
    public final View countryList;
    public final View close;
    public final View boostButton;
    public final View priceView;

    public CountryCodeBinding(ViewGroup root, View first, View second, View third, int kind) {
        this.kind = kind;
        this.rootLayout = root;
        // Only kind 8 gets the picker fields; any other kind, not just 9, fills the sheet fields.
        if (kind == 8) {
            this.searchInput = first;
            this.closeButton = second;
            this.countryList = third;
            // The fields a branch does not use are set to null, so every final field is assigned
            // exactly once on both paths.
            this.close = null;
            this.boostButton = null;
            this.priceView = null;
        } else {
            this.searchInput = null;
            this.closeButton = null;
            this.countryList = null;
            this.close = first;
            this.boostButton = second;
            this.priceView = third;
        }
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
