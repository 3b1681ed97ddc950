/*
 * Runnable whose action is chosen by opcode. Opcode 0 scrolls a ScrollView vertically by argument
 * pixels. Opcode 1 reports argument as a font retrieval failure reason. Any other opcode passes
 * the SideSheetBehavior's current view and argument to its private startSettling.
 */
package app.phone;

import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;

import internals.PrivateMember;

public final class ViewRunnable implements Runnable
{
	public final int opcode;

	public final Object target;

	public final int argument;

	public ViewRunnable(Object target, int argument, int opcode)
	{
		this.opcode = opcode;
		this.target = target;
		this.argument = argument;
	}

	@Override public final void run()
	{
		switch (opcode) {
			case 0:
				((ScrollView) target).smoothScrollBy(0, argument);
				break;
			case 1:
				((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(argument);
				break;
			default:
				final SideSheetBehavior behavior = (SideSheetBehavior) target;
				// viewRef is read by name through PrivateMember, then dereferenced.
				final View view = (View) ((WeakReference) PrivateMember.get(SideSheetBehavior.class, behavior, "viewRef")).get();
				// If viewRef yields no view, nothing happens.
				if (view != null) PrivateMember.call(SideSheetBehavior.class, behavior, "startSettling", view, argument, false);
		}
	}
}
