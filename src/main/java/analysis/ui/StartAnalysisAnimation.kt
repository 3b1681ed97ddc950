/*
 * Starts the first progress phase. After two seconds, it launches a separate delay coroutine and
 * animates from 0 to 100 over nine seconds. A mode-0 listener pauses the animation at 30, 65 and
 * 85, and a mode-0 end listener is attached.
 */
package analysis.ui

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Coroutine that waits, then starts the first analysis progress animation.
 */
internal suspend fun startAnalysisAnimation(activity: BeingAnalyzedBlackActivity) {
    // Delay
    delay(2000L)
    // Launched rather than called, so delayCoroutine runs alongside the animation instead of
    // holding it back.
    activity.lifecycleScope.launch {
        delayCoroutine()
    }
    val animator = ValueAnimator.ofInt(0, 100).apply { duration = 9_000L }
    // Each run gets a new flag, which its listener and resume coroutines share.
    val progressState = Ref.BooleanRef()
    val thresholds = listOf(30, 65, 85)

    animator.addUpdateListener(
        AnimationProgressListener(
            progressState,
            activity,
            thresholds,
            animator,
            mode = 0
        )
    )

    animator.addListener(
        AnimationEndListener(
            mode = 0,
            activity = activity
        )
    )

    animator.start()
}
