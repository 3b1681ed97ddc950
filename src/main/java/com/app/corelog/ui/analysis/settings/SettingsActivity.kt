/*
 * Presents a panel that observes a settings LiveData and the number list from NumberHomeViewModel,
 * routes taps on eight views through SettingsClickListener selectors, and hides an overlay when
 * the user is premium. Both view models are scoped to this activity and are created lazily on
 * first access inside initUI.
 */
package com.app.corelog.ui.analysis.settings

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.databinding.PanelBinding
import com.app.corelog.ui.analysis.analysisList.NumberHomeViewModel
import settings.SettingsClickListener
import settings.SettingsObserver
import dispatch.CallbackDispatcher
import timer.TimerController
import app.ui.BaseDialogActivity

class SettingsActivity : BaseDialogActivity() {
    lateinit var binding: PanelBinding
    /**
     * Created in initUI with this activity; because it is lateinit, it must not be read before
     * onCreate has run.
     */
    lateinit var helper: TimerController
    val settingsViewModel: SettingsViewModel by viewModels()
    val numberHomeViewModel: NumberHomeViewModel by viewModels()

    private fun initUI() {
        helper = TimerController(this)

        settingsViewModel.settingsLiveData.observe(this, SettingsObserver(this, 0))
        numberHomeViewModel.numbers.observe(this, SettingsObserver(this, 1))

        binding.headerView.setOnClickListener(SettingsClickListener(this, 1))
        binding.footerView.setOnClickListener(SettingsClickListener(this, 2))
        binding.bottomView.setOnClickListener(SettingsClickListener(this, 3))
        binding.actionView.setOnClickListener(SettingsClickListener(this, 4))
        binding.sideView.setOnClickListener(SettingsClickListener(this, 5))
        binding.topView.setOnClickListener(SettingsClickListener(this, 6))
        binding.centerView.setOnClickListener(SettingsClickListener(this, 7))
        binding.bodyView.setOnClickListener(SettingsClickListener(this, 0))

        // prefs is not declared in this class; when isPremium returns false, the overlay keeps
        // whatever visibility the layout gives it.
        if (prefs.isPremium()) binding.overlayView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PanelBinding.inflate(layoutInflater)
        // initUI runs before setContentView, which works because inflate has already built the
        // view tree the listeners attach to.
        initUI()
        setContentView(binding.root)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(8))
    }
}
