/*
 * Shows a two-plan paywall screen whose colors, texts, default plan and close behaviour all come
 * from the remote config. onCreate inflates the layout, marks the configured default card, fetches
 * its offering and stores its id in selectedPackageId, then fills both price rows from
 * filterOfferings. Card clicks repeat that same three-step selection, and the action button buys
 * whatever selectedPackageId holds at that moment. Closing goes through finishOrShowOffer, which
 * either finishes or hands over to SpecialOfferActivity, depending on the config and a stored
 * start time.
 */
package com.app.corelog.ui.premium

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.app.corelog.R
import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListRowBinding
import dispatch.CallbackDispatcher
import paywall.PaywallBackCallback
import app.paywall.Premium01ClickListener
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import analysis.ui.PremiumCountdownTimer

@AndroidEntryPoint
class Premium01Activity : PurchaseActivity() {

    /**
     * Assigned in onCreate before any click listener is attached, so every handler below can use
     * it.
     */
    lateinit var binding: ListRowBinding

    /**
     * Registered with onBackPressedDispatcher at the end of onCreate, bound to this activity's
     * lifecycle.
     */
    val backPressedCallback = PaywallBackCallback(this, 0)

    // Pacote atualmente selecionado
    var selectedPackageId: String = ""






    // Termina a Activity ou inicia o SpecialOfferActivity conforme a configuração remota

    fun finishOrShowOffer() {
        val config = RemoteConfigLoader.loadRemoteConfig()!!
        // specialLog 0 and any value other than 1 just finish; only 1 consults the stored offer
        // start time.
        when (config.specialLog) {
            0 -> {
                finish() // Fecha a Activity se o usuário clicar em "-> X"
            }
            1 -> {
                // Só mostra a oferta se ainda não tiver expirado o tempo de 10 minutos (tempo de oferta especial)
                val sharedPref = getSharedPreferences("special_offer", MODE_PRIVATE)
                // -1 marks that no start time has been stored yet, which the check below treats as
                // an offer still open.
                val startTime = sharedPref.getLong("offer_start_time", -1)
                val now = System.currentTimeMillis()
                // 600,000 ms. Example: a stored start of 1,000,000 and now at 1,500,000 gives a
                // gap of 500,000, within the window, so the offer opens; at now 1,700,000 the gap
                // is 700,000 and the activity just finishes.
                val tenMinutes = 10 * 60 * 1000L

                // Se o tempo de 10 minutos ainda não acabou, mostra a tela de oferta especial (SpecialOfferActivity)
                if (startTime == -1L || now - startTime <= tenMinutes) {
                    val intent = Intent(this, SpecialOfferActivity::class.java)
                    startActivity(intent)
                    finish() // Fecha esta tela para não empilhar
                } else {
                    finish() // Se estourou o tempo, fecha normalmente
                }
            }
            else -> {
                finish()
            }
        }
    }

    // Os chips escolhem o plano como os cards
    fun filterByOne() = Premium01ClickListener(this, 4).onClick(binding.labelOne)

    /**
     * Each chip click hands its own label view and a fixed number to Premium01ClickListener,
     * building a new listener on every click.
     */
    fun filterByTwo() = Premium01ClickListener(this, 5).onClick(binding.labelTwo)

