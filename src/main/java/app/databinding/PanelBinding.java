/*
 * Binds one of three panel layouts into ten View-typed fields, with layoutVariant 0, 1 or 2
 * recording which constructor ran. The constructors put their arguments into the fields in
 * different orders, so a field's widget class and meaning depend on the variant. inflate builds
 * the settings layout through the second constructor, and getRoot returns rootFrame for every
 * variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.corelog.R;
import com.google.android.material.button.MaterialButton;

public final class PanelBinding implements ViewBinding {
    public final View actionView;
    public final View bodyView;
    public final View bottomView;
    public final View centerView;
    public final View footerView;
    public final View headerView;
    public final int layoutVariant;
    public final View overlayView;
    public final FrameLayout rootFrame;
    public final View sideView;
    public final View topView;

    /**
     * Variant 0: the RecyclerView goes to actionView and the plain View, the eighth argument, to
     * overlayView.
     */
    public PanelBinding(FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView, TextView textView2,
            View view, TextView textView3, TextView textView4) {
        this.layoutVariant = 0;
        this.rootFrame = frameLayout;
        this.headerView = imageView;
        this.bodyView = linearLayout;
        this.footerView = linearLayout2;
        this.actionView = recyclerView;
        this.sideView = textView;
        this.topView = textView2;
        this.overlayView = view;
        this.centerView = textView3;
        this.bottomView = textView4;
    }

    /**
     * Variant 1: every argument after the ImageView is a LinearLayout, and the last one becomes
     * overlayView.
     */
    public PanelBinding(FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5,
            LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8) {
        this.layoutVariant = 1;
        this.rootFrame = frameLayout;
        this.headerView = imageView;
        this.bodyView = linearLayout;
        this.footerView = linearLayout2;
        this.actionView = linearLayout3;
        this.sideView = linearLayout4;
        this.topView = linearLayout5;
        this.centerView = linearLayout6;
        this.bottomView = linearLayout7;
        this.overlayView = linearLayout8;
    }

    /**
     * Variant 2: the MaterialButton becomes headerView and the eight TextViews fill sideView,
     * topView, centerView, bottomView, bodyView, footerView, actionView and overlayView in that
     * order.
     */
    public PanelBinding(FrameLayout frameLayout, MaterialButton materialButton, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6,
            TextView textView7, TextView textView8) {
        this.layoutVariant = 2;
        this.rootFrame = frameLayout;
        this.headerView = materialButton;
        this.sideView = textView;
        this.topView = textView2;
        this.centerView = textView3;
        this.bottomView = textView4;
        this.bodyView = textView5;
        this.footerView = textView6;
        this.actionView = textView7;
        this.overlayView = textView8;
    }

    /**
     * Inflates the settings layout (variant 1): close icon, then the reset, EULA, support, privacy,
     * rate, share and terms rows and the premium banner.
     */
    public static PanelBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_settings, null, false);
        // The explicit casts select the second constructor: the first also takes ten arguments but
        // cannot accept a LinearLayout as its fifth, and the third needs a MaterialButton second.
        // The resulting mapping is rowReset to bodyView, rowEula to footerView, rowSupport to
        // actionView, rowPrivacy to sideView, rowRate to topView, rowShare to centerView, rowTerms
        // to bottomView and premiumBanner to overlayView.
        return new PanelBinding((FrameLayout) root, (ImageView) root.findViewById(R.id.ivSettingsClose), (LinearLayout) root.findViewById(R.id.rowReset),
                (LinearLayout) root.findViewById(R.id.rowEula), (LinearLayout) root.findViewById(R.id.rowSupport), (LinearLayout) root.findViewById(R.id.rowPrivacy),
                (LinearLayout) root.findViewById(R.id.rowRate), (LinearLayout) root.findViewById(R.id.rowShare), (LinearLayout) root.findViewById(R.id.rowTerms),
                (LinearLayout) root.findViewById(R.id.premiumBanner));
    }

    @Override
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return rootFrame;
            case 1:
                return rootFrame;
            default:
                return rootFrame;
        }
    }
}
