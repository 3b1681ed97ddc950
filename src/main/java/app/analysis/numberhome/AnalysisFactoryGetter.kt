/*
 * Wraps the analysis activity's defaultViewModelProviderFactory lookup as a zero-argument function
 * that reads it again on each call.
 */
package app.analysis.numberhome

import androidx.lifecycle.ViewModelProvider
import com.app.corelog.ui.analysis.analysisList.AnalysisActivity

class AnalysisFactoryGetter(private val activity: AnalysisActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
