/*
 * Holds the onboarding screen's views for a view-binding caller, with the frame layout returned as
 * the binding root. Every other view is kept as a plain View, so each screen casts a view to its
 * widget class before use.
 */
package pages;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the onboarding layout. Fields are typed View; the screen casts them where it needs
 * the widget type.
 */
public final class EnterNumberBinding implements ViewBinding {
    public final View animationView;
    public final View dot1;
    public final View dot2;
    public final View dot3;
    public final View nextButton;
    public final View rootLayout;
    public final View subtitleText;
    public final View titleText;

    /**
     * The arguments come in a different order from the field declarations. Since every argument is
     * a View, swapping two of them still compiles, and the mix-up only shows once the screen runs.
     */
    public EnterNumberBinding(FrameLayout frameLayout, View animationView, View nextButton, View dot1, View dot2, View dot3, View subtitleText, View titleText) {
        this.rootLayout = frameLayout;
        this.animationView = animationView;
        this.nextButton = nextButton;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