    // Atualiza o visual do card selecionado
    fun selectCard(selected: Int) {
        // Index 0 means the primary card and 1 the secondary; the thu_x1 image marks whichever is
        // selected. A value other than 0 or 1 leaves both images at thu_x0 and both cards
        // transparent.
        val thumbnailRes = if (selected == 0) R.drawable.thu_x1 else R.drawable.thu_x0
        val badgeRes = if (selected == 1) R.drawable.thu_x1 else R.drawable.thu_x0
        binding.thumbnail.setImageResource(thumbnailRes)
        binding.badge.setImageResource(badgeRes)
        listOf(
            binding.cardPrimary to 0,
            binding.cardSecondary to 1
        ).forEach { (card, index) ->
            card.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    if (index == selected) R.color.purchase_card_surface_selected else android.R.color.transparent
                )
            )
            // Stroke and background switch together, so the unselected card loses both its
            // highlight and its border.
            card.strokeColor = ContextCompat.getColor(
                this,
                if (index == selected) R.color.onboardingGradientMid else android.R.color.transparent
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ListRowBinding.inflate(layoutInflater)


        // Cor do botão principal vinda do remoteConfig
        val config = RemoteConfigLoader.loadRemoteConfig()
        // Without a config the button falls back to a white background and, since colorText is
        // then 0, black text.
        val hex = config?.premiumButtonBg ?: "#FFFFFF"
        val colorText = config?.premiumButtonTextColor ?: 0
        // Color.parseColor throws on a malformed string; because the text color is set after it
        // inside the same try, a bad hex leaves both colors unchanged and only logs.
        try {
            binding.actionButton.setBackgroundColor(Color.parseColor(hex))
            binding.actionButton.setTextColor(if (colorText == 1) Color.WHITE else Color.BLACK)
        } catch (e: IllegalArgumentException) {
            Log.e("ButtonColorError", "Invalid color format: $hex")
        }
        // The order here fixes the offering indices used below: index 0 is packageId1 and index 1
        // is packageId2.
        val packageList = listOf(
            RemoteConfigLoader.loadRemoteConfig()!!.packageId1,
            RemoteConfigLoader.loadRemoteConfig()!!.packageId2
        )
        // selectedPackage 0 starts on the primary card; any other value starts on the secondary.
        if (RemoteConfigLoader.loadRemoteConfig()?.selectedPackage == 0) {
            selectCard(0)
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
            selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
        } else{
            selectCard(1)
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
            selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
        }
        filterOfferings(packageList) { offerings ->
            offerings.getOrNull(0)?.let {
                val  textConfig = RemoteConfigLoader.loadRemoteConfig()
                val periodText1 = textConfig?.packageId1Text
                // Example: price "$4.99" with packageId1Text "week" shows "$4.99/ week". A missing
                // entry at either index leaves its two labels as inflated.
                binding.titleText.text = "${it.price}/ $periodText1"
                binding.subtitleText.text = it.detail
            }
            offerings.getOrNull(1)?.let {
                val  textConfig = RemoteConfigLoader.loadRemoteConfig()
                val periodText2 = textConfig?.packageId2Text
                binding.timeText.text = "${it.price}/ $periodText2"
                binding.dateText.text = it.detail
            }
        }


        val buttonConfig = RemoteConfigLoader.loadRemoteConfig()!!
        val buttonText = buttonConfig.premiumButton
        binding.actionButton.text = buttonText

        val text1Config = RemoteConfigLoader.loadRemoteConfig()!!
        val pageText1 = text1Config.page1text1
        binding.labelThree.text = pageText1

        val text2Config = RemoteConfigLoader.loadRemoteConfig()!!
        val pageText2 = text2Config.page1text2
        binding.labelFour.text = pageText2

        val text3Config = RemoteConfigLoader.loadRemoteConfig()!!
        val pageText3 = text3Config.page1text3
        binding.labelFive.text = pageText3

        val text4Config = RemoteConfigLoader.loadRemoteConfig()!!
        val pageText4 = text4Config.page1text4
        binding.labelSix.text = pageText4

        val closeConfig = RemoteConfigLoader.loadRemoteConfig()!!
        val closeMode = closeConfig.close
        // Configura visibilidade do ícone -> X
        when {
            // Close mode 0 shows the icon at once, and any value other than 0 or 1 hides it; mode
            // 1 leaves its visibility as inflated here and starts PremiumCountdownTimer instead.
            closeMode == 0 -> binding.iconView.visibility = View.VISIBLE
            RemoteConfigLoader.loadRemoteConfig()!!.close == 1 -> {
                PremiumCountdownTimer(this, 1).start()

            }
            else -> binding.iconView.visibility = View.GONE
        }
        // The listener is attached in every close mode, so the icon closes through
        // finishOrShowOffer whenever it is visible.
        binding.iconView.setOnClickListener { finishOrShowOffer() }
        // Botões/Chips Premium
        binding.labelOne.setOnClickListener { filterByOne() }
        binding.labelTwo.setOnClickListener { filterByTwo() }
        // Botão principal -> compra o pacote selecionado
        binding.actionButton.setOnClickListener {
            // selectedPackageId holds the package id of the selected card.
            purchasePackage(selectedPackageId)
        }
        // Seleção de plano (cards)
        binding.cardPrimary.setOnClickListener {
            // Each card click keeps the card visuals, the fetched offering and selectedPackageId in
            // step.
            selectCard(0)
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
            selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
        }
        binding.cardSecondary.setOnClickListener {
            selectCard(1)
            // Mirrors the primary card's handler, using index 1 and packageId2.
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
            selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
        }
        // BACK (backPressedCallback)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Content draws behind the system bars, and false for both light-appearance flags gives
        // light bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val systemControllerUI = WindowCompat.getInsetsController(window, window.decorView)
        systemControllerUI.isAppearanceLightStatusBars = false
        systemControllerUI.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(13))
    }
}
