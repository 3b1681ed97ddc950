package com.app.corelog.ui.analysis.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import preferences.PreferencesStore
import repository.NumberRepository

/**
 * prefs is a plain parameter, not a property, so it is only reachable during construction.
 */
class SettingsViewModel(prefs: PreferencesStore, private val repository: NumberRepository) : ViewModel() {
    val settingsLiveData = MutableLiveData<Result<Unit>>()
}
