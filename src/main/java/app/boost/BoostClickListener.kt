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
        // Action 0 closes the dialog. Any other value starts a purchase of the dialog's
        // packageType.
        when (this.action) {
            0 -> {
                this.dialog.dismiss()
                return
            }
            else -> {
                val boostDialogFragment = this.dialog

                val sharedInstance = Purchases.sharedInstance
                val requireActivity = boostDialogFragment.requireActivity()
                // packageType is lateinit, so it must be set before the boost button is tapped or
                // this read throws.
                val builder = PurchaseParams.Builder(requireActivity, boostDialogFragment.packageType)
                val build = builder.build()
                sharedInstance.purchaseWith(build, PurchaseErrorLogger(), PurchaseResultHandler(boostDialogFragment, 0))
                return
            }
        }
    }
}
