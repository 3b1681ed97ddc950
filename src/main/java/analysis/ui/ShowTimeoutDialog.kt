/*
 * Waits two seconds, then shows a QrAnimationDialog that is handed a kind-0 AnalysisStarter for
 * this activity.
 */
package analysis.ui

import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import app.dialog.QrAnimationDialog
import kotlinx.coroutines.delay

internal suspend fun showTimeoutDialog(activity: BeingAnalyzedBlackActivity) {
    // Delay
    delay(2000L)
    QrAnimationDialog(
        activity,
        AnalysisStarter(
            activity,
            kind = 0
        )
    ).show()
}
