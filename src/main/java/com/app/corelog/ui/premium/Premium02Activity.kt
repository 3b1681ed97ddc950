/*
 * Shows a two-plan paywall: it binds its views by hand, fills a horizontally snapping list with
 * plans built from two remotely configured package ids and their texts, and restyles the plan
 * labels and a highlight overlay to match the snapped plan. Control flows from onCreate into
 * filterOfferings, whose callback fills the adapter and picks the first plan to show. After that,
 * the scroll listener calls onRecyclerViewPositionChanged, which updates selectedPackageId and the
 * colors. Remote config also decides whether the close button shows and whether leaving opens
 * SpecialOfferActivity.
 */
package com.app.corelog.ui.premium

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.R
import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity
import app.adapters.PlanAdapter
import app.databinding.PanelBinding
import dispatch.CallbackDispatcher
import listeners.InitialPlanListener
import app.paywall.ColorScheme
import paywall.PaywallBackCallback
import app.paywall.Premium02ClickListener
import app.paywall.PurchaseActivity
import app.pricing.PlanData
import app.remoteconfig.RemoteConfigLoader
import app.repository.RepositoryResultHandler
import scroll.ScrollMode
import scroll.SnapScrollListener
import tasks.ViewTask
import analysis.ui.PremiumCountdownTimer

class Premium02Activity : PurchaseActivity() {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: PanelBinding
    /**
     * Changed by applyColorScheme and by the initial selection in the offerings callback.
     */
    var colorScheme = ColorScheme.COLORBLACK
    lateinit var recyclerViewAdapter: PlanAdapter
    /**
     * Stays empty until the first snap change; a position with no item keeps the previous id.
     */
    var selectedPackageId = ""

