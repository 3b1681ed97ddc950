/*
 * Hands out the activity's view-model plumbing when called: flag 0 returns its ViewModelStore, and
 * any other flag returns its default creation extras.
 */
package app.addnumber

import com.app.corelog.ui.analysis.addNumber.AddNumberActivity

internal class ViewModelStoreOrExtrasGetter(private val activity: AddNumberActivity, private val eventFlag: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        when (eventFlag) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
