// Stand-in for Firebase Remote Config internals: the config container, the fetch handler's response and the activation step.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigContainer

class ConfigFetchHandler {
    class FetchResponse

    companion object {
        /** Once the fetched container is cached, the fetch completes with its response. */
        @JvmStatic
        fun b(response: FetchResponse, container: ConfigContainer): Task<Any?> = Tasks.forResult(response)
    }
}

object RemoteConfigTasks {
    /** Activation goes ahead only when the fetched-configs task succeeded with a container. */
    @JvmStatic
    fun d(fetched: Task<*>, completed: Task<Any?>): Any? = fetched.isSuccessful && fetched.result != null
}
