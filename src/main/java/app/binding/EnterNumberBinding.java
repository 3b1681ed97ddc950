/*
 * Holds the views of one dialog layout, so callers reach its root and six text views by field
 * instead of looking them up. The constructor stores each view exactly as it is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the QR analysis dialog: the root and its six status lines.
 */
public final class EnterNumberBinding implements ViewBinding {
    /**
     * Set by the caller; every value returns the same root.
     */
    public final int kind;
    public final FrameLayout root;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;

    /**
     * Views map in argument order: the first TextView becomes text1 and the sixth becomes text6.
     * kind is only stored and picks nothing.
     */
    public EnterNumberBinding(FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, int kind) {
        this.kind = kind;
        this.root = frameLayout;
        this.text1 = textView;
        this.text2 = textView2;
        this.text3 = textView3;
        this.text4 = textView4;
        this.text5 = textView5;
        this.text6 = textView6;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
