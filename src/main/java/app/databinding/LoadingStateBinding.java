/*
 * Binds one of two loading-screen layouts behind one set of View-typed fields, with layoutVariant
 * recording which constructor filled them. The first constructor takes a Lottie animation, two
 * progress bars and an extra label; the second takes a MaterialButton and mostly TextViews. A
 * field's widget class depends on the variant: progressTrack is a FrameLayout in variant 0 and a
 * MaterialButton in variant 1. inflate builds activity_premium03 through the second constructor
 * only.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import com.app.corelog.R;

public final class LoadingStateBinding implements ViewBinding {
    /**
     * The stored number's label; only the first layout has one.
     */
    public final TextView analysisText;
    public final TextView captionText;
    public final TextView detailText;
    public final LinearLayout footerContainer;
    public final TextView hintText;
    public final LinearLayout headerContainer;
    public final ImageView iconView;
    /**
     * 0 from the first constructor, 1 from the second; getRoot reads it, but both of its branches
     * return rootFrame.
     */
    public final int layoutVariant;
    public final View overlayOne;
    public final View overlayTwo;
    public final View progressOne;
    public final View progressTrack;
    public final View progressTwo;
    public final FrameLayout rootFrame;
    public final View spinnerOne;
    public final View spinnerTwo;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Variant 0: spinnerTwo gets the Lottie view, spinnerOne the last FrameLayout, and progressOne
     * and progressTwo the two ProgressBars.
     */
    public LoadingStateBinding(FrameLayout frameLayout, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, TextView textView, ImageView imageView, ImageView imageView2,
            ImageView imageView3, FrameLayout frameLayout2, LinearLayout linearLayout2, TextView textView2, TextView textView3, ProgressBar progressBar, ProgressBar progressBar2, TextView textView4, TextView textView5, TextView textView6, FrameLayout frameLayout3) {
        this.layoutVariant = 0;
        this.rootFrame = frameLayout;
        this.headerContainer = linearLayout;
        this.spinnerTwo = lottieAnimationView;
        this.titleText = textView;
        this.iconView = imageView;
        this.overlayOne = imageView2;
        this.overlayTwo = imageView3;
        this.progressTrack = frameLayout2;
        this.footerContainer = linearLayout2;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.progressOne = progressBar;
        this.progressTwo = progressBar2;
        this.detailText = textView4;
        this.hintText = textView5;
        this.analysisText = textView6;
        this.spinnerOne = frameLayout3;
    }

    /**
     * Variant 1: the first five TextViews fill the text fields, the next five go to spinnerOne,
     * spinnerTwo, overlayOne, overlayTwo and progressOne, and the final plain View becomes
     * progressTwo.
     */
    public LoadingStateBinding(FrameLayout frameLayout, ImageView imageView, MaterialButton materialButton, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2,
            TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, View view) {
        this.layoutVariant = 1;
        this.rootFrame = frameLayout;
        this.iconView = imageView;
        this.progressTrack = materialButton;
        this.headerContainer = linearLayout;
        this.footerContainer = linearLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.detailText = textView4;
        this.hintText = textView5;
        this.spinnerOne = textView6;
        this.spinnerTwo = textView7;
        this.overlayOne = textView8;
        this.overlayTwo = textView9;
        this.progressOne = textView10;
        this.progressTwo = view;
        // This layout has no such label, so the final field is set to null explicitly.
        this.analysisText = null;
    }

    /**
     * Inflates the second layout without a parent and binds its views by id.
     */
    public static LoadingStateBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_premium03, null, false);
        // Sixteen arguments match only the second constructor, since the first takes seventeen;
        // findViewById then infers each type from that signature, so the view with id
        // progressTrack must be a MaterialButton.
        return new LoadingStateBinding((FrameLayout) root, root.findViewById(R.id.iconView), root.findViewById(R.id.progressTrack),
                root.findViewById(R.id.headerContainer), root.findViewById(R.id.footerContainer), root.findViewById(R.id.titleText),
                root.findViewById(R.id.subtitleText), root.findViewById(R.id.captionText), root.findViewById(R.id.detailText),
                root.findViewById(R.id.hintText), root.findViewById(R.id.spinnerOne), root.findViewById(R.id.spinnerTwo),
                root.findViewById(R.id.overlayOne), root.findViewById(R.id.overlayTwo), root.findViewById(R.id.progressOne),
                root.findViewById(R.id.progressTwo));
    }

    @Override
    public final View getRoot() {
        // Both branches return rootFrame, so the result is the same for either variant.
        switch (layoutVariant) {
            case 0:
                return rootFrame;
            default:
                return rootFrame;
        }
    }
}
