/*
 * Shows a two-plan subscription paywall built on PurchaseActivity. onCreate looks up every
 * required view by ID and builds an ItemCardBinding. It then reads RemoteConfigLoader to pick the
 * plan that starts selected, highlights it through selectPlan, requests its offering and records
 * its package ID in selectedCode. Next it asks filterOfferings for both package IDs, writes each
 * returned price with its configured label into the two price views, and gives six views their own
 * Premium00ClickListener. selectPlan maps a plan index, 0 or 1, to card fill, stroke and plan
 * icons.
 */
package com.app.corelog.ui.premium

import app.databinding.ItemCardBinding
import app.paywall.Premium00ClickListener
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import dispatch.CallbackDispatcher

class Premium00Activity : PurchaseActivity() {

    /**
     * Assigned only after every lookup succeeds; selectPlan and the offerings callback both read
     * it, so neither may run before that point.
     */
    lateinit var binding: ItemCardBinding
    /**
     * Holds the package ID of the plan chosen at startup; onCreate sets it right after calling
     * fetchOfferingForPackage with that same ID.
     */
    var selectedCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val view = layoutInflater.inflate(R.layout.activity_premium00, null, false)
        // Look up the required views; the first missing one is reported by its ID
        var missingId = R.id.animationView
        // The animation view is only checked for presence and is not kept in the binding;
        // txtFeature1 to txtFeature4 and the toolbar below are handled the same way.
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) != null) {
            missingId = R.id.btnClose
            val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.btnClose)
            if (iconView != null) {
                missingId = R.id.btnContinue
                val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
                if (actionButton != null) {
                    missingId = R.id.ivPlan1
                    val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlan1)
                    if (thumbnail != null) {
                        missingId = R.id.ivPlan2
                        val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlan2)
                        if (badge != null) {
                            // The cast sits between lookups, so a root that is not a LinearLayout
                            // throws ClassCastException before the price views are checked.
                            val rootLayout = view as LinearLayout
                            missingId = R.id.planPrice1
                            // titleText holds the view with ID planPrice1 and later receives the
                            // first plan's price; subtitleText likewise holds planPrice2.
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.planPrice1)
                            if (titleText != null) {
                                missingId = R.id.planPrice2
                                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.planPrice2)
                                if (subtitleText != null) {
                                    missingId = R.id.subscriptionCard1
                                    val cardPrimary = ViewBindings.findChildViewById<MaterialCardView>(
                                        view, R.id.subscriptionCard1
                                    )
                                    if (cardPrimary != null) {
                                        missingId = R.id.subscriptionCard2
                                        val cardSecondary = ViewBindings.findChildViewById<MaterialCardView>(
                                            view, R.id.subscriptionCard2
                                        )
                                        if (cardSecondary != null) {
                                            missingId = R.id.tvRestore
                                            // priceText is bound to tvRestore and detailText to
                                            // tvTerms; the click listeners below reach those views
                                            // through these names.
                                            val priceText = ViewBindings.findChildViewById<TextView>(view, R.id.tvRestore)
                                            if (priceText != null) {
                                                missingId = R.id.tvTerms
                                                val detailText = ViewBindings.findChildViewById<TextView>(view, R.id.tvTerms)
                                                if (detailText != null) {
                                                    missingId = R.id.txtFeature1
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.txtFeature1) != null) {
                                                        missingId = R.id.txtFeature2
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.txtFeature2) != null) {
                                                            missingId = R.id.txtFeature3
                                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.txtFeature3) != null) {
                                                                missingId = R.id.txtFeature4
                                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.txtFeature4) != null) {
                                                                    missingId = R.id.toolbar
                                                                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                                                        binding = ItemCardBinding(
                                                                            rootLayout, iconView, actionButton,
                                                                            thumbnail, badge, titleText,
                                                                            subtitleText, cardPrimary,
                                                                            cardSecondary, priceText, detailText
                                                                        )

                                                                        // The callback below reads its result by position,
                                                                        // putting index 0 into titleText and index 1 into
                                                                        // subtitleText, so this list's order pairs each
                                                                        // package with a price view.
                                                                        val packageIds = listOf(
                                                                            RemoteConfigLoader.loadRemoteConfig()!!.packageId1,
                                                                            RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                                                                        )

                                                                        // Only a selectedPackage of exactly 0 starts on the
                                                                        // first plan; any other value, for example 1 or 2,
                                                                        // starts on the second. In each branch,
                                                                        // highlighting, the offering request and
                                                                        // selectedCode all use the same plan.
                                                                        if (RemoteConfigLoader.loadRemoteConfig()?.selectedPackage == 0) {
                                                                            selectPlan(0)
                                                                            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
                                                                            selectedCode = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
                                                                        } else {
                                                                            selectPlan(1)
                                                                            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
                                                                            selectedCode = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                                                                        }

                                                                        // Each price is filled on its own: if fewer than two
                                                                        // offerings come back, getOrNull yields null for the
                                                                        // absent index and that price view keeps whatever
                                                                        // text it already has.
                                                                        filterOfferings(packageIds) { offerings ->
                                                                        offerings.getOrNull(0)?.let {
                                                                            // The text is the offering price, a slash and a
                                                                            // space, then the remote label; for example, price
                                                                            // "4.99" and label "month" give "4.99/ month".
                                                                            binding.titleText.text = it.price + "/ " + RemoteConfigLoader.loadRemoteConfig()
                                                                                ?.packageId1Text
                                                                        }
                                                                        offerings.getOrNull(1)?.let {
                                                                            binding.subtitleText.text = it.price + "/ " + RemoteConfigLoader.loadRemoteConfig()
                                                                                ?.packageId2Text
                                                                        }
                                                                        }

                                                                        // Each of the six views gets its own listener with a
                                                                        // distinct integer: close icon 0, tvRestore 1,
                                                                        // tvTerms 2, continue button 3, first card 4, second
                                                                        // card 5.
                                                                        binding.iconView.setOnClickListener(Premium00ClickListener(this, 0))
                                                                        binding.priceText.setOnClickListener(Premium00ClickListener(this, 1))
                                                                        binding.detailText.setOnClickListener(Premium00ClickListener(this, 2))
                                                                        binding.actionButton.setOnClickListener(Premium00ClickListener(this, 3))
                                                                        binding.cardPrimary.setOnClickListener(Premium00ClickListener(this, 4))
                                                                        binding.cardSecondary.setOnClickListener(Premium00ClickListener(this, 5))

                                                                        // Content is set only after the binding, the initial
                                                                        // plan state and the listeners are ready, so the
                                                                        // screen first appears with its plan already
                                                                        // highlighted.
                                                                        setContentView(binding.root)
                                                                        enableEdgeToEdge()
                                                                        WindowCompat.setDecorFitsSystemWindows(window, false)
                                                                        val insetsController = WindowCompat.getInsetsController(
                                                                            window, window.decorView
                                                                        )
                                                                        insetsController.isAppearanceLightStatusBars = false
                                                                        insetsController.isAppearanceLightNavigationBars = false
                                                                        // Because decor fitting is disabled above, the root
                                                                        // receives the system bar insets through this
                                                                        // dispatcher instead of the window fitting them.
                                                                        ViewCompat.setOnApplyWindowInsetsListener(
                                                                            binding.root,
                                                                            CallbackDispatcher(12)
                                                                        )
                                                                        return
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
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup failed; missingId was set just before that lookup, so it names
        // the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * For the selected plan the icon becomes ic_password, and for the other plan ic_main_lock.
     */
    fun selectPlan(selected: Int) {
        binding.thumbnail.setImageResource(
            if (selected == 0) R.drawable.ic_password
            else R.drawable.ic_main_lock
        )

        // This is tested against 1 rather than as the opposite of the first check, so an index
        // other than 0 or 1 leaves both icons as ic_main_lock.
        binding.badge.setImageResource(
            if (selected == 1) R.drawable.ic_password
            else R.drawable.ic_main_lock
        )

        // Pairs each card with its plan index. For selected 1, cardSecondary gets the state_active
        // fill and the stroke color while cardPrimary turns transparent on both. Any other index
        // makes both cards transparent.
        listOf(
            binding.cardPrimary to 0,
            binding.cardSecondary to 1
        ).forEach { (view, index) ->
            view.setCardBackgroundColor(
                ContextCompat.getColor(this, if (index == selected) R.color.state_active else android.R.color.transparent)
            )
            // The stroke is cleared as well as the fill, so the unselected card shows no outline.
            view.strokeColor =
                ContextCompat.getColor(this, if (index == selected) R.color.stroke else android.R.color.transparent)
        }
    }
}
