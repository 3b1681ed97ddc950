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
import insets.InsetsListener
import paywall.Premium01BackCallback
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import analysis.ui.PremiumCountdownTimer

@AndroidEntryPoint
class Premium01Activity : PurchaseActivity() {

    lateinit var binding: ListRowBinding

    val backPressedCallback = Premium01BackCallback(this, 0)

    // Pacote atualmente selecionado
    private var premiumTitle: String? = ""






    // Termina a Activity ou inicia o SpecialOfferActivity conforme a configuração remota

    fun finishOrShowOffer() {
        val config = RemoteConfigLoader.loadRemoteConfig()!!
        val mailerenable: Int = config.getSpecialLog()
        when (mailerenable) {
            0 -> {
                finish() // Fecha a Activity se o usuário clicar em "-> X"
            }
            1 -> {
                // Só mostra a oferta se ainda não tiver expirado o tempo de 10 minutos (tempo de oferta especial)
                val sharedPref = getSharedPreferences("special_offer", MODE_PRIVATE)
                // A stored start time of -1 means no start was ever recorded, so the offer still
                // counts as valid and is shown.
                val startTime = sharedPref.getLong("offer_start_time", -1)
                val now = System.currentTimeMillis()
                // 10 × 60 × 1000 = 600000 ms. The offer shows while less than or exactly this much
                // time has passed since the start time.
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








    // Atualiza o visual do card selecionado
    private fun selectCard(selected: Int) {
        // Exactly one of thumbnail and badge gets thu_x1, the one matching the selected index.
        val thumbnailRes = if (selected == 0) R.drawable.thu_x1 else R.drawable.thu_x0
        val badgeRes = if (selected == 1) R.drawable.thu_x1 else R.drawable.thu_x0
        binding.thumbnail.setImageResource(thumbnailRes)
        binding.badge.setImageResource(badgeRes)
        // Only the card whose index equals selected gets the selected surface and stroke. Every
        // other card becomes transparent.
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
        // When there is no config, the button gets a white background, and colorText 0 gives black
        // text. Only 1 gives white text.
        val hex = config?.getPremiumButtonBg() ?: "#FFFFFF"
        val colorText = config?.getPremiumButtonTextColor() ?: 0
        // If parseColor throws, the setTextColor call below is skipped too, so the button keeps
        // both colors from the layout.
        try {
            binding.actionButton.setBackgroundColor(Color.parseColor(hex))
            binding.actionButton.setTextColor(if (colorText == 1) Color.WHITE else Color.BLACK)
        } catch (e: IllegalArgumentException) {
            Log.e("ButtonColorError", "Invalid color format: $hex")
        }
        val packageList = listOf(
            RemoteConfigLoader.loadRemoteConfig()!!.getPackageId1(),
            RemoteConfigLoader.loadRemoteConfig()!!.getPackageId2()
        )
        // Any value other than 0 selects the second card, and so does a null config.
        if (RemoteConfigLoader.loadRemoteConfig()?.getSelectedPackage() == 0) {
            selectCard(0)
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.getPackageId1())
            premiumTitle = RemoteConfigLoader.loadRemoteConfig()!!.getPackageId1()
        } else{
            selectCard(1)
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.getPackageId2())
            premiumTitle = RemoteConfigLoader.loadRemoteConfig()!!.getPackageId2()
        }
        // Offering 0 fills the title and subtitle pair, and offering 1 fills the time and date
        // pair. If an offering is missing, its views keep their layout text.
        filterOfferings(packageList).let { offerings ->
            offerings.getOrNull(0)?.let {
                val  textConfig = RemoteConfigLoader.loadRemoteConfig()
                val idy1 = textConfig?.getPackageId1Text()
                binding.titleText.text = "${it.label}/ $idy1"
                binding.subtitleText.text = it.detail
            }
            offerings.getOrNull(1)?.let {
                val  textConfig = RemoteConfigLoader.loadRemoteConfig()
                val idy2 = textConfig?.getPackageId2Text()
                binding.timeText.text = "${it.label}/ $idy2"
                binding.dateText.text = it.detail
            }
        }


        val buttonConfig = RemoteConfigLoader.loadRemoteConfig()!!
        val namebutton = buttonConfig.getPremiumButton()
        binding.actionButton.text = namebutton

        val text1Config = RemoteConfigLoader.loadRemoteConfig()!!
        val p1 = text1Config.getPage1Text1()
        binding.labelThree.text = p1

        val text2Config = RemoteConfigLoader.loadRemoteConfig()!!
        val p2 = text2Config.getPage1Text2()
        binding.labelFour.text = p2

        val text3Config = RemoteConfigLoader.loadRemoteConfig()!!
        val p3 = text3Config.getPage1Text3()
        binding.labelFive.text = p3

        val text4Config = RemoteConfigLoader.loadRemoteConfig()!!
        val p4 = text4Config.getPage1Text4()
        binding.labelSix.text = p4

        val closeConfig = RemoteConfigLoader.loadRemoteConfig()!!
        val fun01 = closeConfig.getClose()
        // Configura visibilidade do ícone -> X
        when {
            // Close mode 0 shows the icon at once and 1 starts the countdown timer. Any other
            // value hides the icon.
            fun01 == 0 -> binding.iconView.visibility = View.VISIBLE
            RemoteConfigLoader.loadRemoteConfig()!!.getClose() == 1 -> {
                PremiumCountdownTimer(this, 1).start()

            }
            else -> binding.iconView.visibility = View.GONE
        }
        // The listener is set whatever the icon's visibility is.
        binding.iconView.setOnClickListener { finishOrShowOffer() }
        // Botões/Chips Premium
        binding.labelOne.setOnClickListener { filterByOne() }
        binding.labelTwo.setOnClickListener { filterByTwo() }
        // Botão principal -> abre PurchaseActivity
        binding.actionButton.setOnClickListener {
            // premiumTitle holds the package id of the selected card. It is sent as the "screen"
            // extra.
            val i = Intent(this, PurchaseActivity::class.java)
                .apply { putExtra("screen", premiumTitle) }
            startActivity(i)
            finish()
        }
        // Seleção de plano (cards)
        binding.cardPrimary.setOnClickListener {
            // Each card click keeps the card visuals, the fetched offering and premiumTitle in
            // step.
            selectCard(0)
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.getPackageId1())
            premiumTitle = RemoteConfigLoader.loadRemoteConfig()!!.getPackageId1()
        }
        binding.cardSecondary.setOnClickListener {
            selectCard(1)
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.getPackageId2())
            premiumTitle = RemoteConfigLoader.loadRemoteConfig()!!.getPackageId2()
        }
        // BACK (backPressedCallback)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Content draws behind the system bars, and the insets listener set below supplies the
        // spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val systemControllerUI = WindowCompat.getInsetsController(window, window.decorView)
        // False keeps the icons on the status bar and navigation bar light.
        systemControllerUI.isAppearanceLightStatusBars = false
        systemControllerUI.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(13))
    }
}
