/*
 * Drives a progress bar from an Int ValueAnimator and halts the animation at chosen values. Mode
 * selects which of two bars gets each animated value. Mode 0 also sets the hint and detail texts.
 * When the value equals an entry in thresholds, the listener sets the shared flag, pauses the
 * animator and launches a resume coroutine in the activity's lifecycleScope. While the flag is
 * set, updates are ignored, so each threshold hit causes one pause.
 */
package analysis.ui

import android.animation.ValueAnimator
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.app.corelog.R
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AnimationProgressListener(
    private val state: Ref.BooleanRef,
    private val activity: BeingAnalyzedBlackActivity,
    private val thresholds: List<Int>,
    private val animator: ValueAnimator,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (mode) {
            0 -> {
                if (!state.element) {
                    val value = anim.animatedValue as Int
                    (activity.binding.progressOne as ProgressBar).progress = value
                    activity.binding.hintText.text =
                        activity.getString(R.string.analysis_checking_monitor)

                    activity.binding.detailText.text =
                        activity.getString(R.string.analysis_finalizing_data)

                    // The match is exact: with threshold 30, an update that jumps from 29 to 31
                    // causes no pause.
                    if (value in thresholds) {
                        // The flag is set before pausing, so updates delivered before the resume
                        // are dropped; launching in lifecycleScope cancels the resume if the
                        // activity is destroyed.
                        state.element = true
                        animator.pause()
                        activity.lifecycleScope.launch { animatorResumeCoroutine(state, animator) }
                    }
                }
            }
            else -> {
                // Every mode other than 0 takes this branch: it uses progressTwo, changes no text
                // and resumes through the second coroutine.
                if (!state.element) {
                    val value = anim.animatedValue as Int
                    (activity.binding.progressTwo as ProgressBar).progress = value
                    if (value in thresholds) {
                        state.element = true
                        animator.pause()
                        activity.lifecycleScope.launch { secondAnimatorResumeCoroutine(state, animator) }
                    }
                }
            }
        }
    }
}