    /**
     * Registered with the back dispatcher near the end of onCreate, tied to this activity's
     * lifecycle.
     */
    val backPressedCallback = PaywallBackCallback(this, 1)

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the views by hand; the first missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_premium02, null, false)
        // Set just before each lookup, so it names the view that was missing when the block gives
        // up.
        var missingId = R.id.animationView
        // The run block returns null at the first missing view, and the elvis below turns that
        // null into an exception naming that view's resource.
        binding = run {
            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) ?: return@run null
            missingId = R.id.ivPremiumClose
            val headerView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPremiumClose) ?: return@run null
            missingId = R.id.planLayout2
            val bodyView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.planLayout2) ?: return@run null
            missingId = R.id.planLayout1
            val footerView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.planLayout1) ?: return@run null
            // The layout's root must be a FrameLayout, or this cast throws.
            val root = view as FrameLayout
            missingId = R.id.recyclerView
            val actionView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: return@run null
            missingId = R.id.tvPrivacy
            val sideView = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrivacy) ?: return@run null
            missingId = R.id.tvTerms
            val topView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTerms) ?: return@run null
            missingId = R.id.toolbar
            // The toolbar and divider must exist but are not kept in the binding.
            ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run null
            missingId = R.id.planDivider
            ViewBindings.findChildViewById<View>(view, R.id.planDivider) ?: return@run null
            missingId = R.id.planHighlight
            val overlayView = ViewBindings.findChildViewById<View>(view, R.id.planHighlight) ?: return@run null
            missingId = R.id.tvPlanOption1
            val centerView = ViewBindings.findChildViewById<TextView>(view, R.id.tvPlanOption1) ?: return@run null
            missingId = R.id.tvPlanOption2
            val bottomView = ViewBindings.findChildViewById<TextView>(view, R.id.tvPlanOption2) ?: return@run null
            // Field names differ from the ids: headerView is ivPremiumClose, sideView tvPrivacy,
            // topView tvTerms, bodyView planLayout2, footerView planLayout1, centerView
            // tvPlanOption1, bottomView tvPlanOption2, overlayView planHighlight.
            PanelBinding(
                root, headerView, bodyView, footerView, actionView,
                sideView, topView, overlayView, centerView, bottomView
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )

        // Must run before the offerings callback, which reads the lateinit recyclerViewAdapter.
        setupAdapter()
        enableEdgeToEdge()

        // Initialize button click listeners
        binding.headerView.setOnClickListener(Premium02ClickListener(this, 0))
        binding.sideView.setOnClickListener(Premium02ClickListener(this, 1))
        binding.topView.setOnClickListener(Premium02ClickListener(this, 2))
        binding.footerView.setOnClickListener(Premium02ClickListener(this, 3))
        binding.bodyView.setOnClickListener(Premium02ClickListener(this, 4))

        // Resolve the two configured package ids into plan entries
        filterOfferings(
            listOf(
                RemoteConfigLoader.loadRemoteConfig()!!.packageId1,
                RemoteConfigLoader.loadRemoteConfig()!!.packageId2
            )
        ) { offerings ->


        (binding.actionView as RecyclerView).adapter = recyclerViewAdapter

        // With a horizontal layout, the PagerSnapHelper below shows one plan per page.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding.actionView as RecyclerView).layoutManager = layoutManager
        val premiumTextMapping = RemoteConfigLoader.loadRemoteConfig()?.premium02TextData
        // Text entry i pairs with offering i, and entries without an offering are dropped; for
        // example, three text entries and two offerings give two plans.
        val preconfiguredPlans = premiumTextMapping?.mapIndexedNotNull { index, plan ->
            val offering = offerings.getOrNull(index)

            offering?.let {
                PlanData(
                    name = when(index) {
                        // Uses the config text if present, otherwise the bundled plan name.
                        0 -> RemoteConfigLoader.loadRemoteConfig()?.packageId1Text ?: getString(R.string.planNameBestValue)
                        1 -> RemoteConfigLoader.loadRemoteConfig()?.packageId2Text ?: getString(R.string.planNameMonthlyFlex)
                        else -> ""
                    },
                    packageId = it.packageId,
                    price = it.price,
                    duration = it.detail,
                    title = plan.title,
                    subTitle1 = plan.subTitle1,
                    subTitle2 = plan.subTitle2,
                    subTitle3 = plan.subTitle3,
                    subTitle4 = plan.subTitle4,
                    subTitle5 = plan.subTitle5
                )
            }
        }
        // Throws if the config has no premium02TextData.
        recyclerViewAdapter.items = ArrayList(preconfiguredPlans!!)
        recyclerViewAdapter.notifyDataSetChanged()

        // Replaces the InitialPlanListener set in setupAdapter.
        recyclerViewAdapter.listener = RepositoryResultHandler(this, 7)

        // Only 0 selects the first plan; any other value, null included, selects the second.
        when (RemoteConfigLoader.loadRemoteConfig()?.selectedPackage) {
            0 -> {
                (binding.actionView as RecyclerView).smoothScrollToPosition(0)
                val selectedSlot = ColorScheme.COLORLIGHT
                colorScheme = selectedSlot
                applyColorScheme(selectedSlot)
                animateBackgroundToStart()
            }
            else -> {
                (binding.actionView as RecyclerView).smoothScrollToPosition(1)
                val selectedSlot = ColorScheme.COLORBLACK
                applyColorScheme(selectedSlot)
                colorScheme = selectedSlot
                postBackgroundUpdate()
                // This runs right away, before the task posted just above runs on the overlay.
                binding.overlayView.translationX = 0f
            }
        }
        }

        when {
            (RemoteConfigLoader.loadRemoteConfig()!!.close == 1) -> {
                PremiumCountdownTimer(this, 2).start()
            }

            (RemoteConfigLoader.loadRemoteConfig()!!.close == 0) -> {
                binding.headerView.visibility = View.VISIBLE
            }

            else -> binding.headerView.visibility = View.GONE
        }

        // Attached before the scroll listener, which is given this helper.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.actionView as RecyclerView)

        (binding.actionView as RecyclerView).addOnScrollListener(
            SnapScrollListener(
                snapHelper = snapHelper,
                mode = ScrollMode.NOTIFY_ON_SCROLL,
                onPositionChanged = ::onRecyclerViewPositionChanged
            )
        )

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setContentView(binding.root)
        // Content draws behind the system bars, whose icons are set to the light style used on
        // dark backgrounds.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetController.isAppearanceLightStatusBars = false
        windowInsetController.isAppearanceLightNavigationBars = false

        // Window insets for the root go to this dispatcher.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(14))
    }

    /**
     * Updates the colors and the overlay when the snapped plan changes, and makes it the plan the
     * button buys.
     */
    fun onRecyclerViewPositionChanged(position: Int) {
        // The snapped plan is the one its button buys.
        selectedPackageId = recyclerViewAdapter.items.getOrNull(position)?.packageId ?: selectedPackageId
        // Called on every reported position, even when the id did not change.
        fetchOfferingForPackage(selectedPackageId)
        // Position 0 gets the light scheme and an animated return to start; any other position
        // gets the dark scheme and the posted task.
        if (position == 0) {
            applyColorScheme(ColorScheme.COLORLIGHT)
            animateBackgroundToStart()
        } else {
            applyColorScheme(ColorScheme.COLORBLACK)
            postBackgroundUpdate()
        }
    }

    /**
     * Posts a task on the overlay view.
     */
    fun postBackgroundUpdate() {
        // The task runs after the overlay's next layout pass, not immediately.
        binding.overlayView.post(ViewTask(this, 5))
    }

    /**
     * Animates the overlay view back to its start position.
     */
    fun animateBackgroundToStart() {
        // Takes 250 ms, from wherever the overlay currently sits.
        binding.overlayView.animate().translationX(0f)
            .setDuration(250L)
            .start()
    }

    /**
     * Handles the back navigation based on the remote configuration settings.
     * It determines whether to finish the activity or start the SpecialOfferActivity.
     */
    fun handleBackNavigation() {
        // Only specialLog 1 can open the special offer; 0 and every other value just close this
        // screen.
        when (RemoteConfigLoader.loadRemoteConfig()!!.specialLog) {
            0 -> finish()
            1 -> {
                val sharedPreferences =
                    getSharedPreferences("special_offer", MODE_PRIVATE)
                // Stays -1 when no start time has been saved, and then the offer is shown.
                val offerStartTime =
                    sharedPreferences.getLong("offer_start_time", -1L)
                // The offer is skipped only once more than 600000 ms have passed; at exactly
                // 600000 ms it is still shown.
                if (offerStartTime != -1L && (System.currentTimeMillis() - offerStartTime) > 600000L) {
                    finish()
                } else {
                    // Started before finish so the offer screen replaces this one.
                    startActivity(Intent(this, SpecialOfferActivity::class.java))
                    finish()
                }
            }
            else -> finish()
        }
    }

    /**
     * A plan's button: fetches the offering for the selected package id, as the sibling
     * paywalls do before buying.
     */
    fun fetchOffering(packageId: String) = fetchOfferingForPackage(packageId)

    /**
     * A plan's button: buys the selected package.
     */
    fun purchase(packageId: String) = purchasePackage(packageId)

    /**
     * Sets up the RecyclerView adapter.
     */
    private fun setupAdapter() {
        val adapter = PlanAdapter()
        // Starts empty; the offerings callback fills it and then notifies the adapter.
        adapter.items = ArrayList()
        adapter.listener = InitialPlanListener(4)
        recyclerViewAdapter = adapter
    }

    fun applyColorScheme(colorScheme: ColorScheme) {
        this.colorScheme = colorScheme
        val backgroundDrawable =
            ContextCompat.getDrawable(this, R.drawable.gradient_background_option)?.mutate()

        when (colorScheme) {

            // Dark scheme: option 2 text gets ty_color2 and option 1 white; the light scheme swaps
            // the two colors.
            ColorScheme.COLORBLACK -> {
                (binding.bottomView as TextView).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.ty_color2
                    )
                )
                (binding.centerView as TextView).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.white
                    )
                )
            }

            ColorScheme.COLORLIGHT -> {
                (binding.bottomView as TextView).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.white
                    )
                )
                (binding.centerView as TextView).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.ty_color2
                    )
                )
            }
        }

        // The tint is white whichever scheme is chosen; only the text colors depend on it.
        val baseColor = Color.parseColor("#FFFFFF")
        backgroundDrawable?.setTint(baseColor)
        binding.overlayView.background = backgroundDrawable
    }

}
