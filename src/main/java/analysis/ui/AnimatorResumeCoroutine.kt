/*
 * After a half-second pause, sets the shared flag to false and resumes the given animator.
 */
package analysis.ui

import android.animation.ValueAnimator
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun animatorResumeCoroutine(triggered: Ref.BooleanRef, animator: ValueAnimator) {
    delay(500)
    triggered.element = false
    animator.resume()
}
