/*
 * Binds the add-number screen, rooted at a ScrollView, into final fields: inflate builds the
 * layout without a parent and passes each view it finds by id to the constructor, and getRoot
 * returns the ScrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.corelog.R;
import com.google.android.material.button.MaterialButton;

public final class ScrollContentBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final LinearLayout container;
    public final EditText inputFirst;
    public final ImageView iconImage;
    public final ImageView imageEnd;
    public final ImageView imageStart;
    public final ScrollView rootView;
    public final EditText phoneInput;
    public final TextView titleText;

    public ScrollContentBinding(ScrollView scrollView, ImageView imageView, ImageView imageView2, MaterialButton materialButton, LinearLayout linearLayout, TextView textView, ImageView imageView3, EditText editText, EditText editText2) {
        this.rootView = scrollView;
        this.imageStart = imageView;
        this.imageEnd = imageView2;
        this.actionButton = materialButton;
        this.container = linearLayout;
        this.titleText = textView;
        this.iconImage = imageView3;
        this.inputFirst = editText;
        this.phoneInput = editText2;
    }

    /**
     * Inflates the add-number layout: back and contact icons, add button, country picker with its
     * dial code and flag, name and phone fields.
     */
    public static ScrollContentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_add_number, null, false);
        // Field names differ from ids: ivAddBack becomes imageStart, ivContacts imageEnd,
        // countryPicker container, tvDialCode titleText, ivFlag iconImage and etName inputFirst. A
        // view whose class differs from its constructor parameter, such as a countryPicker that is
        // not a LinearLayout, throws ClassCastException here.
        return new ScrollContentBinding((ScrollView) root, root.findViewById(R.id.ivAddBack), root.findViewById(R.id.ivContacts),
                root.findViewById(R.id.btnAddNumber), root.findViewById(R.id.countryPicker), root.findViewById(R.id.tvDialCode),
                root.findViewById(R.id.ivFlag), root.findViewById(R.id.etName), root.findViewById(R.id.etPhone));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
