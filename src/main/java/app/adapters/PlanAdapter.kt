/*
 * Displays one row per PlanData in items using the item_plan layout. onCreateViewHolder inflates
 * the row, looks up ten child views in a fixed order and packs nine of them, with the root
 * FrameLayout, into a PanelBinding held by a PlanViewHolder that also keeps this adapter.
 * onBindViewHolder reads the remote config on every bind to style and label the header button. It
 * copies the plan's title, subtitles, price, duration and name into the text views, and attaches a
 * PlanClickListener built from the holder's adapter and the item.
 */
package app.adapters

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.corelog.R
import com.google.android.material.button.MaterialButton
import app.databinding.PanelBinding
import app.remoteconfig.RemoteConfigLoader
import ui.PlanClickListener
import app.pricing.PlanData

/**
 * Adapter for displaying subscription plan information in a RecyclerView.
 * Handles selection events through the plan's button.
 */
class PlanAdapter(
    // List of subscription plans to display
    var items: ArrayList<PlanData> = ArrayList(),
    // Listener for plan selection events, used by the click handler
    var listener: (PlanData) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binds data to the view holder at the specified position.
     * Configures the UI elements and click handler for each subscription plan.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is below getItemCount, which returns items.size.
        val item = items[position]
        // This may be null; the color reads below fall back to defaults when it is.
        val remote = RemoteConfigLoader.loadRemoteConfig()

        // Every holder comes from onCreateViewHolder, which only returns PlanViewHolder, so this
        // cast holds.
        holder as PlanViewHolder
        with(holder.binding) {
            with(headerView as MaterialButton) {
                // With no config the button is white; for textColor only the value 1 selects white
                // text, so the default 0 or any other number gives black.
                val backgroundColor: String = remote?.premiumButtonBg ?: "#FFFFFF"
                val textColor: Int = remote?.premiumButtonTextColor ?: 0
                // Color.parseColor throws IllegalArgumentException on a string it cannot read;
                // since setBackgroundColor comes first, a bad value such as "#12" also skips the
                // text color, and only a log line records it.
                try {
                    setBackgroundColor(Color.parseColor(backgroundColor))
                    setTextColor(if (textColor == 1) Color.WHITE else Color.BLACK)
                } catch (e: IllegalArgumentException) {
                    Log.e("ButtonColorError", "Invalid color format: $backgroundColor")
                }
            }

            // Populate UI with plan details
            (bodyView as TextView).text = item.title
            (actionView as TextView).text = item.subTitle1
            (centerView as TextView).text = item.subTitle2
            (footerView as TextView).text = item.subTitle3
            (bottomView as TextView).text = item.subTitle4
            (overlayView as TextView).text = item.subTitle5
            // This second config read has no fallback, so loadRemoteConfig must return non-null
            // here.
            headerView.text = RemoteConfigLoader.loadRemoteConfig()!!.premiumButton
            // Format price and billing period (e.g. "$9.99/ monthly")
            (sideView as TextView).text = "${item.price}/ ${item.duration}"

            (topView as TextView).text = item.name
            // Configure selection click handler
            headerView.setOnClickListener(PlanClickListener(holder.adapter, item, 1))
        }
    }

    /**
     * Creates and returns a new ViewHolder instance for subscription plans.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false)
        // Each child view is looked up in turn; the first missing one is reported by its ID
        var missingId = R.id.btnContinue
        // Each found view moves missingId to the next ID before that lookup; if btnContinue and
        // tvAmount exist but tvPrice does not, the chain stops with missingId set to tvPrice and
        // falls through to the throw.
        val premiumButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
        if (premiumButton != null) {
            missingId = R.id.tvAmount
            val amount = ViewBindings.findChildViewById<TextView>(view, R.id.tvAmount)
            if (amount != null) {
                missingId = R.id.tvPrice
                val planDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrice)
                if (planDescription != null) {
                    missingId = R.id.tvPlanHeader
                    // tvPlanHeader must exist, but its view is not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvPlanHeader) != null) {
                        missingId = R.id.tvDetails
                        val textDetails = ViewBindings.findChildViewById<TextView>(view, R.id.tvDetails)
                        if (textDetails != null) {
                            missingId = R.id.tvDuration
                            val textDuration = ViewBindings.findChildViewById<TextView>(view, R.id.tvDuration)
                            if (textDuration != null) {
                                missingId = R.id.tvMinute
                                val textMinute = ViewBindings.findChildViewById<TextView>(view, R.id.tvMinute)
                                if (textMinute != null) {
                                    missingId = R.id.tvPlanSubtitle
                                    val textSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvPlanSubtitle)
                                    if (textSubtitle != null) {
                                        missingId = R.id.tvPlanTitle
                                        val textTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvPlanTitle)
                                        if (textTitle != null) {
                                            missingId = R.id.tvLabel
                                            val textValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabel)
                                            if (textValue != null) {
                                                // The inflated root must be a FrameLayout or this
                                                // cast throws ClassCastException.
                                                val binding = PanelBinding(
                                                    view as FrameLayout, premiumButton, amount, planDescription,
                                                    textDetails, textDuration, textMinute, textSubtitle, textTitle,
                                                    textValue
                                                )
                                                // The holder keeps this adapter so onBindViewHolder
                                                // can hand holder.adapter to the click listener.
                                                return PlanViewHolder(this, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the first ID that was not
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns the total number of subscription plans to display.
     */
    override fun getItemCount(): Int {
        // One row per plan in items.
        return items.size
    }
}
