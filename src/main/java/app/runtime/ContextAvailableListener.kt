/*
 * Runs field injection through the activity's generated Hilt component the first time the
 * activity's context becomes available. The injected flag prevents a second injection on later
 * calls.
 */
package app.runtime

import analysis.ui.InjectableBeingAnalyzedActivity
import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.phone.InjectableEnterNumberActivity
import app.ui.BaseActivity
import app.ui.ComponentImpl

/**
 * Injects [activity] once, when its context becomes available. kind is the index its Hilt base
 * registered it with; the base's own class decides where its injected flag lives.
 */
class ContextAvailableListener(private val activity: Any, kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The first matching branch wins. An activity of none of the three types is left
        // uninjected without error.
        when (activity) {
            is InjectableBeingAnalyzedActivity -> if (!activity.injected) {
                // The flag is set before injecting, so a re-entrant call made during inject skips
                // the injection.
                activity.injected = true
                (activity.generatedComponent() as ComponentImpl).inject(activity)
            }
            is InjectableEnterNumberActivity -> if (!activity.injected) {
                activity.injected = true
                (activity.generatedComponent() as ComponentImpl).inject(activity)
            }
            is BaseActivity -> if (!activity.injected) {
                activity.injected = true
                (activity.generatedComponent() as ComponentImpl).inject(activity)
            }
        }
    }
}
