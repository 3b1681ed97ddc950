/*
 * Shows a time-limited special offer screen that closes itself once ten minutes have passed since
 * it was first opened, using a start time stored in the "special_offer" preferences. onCreate
 * binds the views, checks or records that start time, fills the texts, button colour, close icon
 * and price from the remote config, and starts a countdown on the time left. A horizontal list of
 * labels, repeated 100 times, is scrolled by a runnable that reposts itself on a main-thread
 * handler; onPause stops that chain through isResumed, and onResume clears the handler and starts
 * a fresh one. Purchase and restore go through the PurchaseActivity helpers and the purchases SDK.
 */
package com.app.corelog.ui.premium.specialOffer

import app.adapters.LabelAdapter
import dispatch.SpecialOfferCountdownTimer
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.databinding.SheetBinding
import kotlin.math.max
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import app.repository.RepositoryResultHandler
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class SpecialOfferActivity : PurchaseActivity() {
    var offerKey: String = ""
    /**
     * 10 * 60 * 1000 = 600,000 ms, ten minutes; both the early exit in onCreate and the remaining
     * time given to the countdown are measured against it.
     */
    private val offerDurationMillis = 10 * 60 * 1000L
    /**
     * onCreate sets items to the labels from the remote config and labels to those same labels
     * repeated 100 times, and the list scrolls over the repeated copy.
     */
    val adapter = LabelAdapter().apply {
        items = ArrayList()
        labels = ArrayList()
    }
    /**
     * Runs the auto-scroll chain on the UI thread; onResume and onDestroy remove everything queued
     * on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts as true so that the chain posted in onCreate runs before the first onResume; each
     * tick checks it, and once it is false the runnable stops reposting itself.
     */
    private var isResumed = true

    val slotCount = 6
    val scrollDelayMillis = 50L
    /**
     * Both timers are kept in fields so that onDestroy can cancel them and they never touch the
     * views after the screen is gone.
     */
    private var offerTimer: CountDownTimer? = null
    private var closeTimer: CountDownTimer? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: SheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Bind the layout, failing on the first required view that is missing
        val root = layoutInflater.inflate(R.layout.activity_special_offer, null, false)
        // Throws on the first missing view and names the resource in the message, so a layout
        // change fails at once instead of failing later on a null view.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // This view is looked up only to check that it exists; it is not passed to the binding.
        ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.animationView) ?: missing(R.id.animationView)
        val imageView = ViewBindings.findChildViewById<ImageView>(root, R.id.ivClose) ?: missing(R.id.ivClose)
        val materialButton =
            ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnContinue) ?: missing(R.id.btnContinue)
        val firstText = ViewBindings.findChildViewById<TextView>(root, R.id.tvRestorePurchase) ?: missing(R.id.tvRestorePurchase)
        // The inflated root is used both as the binding's root and as the content view.
        val layout = root as FrameLayout
        val secondText = ViewBindings.findChildViewById<TextView>(root, R.id.tvOfferSubtitle) ?: missing(R.id.tvOfferSubtitle)
        val thirdText = ViewBindings.findChildViewById<TextView>(root, R.id.tvPrice) ?: missing(R.id.tvPrice)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView) ?: missing(R.id.recyclerView)
        val fourthText = ViewBindings.findChildViewById<TextView>(root, R.id.tvOfferNote) ?: missing(R.id.tvOfferNote)
        ViewBindings.findChildViewById<MaterialCardView>(root, R.id.offerCard) ?: missing(R.id.offerCard)
        val fifthText = ViewBindings.findChildViewById<TextView>(root, R.id.tvOfferTitle) ?: missing(R.id.tvOfferTitle)
        val sixthText = ViewBindings.findChildViewById<TextView>(root, R.id.tvPrivacy) ?: missing(R.id.tvPrivacy)
        val seventhText = ViewBindings.findChildViewById<TextView>(root, R.id.tvTerms) ?: missing(R.id.tvTerms)
        val eighthText = ViewBindings.findChildViewById<TextView>(root, R.id.tvOfferText1) ?: missing(R.id.tvOfferText1)
        val ninthText = ViewBindings.findChildViewById<TextView>(root, R.id.tvOfferText2) ?: missing(R.id.tvOfferText2)
        ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar) ?: missing(R.id.toolbar)

        // The views are passed by position, so this order must follow the order of SheetBinding's
        // constructor parameters.
        binding = SheetBinding(
            layout, imageView, materialButton, firstText, secondText, thirdText, recycler,
            fourthText, fifthText, sixthText, seventhText, eighthText, ninthText
        )
        setContentView(layout)

        // -1 means the offer has never been shown. For example, if it was first opened at t and it
        // is now t + 700,000 ms, then 700,000 > 600,000, so the screen finishes and the return
        // skips all further setup.
        val startTime = getSharedPreferences("special_offer", MODE_PRIVATE)
            .getLong("offer_start_time", -1L)
        if (startTime != -1L && System.currentTimeMillis() - startTime > offerDurationMillis) {
            finish()
            return
        }

        // The start time is written only on the first opening, so later openings keep counting
        // from that first one and do not restart the ten minutes.
        if (getSharedPreferences("special_offer", MODE_PRIVATE)
                .getLong("offer_start_time", -1L) == -1L
        ) {
            getSharedPreferences("special_offer", MODE_PRIVATE)
                .edit()
                .putLong("offer_start_time", System.currentTimeMillis())
                .apply()
        }

        binding.iconView.setOnClickListener { view ->
            onBackPressedDispatcher.onBackPressed()
        }
        binding.labelSix.setOnClickListener { view ->
            PrivacyPolicyActivity.start(this)
        }
        binding.labelSeven.setOnClickListener { view ->
            TermsConditionsActivity.start(this)
        }

        binding.actionButton.setOnClickListener { view ->
            doPremium()
        }

        binding.labelOne.setOnClickListener { view ->
            restorePurchases()
        }

        val remoteConfig = RemoteConfigLoader.loadRemoteConfig()
        val bg = remoteConfig?.premiumButtonBg ?: "#FFFFFF"
        val textColorMode = remoteConfig?.premiumButtonTextColor ?: 0

        // If bg is not a valid colour, parseColor throws before anything is set, so both the
        // background and the text colour keep their layout values and the error is only logged.
        try {
            binding.actionButton.setBackgroundColor(Color.parseColor(bg))
            // Only mode 1 gives white text; 0, the default, and every other value give black.
            val textColor = if (textColorMode == 1) Color.WHITE else Color.BLACK
            binding.actionButton.setTextColor(textColor)
        } catch (e: IllegalArgumentException) {
            Log.e("ButtonColorError", "Invalid color format: $bg")
        }

        val remoteConfig3 = RemoteConfigLoader.loadRemoteConfig()!!
        val productList = listOf(remoteConfig3.specialId)
        val remoteConfig4 = RemoteConfigLoader.loadRemoteConfig()!!

        fetchOfferingForPackage(remoteConfig4.specialId)
        val remoteConfig5 = RemoteConfigLoader.loadRemoteConfig()
        // Kept for doPremium; it is empty when the remote config is null.
        offerKey = remoteConfig5?.specialId ?: ""
        // Only the first offering returned is used, so with none the price label keeps its layout
        // text; a price of "4.99" becomes "4.99/" followed by the month string.
        filterOfferings(productList) { offerings -> val special = offerings.getOrNull(0)
        if (special != null) {
            val month = getString(R.string.month)
            val price = special.price + "/" + month
            binding.labelThree.setText(price)
        }
        }

        val remoteConfig6 = RemoteConfigLoader.loadRemoteConfig()!!
        val actionButtonText = remoteConfig6.specialOfferButton
        binding.actionButton.setText(actionButtonText)

        val remoteConfig7 = RemoteConfigLoader.loadRemoteConfig()
        val offerTitle = remoteConfig7?.specialOfferTitle
        binding.labelFive.setText(offerTitle)

        val remoteConfig8 = RemoteConfigLoader.loadRemoteConfig()
        val offerText1 = remoteConfig8?.specialOfferText1
        (binding.contentView as TextView).setText(offerText1)

        val remoteConfig9 = RemoteConfigLoader.loadRemoteConfig()
        val offerText2 = remoteConfig9?.specialOfferText2
        (binding.footerView as TextView).setText(offerText2)
        // Mode 0 shows the close icon at once, mode 1 hides it for 20,000 ms and then shows it,
        // and any other value removes it from the layout.
        when (RemoteConfigLoader.loadRemoteConfig()!!.close) {
            0 -> {
                binding.iconView.visibility = View.VISIBLE
            }

            1 -> {
                // INVISIBLE, unlike GONE, keeps the icon's space, so the layout does not shift
                // when the icon appears; the one-second ticks do nothing.
                binding.iconView.visibility = View.INVISIBLE
                closeTimer = object : CountDownTimer(20000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        binding.iconView.visibility = View.VISIBLE
                    }
                }.start()
            }

            else -> {
                binding.iconView.visibility = View.GONE
            }
        }

        // The gradient is measured on the text already set from the config; it runs diagonally
        // from (0, 0) to (text width, text size), white to grey, and CLAMP keeps pixels beyond
        // that point grey. Text set later is not measured again.
        val labelText = (binding.contentView as TextView).text.toString()
        val paint = (binding.contentView as TextView).paint
        val textWidth = paint.measureText(labelText)
        val textSize = (binding.contentView as TextView).textSize

        val shader = LinearGradient(
            0f, 0f, textWidth, textSize,
            intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#999999")), // Couleurs
            null, // Positions (laisser null pour répartition automatique)
            Shader.TileMode.CLAMP
        )
        (binding.contentView as TextView).paint.shader = shader


        // Same gradient as above, measured for the second offer text.
        val labelText2 = (binding.footerView as TextView).text.toString()
        val paint2 = (binding.footerView as TextView).paint
        val textWidth2 = paint2.measureText(labelText2)
        val textSize2 = (binding.footerView as TextView).textSize

        val shader2 = LinearGradient(
            0f, 0f, textWidth2, textSize2,
            intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#999999")), // Couleurs
            null, // Positions (laisser null pour répartition automatique)
            Shader.TileMode.CLAMP
        )
        (binding.footerView as TextView).paint.shader = shader2

        // By now the start time exists, either from an earlier opening or from the apply above,
        // which updates the in-memory values at once. For example, with 150,000 ms passed, 450,000
        // ms are left for the countdown.
        val offerStart =
            getSharedPreferences("special_offer", MODE_PRIVATE).getLong("offer_start_time", -1L)
        val timePassed = System.currentTimeMillis() - offerStart
        val remaining = offerDurationMillis - timePassed
        if (remaining <= 0) {
            finish()
        } else {
            // Any earlier countdown is cancelled so that only one counts down.
            offerTimer?.cancel()
            offerTimer = SpecialOfferCountdownTimer(remaining, this).start()
        }

        // Light-appearance false gives light bar icons over the app's content, which now draws
        // behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController =
            WindowCompat.getInsetsController(this@SpecialOfferActivity.window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        // The root is padded by the bar insets, and its bottom padding is the larger of the
        // navigation bar and keyboard insets; for example, 48 and 800 give 800, so the content
        // stays above the keyboard. CONSUMED stops the children from receiving the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootFrame,
            OnApplyWindowInsetsListener { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                v.updatePadding(
                    left = bars.left,
                    top = bars.top,
                    right = bars.right,
                    bottom = max(bars.bottom, ime.bottom)
                )
                WindowInsetsCompat.CONSUMED
            })


        (binding.contentGroup as RecyclerView).apply {
            adapter = this@SpecialOfferActivity.adapter
        }

        val labels =
            RemoteConfigLoader.loadRemoteConfig()?.specialOfferText ?: ArrayList()
        adapter.items = ArrayList(labels)

        // Repeat the labels so the list appears endless while auto-scrolling
        val infiniteLabels = ArrayList<String>().apply {
            // With 5 labels the list holds 500 items, so the total is always a multiple of 100 and
            // the list is empty when the config has no labels.
            repeat(100) { addAll(labels) }
        }

        adapter.labels = infiniteLabels

        adapter.notifyDataSetChanged()

        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        (binding.contentGroup as RecyclerView).layoutManager = layoutManager
        (binding.contentGroup as RecyclerView).adapter = adapter

        (binding.contentGroup as RecyclerView).isNestedScrollingEnabled = false
        (binding.contentGroup as RecyclerView).setHasFixedSize(true)

        (binding.contentGroup as RecyclerView).addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            // Intercepting every touch and ignoring it in onTouchEvent means the user can neither
            // drag nor tap the strip; it moves only through the runnable.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        (binding.contentGroup as RecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount

                // Because the total is labels × 100, this equals 33 × the label count; with 5
                // labels it is 165, and on reaching position 330 the list jumps back to 165, half
                // a width to the left. Both positions are multiples of the label count, so the
                // same label index is shown. With an empty list the position is 0 and
                // findFirstVisibleItemPosition gives -1, so there is no jump.
                val restartPosition = 33 * (totalItemCount / 100)

                if (layoutManager.findFirstVisibleItemPosition() >= 2 * restartPosition) {
                    layoutManager.scrollToPositionWithOffset(restartPosition, -layoutManager.width / 2)
                }
            }
        })

        // Each run moves the list 2 px and reposts itself after 50 ms, which is about 40 px per
        // second, for as long as isResumed holds.
        val infiniteScrollRunnable = object : Runnable {
            override fun run() {
                if (isResumed) {
                    (binding.contentGroup as RecyclerView).scrollBy(2, 0)
                    handler.postDelayed(this, scrollDelayMillis)
                }
            }
        }

        handler.postDelayed(infiniteScrollRunnable, scrollDelayMillis)
    }

    /**
     * Buys the special offer's package.
     */
    fun doPremium() = purchasePackage(offerKey)

    /**
     * Restores the store's purchases: an active subscription makes the user premium and closes the
     * offer; an error shows the not-available toast.
     */
    fun restorePurchases() {
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                if (customerInfo.activeSubscriptions.isNotEmpty()) {
                    // Any active subscription counts: the premium flag is written to prefs and the
                    // offer closes; with none, the screen stays open.
                    prefs.preferences.edit().putBoolean("isUserPremium", true).apply()
                    finish()
                }
            }

            // Errors are handed to RepositoryResultHandler with this activity and the code 8.
            override fun onError(error: PurchasesError) = RepositoryResultHandler(this@SpecialOfferActivity, 8)(error)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every callback and message queued on the handler, which ends the
        // scroll chain.
        handler.removeCallbacksAndMessages(null)
        offerTimer?.cancel()
        closeTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The next queued run sees false and does not repost, so the scrolling stops while the
        // screen is paused.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // A new chain is started here; one still queued, from onCreate or a short pause, is
        // dropped first so only one runs.
        handler.removeCallbacksAndMessages(null)
        val infiniteScrollRunnable = object : Runnable {
            override fun run() {
                if (isResumed) {
                    (binding.contentGroup as RecyclerView).scrollBy(2, 0)
                    handler.postDelayed(this, scrollDelayMillis)
                }
            }
        }
        handler.postDelayed(infiniteScrollRunnable, scrollDelayMillis)
    }
}
