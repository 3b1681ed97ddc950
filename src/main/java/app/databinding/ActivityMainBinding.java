/*
 * Holds the root and two views of whichever dialog layout built it. kind is recorded but not acted
 * on, so callers must read it to know what the views are.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * One class for two dialogs, chosen by kind: 17 is the black list dialog (button, image), 18 the
 * rate dialog ("later" text, rate button). The two views are typed View because their widgets
 * differ by layout.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final View firstView;
    public final View secondView;

    /**
     * Views are stored in argument order whatever the kind.
     */
    public ActivityMainBinding(ViewGroup root, View first, View second, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.firstView = first;
        this.secondView = second;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
