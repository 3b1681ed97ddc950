package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.LabelBinding
import com.app.corelog.R

/**
 * Adapter for a scrolling text ticker that cycles through its labels
 * by looping over the content with the modulo operator.
 */
class LabelAdapter(
    // Items whose count sets the length of the cycle
    var items: ArrayList<Any?> = ArrayList(),
    // Labels shown by the ticker
    var labels: ArrayList<String> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binds label text to each view in the ticker.
     * Uses modulo operator to cycle through items continuously.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // items must not be empty, since position % 0 throws ArithmeticException.
        holder as LabelViewHolder

        // Use modulo to cycle through items
        // This means position 100 with 5 items will display the same as position 0,5,10,15...
        labels[position % items.size].let {
            holder.binding.label.text = it
        }
    }

    /**
     * Creates and returns a new ViewHolder for the ticker items.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_label, parent, false)
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabel)
        if (label == null) {
            val message = "Missing required view with ID: " + view.resources.getResourceName(R.id.tvLabel)
            // The message shows the resource name of the missing view.
            throw NullPointerException(message)
        }
        // The root of the inflated layout must be a FrameLayout, or this throws
        // ClassCastException.
        val layout = view as FrameLayout
        val binding = LabelBinding()
        binding.root = layout
        binding.label = label
        return LabelViewHolder(binding)
    }

    /**
     * Returns the number of labels.
     */
    override fun getItemCount(): Int {
        // The row count comes from labels, while the index above wraps by items.size.
        return labels.size
    }
}
