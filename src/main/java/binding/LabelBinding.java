/*
 * Implements ViewBinding over two public fields; getRoot returns root as it was set, so it is null
 * until the adapter assigns it.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one ticker label: a FrameLayout root around one text view. The adapter fills
 * both fields right after building it.
 */
public final class LabelBinding implements ViewBinding {
    public FrameLayout root;
    public TextView label;

    @Override
    public final View getRoot() {
        return root;
    }
}
