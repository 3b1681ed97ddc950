/*
 * Holds final references to the views of a card row rooted at a LinearLayout, with getRoot
 * returning that root. There is no inflate method here, so a caller has to find the views and pass
 * them to the constructor in the signature's order; nothing is checked for null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemCardBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final ImageView badge;
    public final ImageView iconView;
    public final LinearLayout rootView;
    public final TextView subtitleText;
    public final ImageView thumbnail;
    public final TextView titleText;
    /**
     * Both cards share one type, so passing them in swapped order compiles and silently exchanges
     * cardPrimary and cardSecondary.
     */
    public final MaterialCardView cardPrimary;
    public final MaterialCardView cardSecondary;
    public final TextView priceText;
    public final TextView detailText;

    /**
     * Arguments are assigned in constructor order. The two MaterialCardViews become cardPrimary
     * and then cardSecondary.
     */
    public ItemCardBinding(LinearLayout linearLayout, ImageView imageView, MaterialButton materialButton, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.iconView = imageView;
        this.actionButton = materialButton;
        this.thumbnail = imageView2;
        this.badge = imageView3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.cardPrimary = materialCardView;
        this.cardSecondary = materialCardView2;
        this.priceText = textView3;
        this.detailText = textView4;
    }

    /**
     * Returns the LinearLayout given as the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
