/*
 * Shows the boost offer as a bottom sheet. onCreateView inflates and checks the layout, wires the
 * close and buy buttons to BoostClickListener, labels the buy button from remote config and asks
 * the purchases SDK for offerings with the configured boost id. The buy listener reads
 * packageType, and the success handler reads boostListener and dismisses the sheet. Both therefore
 * depend on this fragment staying attached to a host that implements BoostCallback.
 */
package app.boost

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.codec.CountryCodeBinding
import app.remoteconfig.RemoteConfigLoader
import app.repository.ResultHandler
import boost.BoostCallback
import chatlist.listeners.ErrorLoggingFunction
import com.app.corelog.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import timer.TimerState
import timer.TimerStatus
import timer.TimerType

/**
 * A bottom sheet offering a boost purchase. boostListener is the hosting activity, which the
 * purchase handler casts to UserChatListBlackActivity; reading it from the host lets the system
 * recreate the sheet with its no-argument constructor.
 */
class BoostDialogFragment : BottomSheetDialogFragment() {
    /**
     * Cast on every read, so it throws if the fragment is detached or the host does not implement
     * BoostCallback.
     */
    val boostListener: BoostCallback
        get() = requireActivity() as BoostCallback
    /**
     * Stays null until assigned from outside; while it is null the buy button does nothing.
     */
    var packageType: Package? = null
    /**
     * Assigned only in onCreateView, so reading it before then throws.
     */
    lateinit var binding: CountryCodeBinding

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * The show listener clears the default background of the sheet container once the dialog
     * appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        onCreateDialog.setOnShowListener(BottomSheetTransparentListener())
        return onCreateDialog
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.boost_dialog_layout, viewGroup, false)
        // missingId moves forward before each lookup, so the exception below names the first
        // required view that was absent, e.g. R.id.btn_post when only the close icon exists.
        var missingId = R.id.close
        val imageView = ViewBindings.findChildViewById<ImageView>(inflate, R.id.close)
        if (imageView != null) {
            missingId = R.id.btn_post
            val materialButton = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.btn_post)
            if (materialButton != null) {
                missingId = R.id.boostView
                val textView = ViewBindings.findChildViewById<TextView>(inflate, R.id.boostView)
                if (textView != null) {
                    missingId = R.id.purchase_cont
                    // purchase_cont and postTitle are only checked for presence; they are not
                    // passed to the binding.
                    if (ViewBindings.findChildViewById<TextView>(inflate, R.id.purchase_cont) != null) {
                        missingId = R.id.postTitle
                        if (ViewBindings.findChildViewById<TextView>(inflate, R.id.postTitle) != null) {
                            this.binding = CountryCodeBinding(inflate as LinearLayout, imageView, materialButton, textView, 9)
                            val context = requireContext()
                            // Builds the initial timer setup; none of the results are kept
                            context.getSharedPreferences("TimerPrefs", Context.MODE_PRIVATE)
                            CoroutineScope(Dispatchers.Main + SupervisorJob())
                            MutableStateFlow(TimerState(TimerStatus.NOT_STARTED, 0L, TimerType.INITIAL, context.getString(R.string.purchase_desc_txt), context.getString(R.string.purchase_title_txt), context.getString(R.string.purchase_button_cont), true, 0))

                            val boostClickListener = BoostClickListener(this, 0)
                            (binding.close as ImageView).setOnClickListener(boostClickListener)
                            val boostClickListener2 = BoostClickListener(this, 1)
                            (binding.boostButton as MaterialButton).setOnClickListener(boostClickListener2)

                            // Both reads use !!, so a remote config that has not loaded makes view
                            // creation throw.
                            val remoteConfig = RemoteConfigLoader.loadRemoteConfig()!!
                            (this.binding.boostButton as MaterialButton).text = remoteConfig.boostButton

                            val boostId = RemoteConfigLoader.loadRemoteConfig()!!.boostId
                            // The offerings request is asynchronous, and its results arrive in
                            // ErrorLoggingFunction or ResultHandler after the view has been
                            // returned.
                            Purchases.sharedInstance.getOfferingsWith(ErrorLoggingFunction(2), ResultHandler(1, this, boostId))
                            return this.binding.root as LinearLayout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }
}
