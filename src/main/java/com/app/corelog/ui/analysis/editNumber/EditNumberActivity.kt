/*
 * Shows a text input prefilled with the user name passed through start, observes two
 * AddNumberState LiveData streams from the view model and attaches click listeners to three
 * buttons. Each observer and listener is built from this activity plus an integer selector, so the
 * per-event behaviour lives in those handler objects rather than here.
 */
package com.app.corelog.ui.analysis.editNumber

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.app.corelog.databinding.ActivityEditNumberBinding
import dagger.hilt.android.AndroidEntryPoint
import app.analysis.edit.EditNumberClickListener
import edit.EditNumberObserver
import runtime.ViewBindingActivity
import dispatch.CallbackDispatcher

@AndroidEntryPoint
class EditNumberActivity : ViewBindingActivity(1) {
    lateinit var binding: ActivityEditNumberBinding
    val viewModel: EditNumberViewModel by viewModels()

    private fun initUI() {
        // A missing extra yields null here, and filling the field works before setContentView
        // because inflate has already created the views.
        binding.inputField.setText(intent.getStringExtra("userName"))

        viewModel.numberLiveData.observe(this, EditNumberObserver(this, 0))
        viewModel.messageLiveData.observe(this, EditNumberObserver(this, 1))

        binding.backButton.setOnClickListener(EditNumberClickListener(this, 0))
        binding.saveButton.setOnClickListener(EditNumberClickListener(this, 1))
        binding.clearButton.setOnClickListener(EditNumberClickListener(this, 2))
    }

    companion object {
        /**
         * Builds the intent this screen expects; the userName key must match the one read in
         * initUI.
         */
        fun start(context: Context, documentId: String, userName: String) {
            context.startActivity(
                Intent(context, EditNumberActivity::class.java).apply {
                    putExtra("documentId", documentId)
                    putExtra("userName", userName)
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNumberBinding.inflate(layoutInflater)
        // binding is assigned on the previous line because initUI dereferences the lateinit field
        // and would throw if it ran first.
        initUI()
        setContentView(binding.root)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(6))
    }
}
