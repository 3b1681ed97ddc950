package settings

import androidx.lifecycle.ViewModelProvider
import com.app.corelog.ui.analysis.settings.SettingsActivity
import kotlin.jvm.functions.Function0

/**
 * Second delegate for default view model factory, same activity as [FactoryGetter].
 */
class DefaultFactoryGetter(
    private val activity: SettingsActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * This returns the same activity factory as FactoryGetter, read on every call.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
