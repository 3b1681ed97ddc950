package com.app.corelog.ui.analysis.analysisList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.Repository
import state.AddNumberState

class StaticsDetail2PersonViewModel(
    val repository: Repository
) : ViewModel() {

    /**
     * Nothing in this class writes these: StaticsResultCallback does, with each number's sessions
     * of the picked day (0 to state, 1 to items).
     */
    val state = MutableLiveData<AddNumberState>()
    val items = MutableLiveData<AddNumberState>()


}
