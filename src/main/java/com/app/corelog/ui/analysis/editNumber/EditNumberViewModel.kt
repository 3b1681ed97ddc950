package com.app.corelog.ui.analysis.editNumber

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.NumberRepository

/**
 * Exposes a Unit result and a message string, both observed by EditNumberActivity.
 */
class EditNumberViewModel(private val repository: NumberRepository) : ViewModel() {
    val numberLiveData = MutableLiveData<Result<Unit>>()
    val messageLiveData = MutableLiveData<String>()
}
