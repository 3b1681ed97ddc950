/*
 * Serves as the error callback of the boost purchase, logging a user cancellation at debug level
 * and any other failure at error level with the SDK error code.
 */
package app.boost

import android.util.Log
import com.revenuecat.purchases.PurchasesError

class PurchaseErrorLogger : (PurchasesError, Boolean) -> Unit {
    override fun invoke(purchasesError: PurchasesError, userCancelled: Boolean) {
        if (userCancelled) {
            Log.d("BottomSheetDialogBoost", "Kullanıcı satın alma işlemi sırasında iptal etti.")
        } else {
            Log.e("BottomSheetDialogBoost", "Satın alma işlemi sırasında hata oluştu: " + purchasesError.code)
        }
    }
}
