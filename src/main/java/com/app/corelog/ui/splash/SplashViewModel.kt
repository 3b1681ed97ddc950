/*
 * Holds two LiveData fields of type Any that SplashActivity fills and observes; neither
 * constructor argument is stored.
 */
package com.app.corelog.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.Repository
import prefs.PreferencesStore

class SplashViewModel(prefs: PreferencesStore, repository: Repository) : ViewModel() {

    val statusLiveData = MutableLiveData<Any>()
    val destinationLiveData = MutableLiveData<Any>()

}
