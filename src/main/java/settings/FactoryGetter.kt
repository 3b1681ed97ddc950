package settings

import androidx.lifecycle.ViewModelProvider
import com.app.corelog.ui.analysis.settings.SettingsActivity
import kotlin.jvm.functions.Function0

/**
 * [ComponentActivity.defaultViewModelProviderFactory] for [SettingsActivity].
 */
class FactoryGetter(
    private val activity: SettingsActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * The factory is read from the activity on every call, not cached at construction.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
