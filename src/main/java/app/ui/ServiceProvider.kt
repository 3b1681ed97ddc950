/*
 * A single Provider whose get() builds the object for one binding, chosen by the pair (providerId,
 * index). Group 0 creates dependencies from the application context module or from other providers
 * on injector. Any other group creates view models fed by injector.repositoryProvider and
 * preferencesStoreProvider. An unknown index throws AssertionError carrying the index.
 */
package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import app.repository.NumberRepository
import app.repository.Repository
import prefs.GeneralPrefs
import prefs.PreferencesStore
import com.app.corelog.ui.analysis.addNumber.AddNumberViewModel
import com.app.corelog.ui.analysis.analysisList.NumberHomeViewModel
import com.app.corelog.ui.analysis.analysisList.StaticsDetail2PersonViewModel
import com.app.corelog.ui.analysis.editNumber.EditNumberViewModel
import com.app.corelog.ui.analysis.settings.SettingsViewModel
import com.app.corelog.ui.splash.LoginViewModel
import com.app.corelog.ui.splash.SplashViewModel
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider

class ServiceProvider(
    val injector: AppComponent,
    /** Position of the binding within its group. */
    val index: Int,
    /** 0 selects the singleton bindings, any other value the view model bindings. */
    val providerId: Int
) : Provider<Any> {
    /**
     * Each call constructs a new object. The exception is index 2 in group 0, which returns
     * FirebaseFirestore.getInstance().
     */
    override fun get(): Any {
        if (providerId == 0) {
            when (index) {
                0 -> {
                    val application: Application =
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(injector.applicationContextModule)
                    // checkNotNullFromProvides throws NullPointerException if the created value is
                    // null, so get() never returns null.
                    return Preconditions.checkNotNullFromProvides(PreferencesStore(application))
                }
                1 -> {
                    val firestore = injector.firestoreProvider.get() as FirebaseFirestore
                    val prefs = injector.preferencesStoreProvider.get() as PreferencesStore
                    val context = injector.contextProvider.get() as Context
                    // Indexes 1 and 5 build the same NumberRepository from the same three
                    // providers. Index 5 declares the result as Repository.
                    return Preconditions.checkNotNullFromProvides(NumberRepository(firestore, prefs, context))
                }
                2 -> {
                    val instance = FirebaseFirestore.getInstance()
                    return Preconditions.checkNotNullFromProvides(instance)
                }
                3 -> {
                    val context: Context =
                        ApplicationContextModule_ProvideContextFactory.provideContext(injector.applicationContextModule)
                    return Preconditions.checkNotNullFromProvides(context)
                }
                4 -> {
                    val application: Application =
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(injector.applicationContextModule)
                    return Preconditions.checkNotNullFromProvides(GeneralPrefs(application))
                }
                5 -> {
                    val firestore = injector.firestoreProvider.get() as FirebaseFirestore
                    val prefs = injector.preferencesStoreProvider.get() as PreferencesStore
                    val context = injector.contextProvider.get() as Context
                    return Preconditions.checkNotNullFromProvides<Repository>(NumberRepository(firestore, prefs, context))
                }
                else -> throw AssertionError(index)
            }
        }
        // Every providerId other than 0 reaches this branch. For example, providerId 1 with index
        // 3 builds a NumberHomeViewModel from the repository provider.
        val model: ViewModel = when (index) {
            0 -> AddNumberViewModel(injector.repositoryProvider.get() as Repository)
            1 -> EditNumberViewModel(injector.repositoryProvider.get() as Repository)
            // Login, settings and splash view models take both the preferences store and the
            // repository. The others take only the repository.
            2 -> LoginViewModel(
                injector.preferencesStoreProvider.get() as PreferencesStore,
                injector.repositoryProvider.get() as Repository
            )
            3 -> NumberHomeViewModel(injector.repositoryProvider.get() as Repository)
            4 -> SettingsViewModel(
                injector.preferencesStoreProvider.get() as PreferencesStore,
                injector.repositoryProvider.get() as Repository
            )
            5 -> SplashViewModel(
                injector.preferencesStoreProvider.get() as PreferencesStore,
                injector.repositoryProvider.get() as Repository
            )
            6 -> StaticsDetail2PersonViewModel(injector.repositoryProvider.get() as Repository)
            else -> throw AssertionError(index)
        }
        // The view model is returned as Any, and the caller casts it to the type it requested.
        return model
    }
}
