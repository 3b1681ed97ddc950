/*
 * Returns the activity's default view-model factory through a no-argument function typed Any?, so
 * callers must cast the result.
 */
package app.addnumber

import com.app.corelog.ui.analysis.addNumber.AddNumberActivity

internal class ViewModelFactoryGetter(private val activity: AddNumberActivity) :
    () -> Any? {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
