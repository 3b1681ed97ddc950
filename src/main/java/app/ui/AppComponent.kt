package app.ui

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The singleton component that the application holds. Each provider is built once and, but for
 * the context, caches its first value, so every screen shares one store, repository and Firestore.
 */
class AppComponent(val applicationContextModule: ApplicationContextModule) :
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {

    val preferencesStoreProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 0, 0))
    val numberRepositoryProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 1, 0))
    val firestoreProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 2, 0))
    val contextProvider: Provider<Any> = ServiceProvider(this, 3, 0)
    val applicationStoreProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 4, 0))
    val repositoryProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 5, 0))

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            private var holder: SavedStateHandleHolder? = null

            override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
                holder = Preconditions.checkNotNull(savedStateHandleHolder)
                return this
            }

            override fun build(): ClientOptions {
                Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder::class.java)
                return ClientOptions(this@AppComponent)
            }
        }
}
