/*
 * Runs one of several actions, chosen by kind, on an untyped target, so one no-argument function
 * object can serve as a callback. Kind 0 hides the activity's header, shows its first spinner and
 * starts a second progress animation. Kind 1 enqueues a work continuation and returns the result.
 * Kind 2 reads the last cancel-all time. Any other kind cancels all work.
 */
package analysis.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import kotlin.jvm.internal.Ref

class AnalysisStarter(
    private val target: Any,
    private val kind: Int
) : () -> Any? {

    /**
     * The target must have the type its kind expects, or the cast throws ClassCastException; kind
     * 0 returns Unit while the animation keeps running after invoke returns.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = target as BeingAnalyzedBlackActivity

                activity.binding.headerContainer.visibility = View.GONE
                activity.binding.spinnerOne.visibility = View.VISIBLE

                // Counts from 0 to 100 over ten seconds; the mode-1 listener writes each value
                // into progressTwo and pauses the animation at 25 and 65.
                val animator = ValueAnimator.ofInt(0, 100).apply {
                    duration = 10_000L
                }

                // One flag, shared by the listener and the resume coroutine it launches; while the
                // flag is true, the listener skips updates.
                val state = Ref.BooleanRef()
                val thresholds = listOf(25, 65)

                animator.addUpdateListener(
                    AnimationProgressListener(
                        state,
                        activity,
                        thresholds,
                        animator,
                        mode = 1
                    )
                )

                animator.addListener(AnimationEndListener(1, activity))
                animator.start()
                Unit
            }
            1 -> (target as WorkContinuationImpl).enqueue()
            2 -> (target as PreferenceUtils).lastCancelAllTimeMillis
            else -> (target as WorkManagerImpl).cancelAllWork()
        }
    }
}
