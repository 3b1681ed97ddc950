/*
 * Reads a verification id, phone number and user name from intent extras, observes four result
 * streams of AddNumberViewModel and wires the verify button. Observers and the listener are built
 * from this activity plus an integer selector, so the per-event logic lives in those handlers,
 * which can reach the fields set in onCreate. openAnalysis ends the screen by making
 * AnalysisActivity the root of a fresh task.
 */
package com.app.corelog.ui.analysis.phoneVerification

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.app.corelog.databinding.ActivityPhoneVerificationBinding
import com.app.corelog.ui.analysis.addNumber.AddNumberViewModel
import com.app.corelog.ui.analysis.analysisList.AnalysisActivity
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.WaitDialog
import dispatch.CallbackDispatcher
import listeners.ScreenClickListener
import verification.PhoneVerificationObserver
import verification.VerificationActivity

@AndroidEntryPoint
class PhoneVerificationActivity : VerificationActivity() {
    lateinit var binding: ActivityPhoneVerificationBinding
    lateinit var auth: FirebaseAuth
    lateinit var waitDialog: WaitDialog
    lateinit var viewModel: AddNumberViewModel
    lateinit var verificationId: String
    lateinit var phoneNumber: String
    lateinit var userName: String

    private fun initUI() {
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so the values held in its LiveData survive rotation.
        viewModel = ViewModelProvider(this)[AddNumberViewModel::class.java]

        viewModel.lookupResult.observe(this, PhoneVerificationObserver(this, 0))
        viewModel.checkResult.observe(this, PhoneVerificationObserver(this, 1))
        viewModel.saveResult.observe(this, PhoneVerificationObserver(this, 2))
        viewModel.batchResult.observe(this, PhoneVerificationObserver(this, 3))

        binding.verifyButton.setOnClickListener(ScreenClickListener(this, 7))
    }

    fun openAnalysis() {
        val intent = Intent(this, AnalysisActivity::class.java)
        // CLEAR_TASK, which only takes effect together with NEW_TASK, removes every activity in
        // the current task, so Back from the analysis list cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ContextCompat.startActivity(this, intent, null)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        waitDialog = WaitDialog(this)
        auth = FirebaseAuth.getInstance()
        verificationId = intent.getStringExtra("verificationId") ?: ""
        phoneNumber = intent.getStringExtra("phoneNumber") ?: ""
        // Absent extras fall back to empty strings, so all three lateinit fields are assigned
        // before initUI creates the handlers that may read them.
        userName = intent.getStringExtra("userName") ?: ""
        initUI()
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(7))
    }
}
