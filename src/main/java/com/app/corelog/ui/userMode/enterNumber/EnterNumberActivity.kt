/*
 * Sets up the phone-number entry screen. onCreate inflates the binding first, because the
 * CountryPicker built next writes the locale's dial code and flag into its views at once. The
 * country row and the continue button each get a ClickListener holding this activity, told apart
 * by codes 0 and 1. The window then draws behind the system bars with light bar icons, and insets
 * on the root go to a CallbackDispatcher.
 */
package com.app.corelog.ui.userMode.enterNumber

import dispatch.CallbackDispatcher
import databinding.EnterNumberBinding
import prefs.PreferencesStore
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.phone.ActivityResultHandler
import app.phone.ClickListener
import app.phone.InjectableEnterNumberActivity
import app.phone.KeyboardVisibilityListener
import app.phone.PhoneNumberResultCallback
import com.app.corelog.utils.countryPicker.CountryPicker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import phone.PhoneValidator

@AndroidEntryPoint
class EnterNumberActivity : InjectableEnterNumberActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }
    /**
     * Both are assigned in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countrySelector: CountryPicker
    lateinit var phoneValidator: PhoneValidator

    @Inject
    lateinit var prefs: PreferencesStore
    lateinit var binding: EnterNumberBinding

    /** The contact picker's launcher; its result fills the number field. */
    val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhoneNumberResultCallback(this, 0))

    /**
     * Field initializers run at construction, so both launchers are registered before the activity
     * starts, as the Activity Result API requires; this one is handed to the CountryPicker.
     */
    val countryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = EnterNumberBinding.inflate(layoutInflater)
        countrySelector = CountryPicker(this,binding.dialCode, binding.countryFlagIcon,countryLauncher)

        phoneValidator = PhoneValidator(this)

        binding.countryPickerContainer.setOnClickListener(ClickListener(this,DEFAULT_CODE))
        binding.continueBtn.setOnClickListener(ClickListener(this,1))
        setContentView(binding.root)
        // Added after setContentView so that the listener sees every layout pass of the main view.
        KeyboardVisibilityListener(binding.main, binding.phoneInput, binding.continueBtn, binding.scrollView).apply {
            binding.main.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        enableEdgeToEdge()

        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars =false
        windowInsetsController.isAppearanceLightNavigationBars = false

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(4))


    }

}
