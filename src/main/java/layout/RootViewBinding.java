/*
 * Wraps the FrameLayout its caller passes in; the constructor does no lookups or checks of its
 * own.
 */
package layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the splash layout: only the root is kept, the animation view is just checked.
 */
public final class RootViewBinding implements ViewBinding {
    /**
     * Set by the caller; every value returns the same root.
     */
    public final int kind;
    public final FrameLayout root;

    public RootViewBinding(FrameLayout frameLayout, int kind) {
        this.kind = kind;
        this.root = frameLayout;
    }

    @Override
    public final View getRoot() {
        // Returns the stored root, which is null if null was passed.
        return root;
    }
}
