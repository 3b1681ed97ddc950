/*
 * Hosts the add-number form. Four AddNumberStateObserver kinds watch the view model's four
 * results, and four AddNumberClickListener kinds handle the container, the two images and the
 * action button. countryLauncher goes to the country picker, and pickLauncher's result goes to a
 * PhoneNumberResultCallback; both handlers use kind 1.
 */
package com.app.corelog.ui.analysis.addNumber

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.addnumber.AddNumberClickListener
import app.addnumber.AddNumberStateObserver
import app.databinding.ScrollContentBinding
import app.dialog.WaitDialog
import app.phone.ActivityResultHandler
import app.phone.PhoneNumberResultCallback
import app.ui.BaseActivity
import com.app.corelog.utils.countryPicker.CountryPicker
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import document.DocumentData
import phone.PhoneValidator

/**
 * Adds a number to track: the person's name, the country and the phone. Submitting adds the person
 * to the user's list; the observers then look the phone up in "numbers", create it when absent and
 * upload its activity slots, and close the screen.
 */
@AndroidEntryPoint
class AddNumberActivity : BaseActivity() {
    lateinit var binding: ScrollContentBinding
    lateinit var countrySelector: CountryPicker
    lateinit var phoneValidator: PhoneValidator
    lateinit var auth: FirebaseAuth
    private lateinit var waitDialog: WaitDialog
    private val addNumberViewModel: AddNumberViewModel by viewModels()

    /** The full number, dial code included and spaces removed, set by the submit click. */
    var phoneNumber = ""

    /**
     * The launchers are registered as fields, so registration happens during construction, before
     * the activity starts, which is what the result API requires.
     */
    val countryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhoneNumberResultCallback(this, 1))

    fun progressDialog(): WaitDialog = waitDialog

    fun getViewModel(): AddNumberViewModel = addNumberViewModel

    fun submitNumber() {
        val name = binding.inputFirst.text.toString()
        // The timestamp is in epoch seconds, so 1700000000500 ms becomes 1700000000. The phone is
        // both the user's document id and the stored phone, so phoneNumber must be set before this
        // runs.
        addNumberViewModel.addToUserNumbers(phoneNumber, DocumentData(name, System.currentTimeMillis() / 1000, phoneNumber))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs first, so injection and the saved-state setup are done before the
        // views are built.
        super.onCreate(savedInstanceState)
        binding = ScrollContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        waitDialog = WaitDialog(this)
        auth = FirebaseAuth.getInstance()
        // Shows the default country's dial code and flag at once.
        countrySelector = CountryPicker(this, binding.titleText, binding.iconImage, countryLauncher)
        phoneValidator = PhoneValidator(this)

        // The observers are tied to this activity's lifecycle: they get updates only while it is
        // started and are removed when it is destroyed.
        addNumberViewModel.lookupResult.observe(this, AddNumberStateObserver(this, 0))
        addNumberViewModel.checkResult.observe(this, AddNumberStateObserver(this, 1))
        addNumberViewModel.saveResult.observe(this, AddNumberStateObserver(this, 2))
        addNumberViewModel.batchResult.observe(this, AddNumberStateObserver(this, 3))

        binding.container.setOnClickListener(AddNumberClickListener(this, 0))
        binding.imageEnd.setOnClickListener(AddNumberClickListener(this, 1))
        binding.imageStart.setOnClickListener(AddNumberClickListener(this, 2))
        binding.actionButton.setOnClickListener(AddNumberClickListener(this, 3))
    }
}
