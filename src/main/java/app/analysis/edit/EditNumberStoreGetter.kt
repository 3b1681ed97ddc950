/*
 * Returns the activity's viewModelStore when type is 0 and its defaultViewModelCreationExtras
 * otherwise, typed as Any.
 */
package app.analysis.edit

import com.app.corelog.ui.analysis.editNumber.EditNumberActivity

class EditNumberStoreGetter(private val activity: EditNumberActivity, private val type: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return if (type == 0) activity.viewModelStore else activity.defaultViewModelCreationExtras
    }
}
