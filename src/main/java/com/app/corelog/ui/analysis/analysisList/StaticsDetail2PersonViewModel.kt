package com.app.corelog.ui.analysis.analysisList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.DataRepository
import state.State

class StaticsDetail2PersonViewModel(
    private val repository: DataRepository
) : ViewModel() {

    /**
     * Nothing in this class writes these. The activity only reacts to Failure values on them.
     */
    val state = MutableLiveData<State<Unit>>()
    val items = MutableLiveData<State<List<UserFile>>>()


}
