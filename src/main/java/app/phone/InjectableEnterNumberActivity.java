/*
 * Base activity that gives EnterNumberActivity its Hilt component and saved-state handling. The
 * constructor registers a context-available listener built with this activity and the value 2.
 * Because of the cast, only an EnterNumberActivity subclass can be constructed. componentManager
 * creates the ActivityComponentManager once, and generatedComponent and onCreate reach the
 * component through it. onCreate keeps the holder for onDestroy to clear.
 */
package app.phone;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.runtime.ContextAvailableListener;

import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

// Hilt base of EnterNumberActivity: creates the activity component lazily
// and manages its saved-state holder.
public abstract class
InjectableEnterNumberActivity extends AppCompatActivity implements GeneratedComponentManagerHolder
{
	public SavedStateHandleHolder savedStateHandleHolder;

	public volatile ActivityComponentManager activityComponentManager;

	public final Object componentLock = new Object();

	public boolean injected;

	public
	InjectableEnterNumberActivity()
	{
		super();
		injected = false;
		addOnContextAvailableListener(new ContextAvailableListener((EnterNumberActivity) this, 2));
	}

	@Override
	public final Object generatedComponent()
	{
		return componentManager().generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final ActivityComponentManager componentManager()
	{
		// The volatile read skips the lock once a manager exists. The repeated check under
		// componentLock keeps two racing threads from building two managers.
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
		super.onCreate(savedInstanceState);
		// Without an application-level component, no holder is fetched and savedStateHandleHolder
		// remains null.
		if (getApplication() instanceof GeneratedComponentManager)
		{
			savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
			// Creation extras are set only when the holder reports itself invalid.
			if (savedStateHandleHolder.isInvalid())
			{
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if (savedStateHandleHolder != null)
		{
			savedStateHandleHolder.clear();
		}
	}
}
