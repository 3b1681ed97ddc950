/*
 * Handles taps on the special-offer screen by choosing an action from the mode given at
 * construction, so one class serves every button on that screen.
 */
package dispatch

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.app.corelog.R
import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity

/**
 * Mode 0 and any unlisted mode close the screen. Modes 1 and 2 open the policy pages, and mode 3
 * buys the offer.
 */
class SpecialOfferClickListener(
val activity: SpecialOfferActivity,
val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val offerActivity = activity
        when (mode) {
            0 -> {
                offerActivity.finish()
            }
            1 -> {
                // Starting a viewer can throw, for example ActivityNotFoundException when no app
                // handles the link. The error is printed and a short toast is shown instead of the
                // app crashing.
                try {
                    offerActivity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/privacy"))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        offerActivity,
                        offerActivity.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Same handling as mode 1, but this branch opens the terms page.
            2 -> {
                try {
                    offerActivity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/terms"))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        offerActivity,
                        offerActivity.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            3 -> {
                // The offering is fetched before the purchase, as on the paywalls' buy buttons.
                offerActivity.fetchOfferingForPackage(offerActivity.offerKey)
                offerActivity.purchasePackage(offerActivity.offerKey)
            }
            else -> {
                offerActivity.finish()
            }
        }
    }
}
