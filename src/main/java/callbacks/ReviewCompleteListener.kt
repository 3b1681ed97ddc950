/*
 * Chains the Play review request to the launch of the review flow. A failed request does nothing,
 * so the user sees neither a prompt nor an error. kind is stored but not read in onComplete.
 */
package callbacks

import app.dialog.RateDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Completion of the in-app review request (kind 13, from the rate dialog): when Play hands back a
 * ReviewInfo, the review flow is launched over the dialog's activity.
 */
class ReviewCompleteListener(
    private val kind: Int,
    private val manager: ReviewManager,
    private val dialog: RateDialog
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            manager.launchReviewFlow(dialog.activity, task.result)
        }
    }
}
