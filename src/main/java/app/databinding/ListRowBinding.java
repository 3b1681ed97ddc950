/*
 * Binds the views of the activity_premium01 layout, a LinearLayout root holding an icon, a button,
 * two images, title, subtitle, time and date texts, two cards and six labels. inflate creates the
 * view tree and looks up each child by id, the constructor stores every view in a final field, and
 * getRoot hands back the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.app.corelog.R;

public final class ListRowBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final ImageView badge;
    public final TextView dateText;
    public final ImageView iconView;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelSix;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final LinearLayout rootView;
    public final TextView subtitleText;
    public final ImageView thumbnail;
    public final TextView timeText;
    public final TextView titleText;
    /**
     * Both cards have the same type, so only their position in inflate decides which becomes
     * primary.
     */
    public final MaterialCardView cardPrimary;
    public final MaterialCardView cardSecondary;

    public ListRowBinding(LinearLayout linearLayout, ImageView imageView, MaterialButton materialButton, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4, MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        this.rootView = linearLayout;
        this.iconView = imageView;
        this.actionButton = materialButton;
        this.thumbnail = imageView2;
        this.badge = imageView3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.timeText = textView3;
        this.dateText = textView4;
        this.cardPrimary = materialCardView;
        this.cardSecondary = materialCardView2;
        this.labelOne = textView5;
        this.labelTwo = textView6;
        this.labelThree = textView7;
        this.labelFour = textView8;
        this.labelFive = textView9;
        this.labelSix = textView10;
    }

    /**
     * Inflates the layout without a parent and binds its views by id.
     */
    public static ListRowBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root's XML layout parameters are not applied until a caller
        // attaches it, and the cast below needs the layout root to be a LinearLayout or a
        // ClassCastException follows.
        View root = layoutInflater.inflate(R.layout.activity_premium01, null, false);
        // findViewById infers each type from the matching constructor parameter, so a view of
        // another class throws ClassCastException and an id missing from the layout leaves that
        // field null. Argument order must follow the constructor: for example the view with id
        // labelOne is the twelfth argument.
        return new ListRowBinding((LinearLayout) root, root.findViewById(R.id.iconView), root.findViewById(R.id.actionButton),
                root.findViewById(R.id.thumbnail), root.findViewById(R.id.badge), root.findViewById(R.id.titleText),
                root.findViewById(R.id.subtitleText), root.findViewById(R.id.timeText), root.findViewById(R.id.dateText),
                root.findViewById(R.id.cardPrimary), root.findViewById(R.id.cardSecondary), root.findViewById(R.id.labelOne),
                root.findViewById(R.id.labelTwo), root.findViewById(R.id.labelThree), root.findViewById(R.id.labelFour),
                root.findViewById(R.id.labelFive), root.findViewById(R.id.labelSix));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
