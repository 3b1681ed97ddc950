/*
 * Forwards a plan row click to the adapter's listener function along with that row's plan. The
 * clicked view itself plays no part.
 */
package ui

import android.view.View
import app.adapters.PlanAdapter
import app.pricing.PlanData

/**
 * Click on a plan's button: hands the plan to the adapter's listener. kind is the control's slot
 * in the plan row.
 */
class PlanClickListener(
    private val adapter: PlanAdapter,
    private val item: PlanData,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.listener(item)
    }
}
