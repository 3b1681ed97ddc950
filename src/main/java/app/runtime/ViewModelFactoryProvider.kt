/*
 * Returns the splash activity's default ViewModelProvider factory, reading it from the activity on
 * each call.
 */
package app.runtime

import androidx.lifecycle.ViewModelProvider
import com.app.corelog.ui.splash.SplashActivity

class ViewModelFactoryProvider(
    private val activity: SplashActivity
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
