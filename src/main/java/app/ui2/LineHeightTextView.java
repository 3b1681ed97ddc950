/*
 * Text view that, after applying a text appearance, also sets the line height that appearance
 * defines, if it defines one. A theme without the enabling attribute counts as enabled, because
 * the boolean lookup defaults to true.
 */
package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The line height from the text appearance is only applied when the theme enables it
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            int lineHeight = -1;
            Context viewContext = this.getContext();
            int[] indices = { 1, 2 };
            // Index 1 is tried first and index 2 only when it gives no value; -1 marks a missing
            // dimension, so a height of zero still counts as set.
            for (int i = 0; (i < 2) && (lineHeight < 0); i++) {
                lineHeight = MaterialResources.getDimensionPixelSize(viewContext, attributes, indices[i], -1);
            }
            // The TypedArray is handed back for reuse once its value has been copied into
            // lineHeight.
            attributes.recycle();
            if (lineHeight >= 0) {
                this.setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
