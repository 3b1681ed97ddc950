/*
 * Holds the single AddNumberState LiveData stream that SettingsActivity observes through
 * SettingsObserver selector 0.
 */
package com.app.corelog.ui.analysis.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.Repository
import prefs.PreferencesStore
import state.AddNumberState

class SettingsViewModel(prefs: PreferencesStore, val repository: Repository) : ViewModel() {
    val settingsLiveData = MutableLiveData<AddNumberState>()
}
