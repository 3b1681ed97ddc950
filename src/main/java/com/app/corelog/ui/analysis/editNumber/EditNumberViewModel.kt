package com.app.corelog.ui.analysis.editNumber

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.Repository
import state.AddNumberState

/**
 * Exposes the rename result and the delete result, both observed by EditNumberActivity.
 */
class EditNumberViewModel(val repository: Repository) : ViewModel() {
    val numberLiveData = MutableLiveData<AddNumberState>()
    val messageLiveData = MutableLiveData<AddNumberState>()
}
