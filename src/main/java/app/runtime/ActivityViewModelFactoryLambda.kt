/*
 * Supplies the activity's default ViewModel factory whenever invoked, reading it from the activity
 * each time.
 */
package app.runtime

import androidx.lifecycle.ViewModelProvider
import com.app.corelog.ui.splash.SplashActivity

class ActivityViewModelFactoryLambda(val activity: SplashActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
