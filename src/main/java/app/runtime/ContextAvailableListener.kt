package app.runtime

import analysis.ui.InjectableBeingAnalyzedActivity
import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.phone.InjectableEnterNumberActivity
import app.ui.BaseActivity
import app.ui.ComponentImpl

/**
 * Injects [activity] once, when its context becomes available. [kind] is the index its Hilt base
 * registered it with: 1 for the analysis screen, 2 for number entry, any other for a BaseActivity.
 */
class ContextAvailableListener(private val activity: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            1 -> with(activity as InjectableBeingAnalyzedActivity) {
                if (!injected) {
                    injected = true
                    (generatedComponent() as ComponentImpl).inject(this)
                }
            }
            2 -> with(activity as InjectableEnterNumberActivity) {
                if (!injected) {
                    injected = true
                    (generatedComponent() as ComponentImpl).inject(this)
                }
            }
            else -> with(activity as BaseActivity) {
                if (!injected) {
                    injected = true
                    (generatedComponent() as ComponentImpl).inject(this)
                }
            }
        }
    }
}
