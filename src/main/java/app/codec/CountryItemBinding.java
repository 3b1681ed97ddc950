/*
 * Gives a country row's adapter direct access to its root, flag and name views, stored as given.
 * getRoot returns the frame layout.
 */
package app.codec;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of one country row: the root, the flag and the name. Fields are typed View; the
 * adapter casts them.
 */
public final class CountryItemBinding implements ViewBinding {
    /**
     * Set by the caller; every value returns the same root.
     */
    public final int kind;
    public final View flag;
    public final View name;
    public final FrameLayout root;

    /**
     * The frame comes first among the arguments and becomes root; flag and name follow in order.
     */
    public CountryItemBinding(FrameLayout frameLayout, View flag, View name, int kind) {
        this.kind = kind;
        this.root = frameLayout;
        this.flag = flag;
        this.name = name;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
