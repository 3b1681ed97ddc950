/*
 * Inflates the number entry layout and confirms that each required view exists before building the
 * binding, so a returned binding has no null fields. The private constructor makes inflate the
 * only way to get one. Lookups run in a fixed order and stop at the first view that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.corelog.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the number entry layout, whose root is the scroll view.
 */
public final class EnterNumberBinding implements ViewBinding {
    public final MaterialButton continueBtn;
    public final ImageView countryFlagIcon;
    public final LinearLayout countryPickerContainer;
    public final TextView dialCode;
    public final LinearLayout main;
    public final EditText phoneInput;
    public final ScrollView scrollView;

    private EnterNumberBinding(ScrollView scrollView, LinearLayout main, LinearLayout countryPickerContainer, ImageView countryFlagIcon, TextView dialCode, EditText phoneInput, MaterialButton continueBtn) {
        this.scrollView = scrollView;
        this.main = main;
        this.countryPickerContainer = countryPickerContainer;
        this.countryFlagIcon = countryFlagIcon;
        this.dialCode = dialCode;
        this.phoneInput = phoneInput;
        this.continueBtn = continueBtn;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }

    /**
     * Inflates the layout and binds its views; a missing one throws with its resource name.
     */
    public static EnterNumberBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached and its XML layout attributes are not applied
        // as layout params.
        View view = inflater.inflate(R.layout.activity_enter_number, null, false);
        // missingId always holds the id currently being looked up, so when a lookup fails the
        // exception names that view.
        int missingId = R.id.main;
        LinearLayout main = ViewBindings.findChildViewById(view, missingId);
        if (main != null) {
            missingId = R.id.countryPickerContainer;
            LinearLayout container = ViewBindings.findChildViewById(view, missingId);
            if (container != null) {
                missingId = R.id.countryFlagIcon;
                ImageView flag = ViewBindings.findChildViewById(view, missingId);
                if (flag != null) {
                    // The layout ids here differ from the field names (tvCountryCode for dialCode,
                    // phoneNumberEditText for phoneInput), so renaming either id in the layout
                    // must be mirrored here.
                    missingId = R.id.tvCountryCode;
                    TextView dialCode = ViewBindings.findChildViewById(view, missingId);
                    if (dialCode != null) {
                        missingId = R.id.phoneNumberEditText;
                        EditText phoneInput = ViewBindings.findChildViewById(view, missingId);
                        if (phoneInput != null) {
                            missingId = R.id.continueBtn;
                            MaterialButton continueBtn = ViewBindings.findChildViewById(view, missingId);
                            if (continueBtn != null) {
                                // The root is cast rather than looked up, so a layout whose root
                                // is not a ScrollView throws ClassCastException.
                                return new EnterNumberBinding((ScrollView) view, main, container, flag, dialCode, phoneInput, continueBtn);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if countryFlagIcon is absent, the
        // message names that id's resource and the later views are never looked up.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
