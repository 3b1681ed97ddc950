/*
 * Gives activities Hilt wiring without generated bases. The component manager is built on first
 * request, injection is started by a context-available listener, and view models come from Hilt's
 * activity factory. onCreate fetches the saved-state holder from the manager and onDestroy clears
 * it, so a holder fetched in onCreate is released in onDestroy.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.runtime.ContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

// Hilt base of the screens that have none of their own: creates the activity component lazily
// and manages its saved-state holder. kind is the index the injection listener gets.
public abstract class
BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder
{
	public SavedStateHandleHolder savedStateHandleHolder;

	public volatile ActivityComponentManager activityComponentManager;

	public final Object componentLock = new Object();

	public boolean injected;

	public
	BaseActivity()
	{
		// The no-argument constructor passes kind 0 to the listener.
		this(0);
	}

	public
	BaseActivity(int kind)
	{
		super();
		injected = false;
		// Registered in the constructor so it is already in place when onCreate reports that a
		// context is available.
		addOnContextAvailableListener(new ContextAvailableListener(this, kind));
	}

	@Override
	public final Object generatedComponent()
	{
		// This builds the manager if needed, through componentManager.
		return componentManager().generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		// Wraps the default factory, so Hilt view models are created through the component and
		// every other view model falls back to the default.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final ActivityComponentManager componentManager()
	{
		// Double-checked locking: the volatile field lets other threads see the manager once it is
		// set, and the lock ensures it is built only once.
		if (activityComponentManager == null)
		{
			synchronized (componentLock)
			{
				if (activityComponentManager == null)
				{
					activityComponentManager = new ActivityComponentManager(this);
				}
			}
		}
		return activityComponentManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate runs first and fires the context-available listeners, so the
		// constructor's listener has already run when the holder is fetched.
		super.onCreate(savedInstanceState);
		// If the application is not a Hilt component holder, setup is skipped and
		// savedStateHandleHolder stays null.
		if (getApplication() instanceof GeneratedComponentManager)
		{
			savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
			// Extras are set only when the holder reports itself invalid.
			if (savedStateHandleHolder.isInvalid())
			{
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// This is null when onCreate skipped the holder setup.
		if (savedStateHandleHolder != null)
		{
			savedStateHandleHolder.clear();
		}
	}
}
