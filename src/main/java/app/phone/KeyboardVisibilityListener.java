/*
 * Global-layout listener that judges, on every layout pass, whether the soft keyboard is up by
 * comparing the root's height with the visible window frame. While the keyboard is up and the edit
 * text has focus, it posts a smooth scroll by a computed offset to the scroll view. Once the
 * keyboard is down, it posts a scroll back to the top.
 */
package app.phone;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final LinearLayout root;
	public final EditText editText;
	public final MaterialButton termsButton;
	public final ScrollView scrollView;
	public KeyboardVisibilityListener(LinearLayout root, EditText editText, MaterialButton termsButton, ScrollView scrollView)
	{
		this.root = root;
		this.editText = editText;
		this.termsButton = termsButton;
		this.scrollView = scrollView;
	}

	@Override
	public final void onGlobalLayout()
	{
		Rect r = new Rect();
		root.getWindowVisibleDisplayFrame(r);
		int screenHeight = root.getHeight();
		// Height hidden below the visible frame. For example, a 2000 px root with a visible bottom
		// of 1200 gives 800, which is above the 300 px threshold.
		int keypadHeight = screenHeight - r.bottom;
		System.out.println("ScreenHeight: " + screenHeight + ", KeypadHeight: " + keypadHeight + ", VisibleBottom: " + r.bottom);
		// The keyboard counts as shown when it covers more than 15% of the root's height.
		if (keypadHeight > screenHeight * 0.15)
		{
			// With the keyboard up but the edit text unfocused, no scroll is posted.
			if (editText.isFocused())
			{
				int[] location = new int[2];
				termsButton.getLocationOnScreen(location);
				int termsTextViewBottom = location[1] + termsButton.getHeight();
				// Scrolls so that the terms button's bottom ends 700 px above the visible bottom.
				// For example, a button bottom of 1500 and a visible bottom of 1200 give a scroll
				// of 1000.
				int scrollY = termsTextViewBottom - r.bottom + 700;
				System.out.println("TermsTextViewBottom: " + termsTextViewBottom + ", ScrollY: " + scrollY);
				scrollView.post(new ViewRunnable(scrollView, scrollY, /*smoothScrollBy*/0));
			}
		} else
		{
			scrollView.post(new TaskRunnable(scrollView, /*smoothScrollTo*/0));
		}
	}
}
