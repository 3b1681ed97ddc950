/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, wrapping that
 * lookup as a zero-argument function.
 */
package app.analysis.edit

import androidx.lifecycle.ViewModelProvider
import com.app.corelog.ui.analysis.editNumber.EditNumberActivity

class EditNumberFactoryGetter(private val activity: EditNumberActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
