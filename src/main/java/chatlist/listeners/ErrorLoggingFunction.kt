/*
 * Callback chosen by kind. Kinds 2 and 3 cast the argument to a RevenueCat PurchasesError and log
 * it under different tags. The other kinds produce no visible effect.
 */
package chatlist.listeners

import android.util.Log
import com.revenuecat.purchases.PurchasesError

class ErrorLoggingFunction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> Unit
            // Casts to a nullable Long and discards the result, so any other argument type throws.
            1 -> (p1 as Long?) ?: 0L
            2 -> {
                val error = p1 as PurchasesError
                Log.d("BottomSheetDialogBoost", "setOnClickListener() called with: error = $error")
                Unit
            }
            3 -> {
                val error = p1 as PurchasesError
                Log.d("FetchPremiumPrices", "Error: $error")
                Unit
            }
            else -> Unit
        }
    }
}
