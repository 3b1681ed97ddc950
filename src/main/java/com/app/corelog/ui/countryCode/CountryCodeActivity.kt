/*
 * Shows a searchable list of countries. onCreate inflates the layout, looks up the search field,
 * back icon and list by ID, and wraps them in a CountryCodeBinding. It then attaches an adapter
 * fed by CountryLookup.loadCountries, a CountrySearchWatcher on the search text and a click
 * listener on the back icon. After that it switches the window to edge-to-edge with light bar
 * appearance turned off. If any required view is absent, onCreate throws instead of showing a
 * partial screen.
 */
package com.app.corelog.ui.countryCode

import app.codec.CountryCodeBinding
import app.countrypicker.CountryListAdapter
import app.countrypicker.CountrySearchWatcher
import app.repository.RepositoryResultHandler
import com.app.corelog.R
import com.app.corelog.utils.countryPicker.CountryLookup
import com.google.android.material.textfield.TextInputEditText
import dispatch.CallbackDispatcher
import listeners.ScreenClickListener
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class CountryCodeActivity : AppCompatActivity() {

    /**
     * Assigned only once every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CountryCodeBinding
    lateinit var countryAdapter: CountryListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_country_code, null, false)
        // Look up the required views; the first missing one is reported by its ID
        var missingId = R.id.etSearch
        val searchInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.etSearch)
        if (searchInput != null) {
            missingId = R.id.ivBack
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
            if (closeButton != null) {
                // The cast runs before the list lookup, so a root that is not a FrameLayout fails
                // with ClassCastException rather than the missing-view error.
                val rootLayout = view as FrameLayout
                val countryList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvCountry)
                if (countryList != null) {
                    binding = CountryCodeBinding(rootLayout, searchInput, closeButton, countryList, 8)
                    setContentView(rootLayout)

                    countryAdapter = CountryListAdapter(CountryLookup.loadCountries(this), RepositoryResultHandler(this, 6))

                    (binding.countryList as RecyclerView).adapter = countryAdapter

                    (binding.searchInput as TextInputEditText).addTextChangedListener(CountrySearchWatcher(this))

                    (binding.closeButton as ImageView).setOnClickListener(ScreenClickListener(this, 8))

                    enableEdgeToEdge()
                    // With decor fitting disabled, the window does not fit the root around the
                    // system bars, and the root receives the raw insets through the listener set
                    // below.
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
                    insetsController.isAppearanceLightStatusBars = false
                    insetsController.isAppearanceLightNavigationBars = false
                    ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout as FrameLayout, CallbackDispatcher(9))
                    return
                }
                // Reached only when the RecyclerView lookup failed, since both earlier checks
                // passed; missingId now names rvCountry in the exception.
                missingId = R.id.rvCountry
            }
        }
        // getResourceName turns the integer ID into its full package:type/entry name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
