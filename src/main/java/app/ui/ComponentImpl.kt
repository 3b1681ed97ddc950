/*
 * Serves one activity's Hilt needs. inject sets the preference fields of the known screen types
 * from the root component's providers. The internal factory factory registers the seven view model
 * classes as Hilt view models. When one is requested, a ViewModelBuilder yields a ViewModels
 * component whose map asks ServiceProvider for the class's position in the list, with a third
 * argument of 1.
 */
package app.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.paywall.PurchaseActivity
import com.app.corelog.ui.analysis.addNumber.AddNumberViewModel
import com.app.corelog.ui.analysis.analysisList.NumberHomeViewModel
import com.app.corelog.ui.analysis.analysisList.StaticsDetail2PersonViewModel
import com.app.corelog.ui.analysis.editNumber.EditNumberViewModel
import com.app.corelog.ui.analysis.settings.SettingsViewModel
import com.app.corelog.ui.splash.LoginViewModel
import com.app.corelog.ui.splash.SplashActivity
import com.app.corelog.ui.splash.SplashViewModel
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import prefs.GeneralPrefs
import prefs.PreferencesStore

/**
 * The component of one activity: injects the screens' fields and hands their view models to the
 * default view model factory. The view model providers are ServiceProvider indexes 0..6.
 */
class ComponentImpl(val injector: AppComponent, val options: ClientOptions) : ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint {

    /**
     * Order matters: a class's position is the index handed to ServiceProvider, so inserting a
     * class shifts every later index; SplashViewModel is sixth, so it is built with index 5.
     */
    private val viewModels: List<Class<out ViewModel>> = listOf(
        AddNumberViewModel::class.java,
        EditNumberViewModel::class.java,
        LoginViewModel::class.java,
        NumberHomeViewModel::class.java,
        SettingsViewModel::class.java,
        SplashViewModel::class.java,
        StaticsDetail2PersonViewModel::class.java
    )

    /**
     * Every listed class maps to true, which marks it as a Hilt view model for the default
     * factory.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModels.associateWith { true },
            ViewModelBuilder()
        )

    /** Sets the injected fields of the screen that [activity] is. */
    fun inject(activity: Any) {
        // The store is read before the type match, so it is fetched even for an activity that
        // matches no case.
        val prefs = injector.preferencesStoreProvider.get() as PreferencesStore
        // Any other activity type falls through with no field set; there is no else branch.
        when (activity) {
            is SplashActivity -> activity.preferencesStore = prefs
            is BeingAnalyzedBlackActivity -> activity.prefs = prefs
            is EnterNumberActivity -> activity.prefs = prefs
            is UserChatListBlackActivity -> {
                activity.prefs = prefs
                // Only this screen also gets the general preferences, from the root component's
                // application store provider.
                activity.generalPrefs = injector.applicationStoreProvider.get() as GeneralPrefs
            }
            is BaseDialogActivity -> activity.prefs = prefs
            is PurchaseActivity -> activity.prefs = prefs
        }
    }

    private inner class ViewModelBuilder : ViewModelComponentBuilder {
        /**
         * The handle and the lifecycle are not kept, so the view models built here get nothing
         * from them.
         */
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent = ViewModels()
    }

    private inner class ViewModels : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels.withIndex().associate { (index, type) ->
                type to Provider { ServiceProvider(injector, index, 1).get() as ViewModel }
            }

        /**
         * The assisted map is empty, so none of the classes is built through an assisted factory.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
