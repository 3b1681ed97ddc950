/*
 * Acts as the activity-retained Hilt component: it keeps the AppComponent it came from and a
 * retained lifecycle that is created once, at construction. The lifecycle getter always returns
 * that same instance, so every activity component built under this scope shares it.
 */
package app.ui

import app.codec.ReflectiveSocketAdapter
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent

/** The component that lives as long as one activity across configuration changes. */
class ClientOptions(val injector: AppComponent) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    private val lifecycle: ActivityRetainedLifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    /**
     * A new builder, given the root component and this retained component, is made on every call;
     * nothing is cached here.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = ReflectiveSocketAdapter(injector, this)

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle
}
