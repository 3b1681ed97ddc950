/*
 * Shows a dialog that cannot be cancelled and steps through its six text lines on the main thread,
 * then dismisses itself and invokes the AnalysisStarter. onCreate checks that the animation view
 * and the six text views exist, builds the binding and launches one coroutine in the dialog's own
 * scope. That coroutine highlights each line in turn for 3.5 s, restores it and pauses 0.5 s.
 * After the last line of the final cycle it calls dismiss and then the starter. Overriding dismiss
 * cancels the scope's Job, so a dismissal from elsewhere stops the sequence and the starter is not
 * reached.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import analysis.ui.AnalysisStarter
import app.binding.EnterNumberBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrAnimationDialog(private val context: Context, private val settings: AnalysisStarter) :
    Dialog(context) {
    private lateinit var binding: EnterNumberBinding
    /**
     * The main dispatcher keeps the text updates on the UI thread; this Job, not the activity,
     * bounds the animation's lifetime.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_qr_animation, null, false)
        // Each required view is looked up in turn; a missing one ends in the throw below
        var id = R.id.animationView
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) != null) {
            id = R.id.text1
            val text1 = ViewBindings.findChildViewById<TextView>(view, R.id.text1)
            if (text1 != null) {
                id = R.id.text2
                val text2 = ViewBindings.findChildViewById<TextView>(view, R.id.text2)
                if (text2 != null) {
                    id = R.id.text3
                    val text3 = ViewBindings.findChildViewById<TextView>(view, R.id.text3)
                    if (text3 != null) {
                        id = R.id.text4
                        val text4 = ViewBindings.findChildViewById<TextView>(view, R.id.text4)
                        if (text4 != null) {
                            id = R.id.text5
                            val text5 = ViewBindings.findChildViewById<TextView>(view, R.id.text5)
                            if (text5 != null) {
                                id = R.id.text6
                                val text6 = ViewBindings.findChildViewById<TextView>(view, R.id.text6)
                                if (text6 != null) {
                                    val layout = view as FrameLayout
                                    // Only the root and the six text views are kept; the Lottie
                                    // view is just checked for presence.
                                    binding = EnterNumberBinding(layout, text1, text2, text3, text4, text5, text6, 4)
                                    setContentView(layout)
                                    val window = window!!
                                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    // Full width, with height following the content.
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    setCancelable(false)

                                    // The order of this list is the order in which the lines are
                                    // highlighted, text1 first.
                                    val textViews = listOf(
                                        binding.text1,
                                        binding.text2,
                                        binding.text3,
                                        binding.text4,
                                        binding.text5,
                                        binding.text6
                                    )
                                    // Store initial text separately
                                    val initialTexts = textViews.map { it.text.toString() }

                                    // Configuration variables
                                    val maxCycles = 1 // Change this to how many times you want to cycle
                                    // With six lines and one cycle the sequence takes about 6 ×
                                    // (3500 + 500) = 24000 ms before the dialog closes.
                                    val initialDelay = 3500L
                                    val finalDelay = 500L

                                    scope.launch {
                                        for (cycle in 1..maxCycles) {
                                            for ((index, textView) in textViews.withIndex()) {
                                                // Active look: highlight colour and bold font; the
                                                // idle colour and normal font are put back below.
                                                textView.setTextColor(ContextCompat.getColor(context, R.color.qr_line_active))
                                                textView.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                                                // A line reading "Step" shows as "Step.." while
                                                // active, and the text saved earlier restores it.
                                                textView.text = "${initialTexts[index]}.."

                                                // delay suspends without blocking the UI. If dismiss
                                                // cancels the Job here, delay throws
                                                // CancellationException and the current line keeps
                                                // its active look.
                                                delay(initialDelay)

                                                textView.setTextColor(ContextCompat.getColor(context, R.color.qr_line_idle))
                                                textView.typeface = ResourcesCompat.getFont(context, R.font.roboto_normal)
                                                textView.text = initialTexts[index]

                                                delay(finalDelay)

                                                // Runs only after the last line; with maxCycles at
                                                // 1, the first pass both logs and finishes.
                                                if (index == textViews.size - 1) {
                                                    Log.d("QrDialog", "Completed cycle $cycle of $maxCycles")
                                                    if (cycle >= maxCycles) {
                                                        // dismiss cancels this coroutine's Job, but
                                                        // settings() still runs because nothing suspends
                                                        // between the two calls.
                                                        withContext(Dispatchers.Main) {
                                                            dismiss()
                                                            // The last stage: the final progress, then the chat list.
                                                            settings()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Restore the original texts once all cycles are done
                                        for ((index, textView) in textViews.withIndex()) {
                                            textView.text = initialTexts[index]
                                        }
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Cancellation covers both the coroutine's own dismiss and outside callers. Once cancelled,
     * the scope cannot launch again.
     */
    override fun dismiss() {
        scope.coroutineContext[Job]?.cancel()
        super.dismiss()
    }
}
