/*
 * Acts as the root Hilt component that the application holds. Every provider is a ServiceProvider
 * given this component, an index and a third argument of 0. retainedComponentBuilder gives each
 * activity-retained scope a builder whose build creates a new ClientOptions that points back to
 * this component.
 */
package app.ui

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The singleton component that the application holds. Each provider is built once and, but for
 * the context, caches its first value, so every screen shares one store, repository and Firestore.
 */
class AppComponent(val applicationContextModule: ApplicationContextModule) :
    GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    val preferencesStoreProvider: Provider<Any> = cached(0)
    val firestoreProvider: Provider<Any> = cached(2)
    val contextProvider: Provider<Any> = ServiceProvider(this, 3, 0)
    val applicationStoreProvider: Provider<Any> = cached(4)
    val repositoryProvider: Provider<Any> = cached(5)

    /**
     * DoubleCheck computes the wrapped value once and returns that same value afterwards, even
     * when get is called from several threads at once.
     */
    private fun cached(index: Int): Provider<Any> = DoubleCheck.provider<Any>(ServiceProvider(this, index, 0))

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is dropped and the same builder is returned, so build is the only call
            // here that has an effect.
            override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

            override fun build(): ClientOptions = ClientOptions(this@AppComponent)
        }
}
