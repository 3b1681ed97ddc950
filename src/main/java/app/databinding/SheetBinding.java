/*
 * Binds one of two sheet layouts, recording in layoutVariant which constructor ran. contentGroup
 * is typed ViewGroup so it can hold a LinearLayout in variant 0 or a RecyclerView in variant 1,
 * and contentView and footerView are plain Views for the same reason. inflate builds
 * activity_premium04 through the first constructor, and getRoot returns rootFrame for either
 * variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.app.corelog.R;

public final class SheetBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final ViewGroup contentGroup;
    public final View contentView;
    public final ImageView iconView;
    public final int layoutVariant;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelSeven;
    public final TextView labelSix;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final FrameLayout rootFrame;
    public final View footerView;

    /**
     * Variant 0: the two LinearLayouts become contentGroup and contentView, and the plain View,
     * the eleventh argument, becomes footerView.
     */
    public SheetBinding(FrameLayout frameLayout, ImageView imageView, MaterialButton materialButton, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2,
            TextView textView3, TextView textView4, TextView textView5, View view, TextView textView6, TextView textView7) {
        this.layoutVariant = 0;
        this.rootFrame = frameLayout;
        this.iconView = imageView;
        this.actionButton = materialButton;
        this.contentGroup = linearLayout;
        this.contentView = linearLayout2;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
        this.labelFive = textView5;
        this.footerView = view;
        this.labelSix = textView6;
        this.labelSeven = textView7;
    }

    /**
     * Variant 1: labels one to three come before the RecyclerView and labels four to seven after
     * it, and the last two TextViews become contentView and footerView.
     */
    public SheetBinding(FrameLayout frameLayout, ImageView imageView, MaterialButton materialButton, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.layoutVariant = 1;
        this.rootFrame = frameLayout;
        this.iconView = imageView;
        this.actionButton = materialButton;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.contentGroup = recyclerView;
        this.labelFour = textView4;
        this.labelFive = textView5;
        this.labelSix = textView6;
        this.labelSeven = textView7;
        this.contentView = textView8;
        this.footerView = textView9;
    }

    /**
     * Inflates the first layout without a parent and binds its views by id.
     */
    public static SheetBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_premium04, null, false);
        // Both constructors take thirteen arguments; the LinearLayout cast on the fourth rules out
        // the second, whose fourth parameter is a TextView, so the first constructor runs and
        // layoutVariant is 0.
        return new SheetBinding((FrameLayout) root, root.findViewById(R.id.iconView), root.findViewById(R.id.actionButton),
                (LinearLayout) root.findViewById(R.id.contentGroup), root.findViewById(R.id.contentView), root.findViewById(R.id.labelOne),
                root.findViewById(R.id.labelTwo), root.findViewById(R.id.labelThree), root.findViewById(R.id.labelFour),
                root.findViewById(R.id.labelFive), root.findViewById(R.id.footerView), root.findViewById(R.id.labelSix),
                root.findViewById(R.id.labelSeven));
    }

    @Override
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return rootFrame;
            default:
                return rootFrame;
        }
    }
}
