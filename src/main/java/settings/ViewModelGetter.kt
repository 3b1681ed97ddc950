package settings

import com.app.corelog.ui.analysis.settings.SettingsActivity
import kotlin.jvm.functions.Function0

/**
 * Returns the view model store or the default view model creation extras of [SettingsActivity], selected by [getterMode].
 */
class ViewModelGetter(
    private val activity: SettingsActivity,
    private val getterMode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Only 0 and 2 return the store; 1 and every other value, negatives included, return the
        // creation extras.
        return when (getterMode) {
            0 -> {
                activity.viewModelStore
            }
            1 -> {
                activity.defaultViewModelCreationExtras
            }
            2 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }

    }
}
