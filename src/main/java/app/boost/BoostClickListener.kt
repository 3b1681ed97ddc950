/*
 * Handles both buttons of the boost bottom sheet. Action 0 closes the sheet. Any other value
 * starts a store purchase of the sheet's current package, sending failures to PurchaseErrorLogger
 * and success to PurchaseResultHandler in mode 0.
 */
package app.boost

import android.view.View
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith

class BoostClickListener(
    val dialog: BoostDialogFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                this.dialog.dismiss()
                return
            }
            else -> {
                val boostDialogFragment = this.dialog

                val sharedInstance = Purchases.sharedInstance
                val requireActivity = boostDialogFragment.requireActivity()
                // A tap before the offerings have set packageType does nothing.
                val builder = PurchaseParams.Builder(requireActivity, boostDialogFragment.packageType ?: return)
                val build = builder.build()
                // Mode 0 makes the handler treat its owner as this sheet and the result as a
                // completed boost purchase.
                sharedInstance.purchaseWith(build, PurchaseErrorLogger(), PurchaseResultHandler(boostDialogFragment, 0))
                return
            }
        }
    }
}
