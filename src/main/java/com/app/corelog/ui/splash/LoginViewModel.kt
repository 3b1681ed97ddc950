package com.app.corelog.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import document.DocumentData
import preferences.PreferencesStore
import repository.FirestoreRepository
import repository.Repository
import state.Loading

/**
 * Both methods cast repository to FirestoreRepository, so any other Repository implementation
 * throws ClassCastException when they are called.
 */
class LoginViewModel(prefs: PreferencesStore, val repository: Repository) : ViewModel() {

    val registerDone = MutableLiveData<Any>()
    val deviceCheckDone = MutableLiveData<Any>()


    fun registerUser(data: DocumentData) {
        registerDone.value = Loading
        val onRegistered: (Any) -> Unit = { result -> registerDone.value = result }
        val firestoreRepository = repository as FirestoreRepository

        //Register the data to the firestore
        val reference = firestoreRepository.firestore.collection("users").document()
        reference.set(data).addOnCompleteListener { task ->
            onRegistered(task.isSuccessful)
        }

    }

    fun findUserByDevice(deviceId: String) {

        deviceCheckDone.value = Loading
        val onChecked: (Any) -> Unit = { result -> deviceCheckDone.value = result }
        val firestoreRepository = repository as FirestoreRepository

        // The result is true when at least one user has this device_id and false when none do.
        firestoreRepository.firestore.collection("users")
            .whereEqualTo("device_id", deviceId)
            .get()
            .addOnSuccessListener { querySnapshot ->
                onChecked(!querySnapshot.isEmpty)
            }
            .addOnFailureListener { exception ->
                exception.printStackTrace()
            }

    }
}
