/*
 * Returns the activity's viewModelStore for type 0, 2 or 4 and its defaultViewModelCreationExtras
 * for any other type, typed as Any.
 */
package app.analysis.numberhome

import com.app.corelog.ui.analysis.analysisList.AnalysisActivity

class AnalysisStoreExtrasGetter(private val activity: AnalysisActivity, private val type: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return if (type == 0 || type == 2 || type == 4) activity.viewModelStore else activity.defaultViewModelCreationExtras
    }
}
