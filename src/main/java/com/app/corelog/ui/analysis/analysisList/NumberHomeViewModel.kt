package com.app.corelog.ui.analysis.analysisList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.Repository
import app.repository.NumberRepository
import state.AddNumberState
import state.Failure
import state.Loading
import state.State
import state.Success

class NumberHomeViewModel(
    private val repository: Repository
) : ViewModel() {

    val loadState = MutableLiveData<AddNumberState>()
    val numbers = MutableLiveData<State<List<Number>>>()

    fun loadNumbers() {
        // loadState becomes Success from the success listener and Failure from the failure one.
        loadState.value = Loading
        val onNumbers: (List<Number>) -> Unit = {
            numbers.value = Success(it)
            loadState.value = Success(Unit)
        }
        // The cast throws ClassCastException when the injected repository is any other
        // Repository.
        val numberRepository = repository as NumberRepository
        // The path is users/{token}/numbers, so the stored token must already name the user's
        // document.
        numberRepository.firestore.collection("users")
            .document(numberRepository.dataSource.token)
            .collection("numbers")
            .get()
            .addOnSuccessListener { snapshot -> onNumbers(snapshot.toObjects(Number::class.java)) }
            .addOnFailureListener { loadState.value = Failure(it.message ?: "Load failed") }
    }


}
