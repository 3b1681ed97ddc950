package analysis.ui;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback
{
	// Swallows the back press without doing anything.
	@Override public final void handleOnBackPressed()
	{
	}

	/**
	 * While enabled, back presses are consumed here and the default back action does not run.
	 */
	public BackPressedCallback(boolean enabled) { super(enabled); }
}
