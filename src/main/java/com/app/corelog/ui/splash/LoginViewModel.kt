package com.app.corelog.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import document.DocumentData
import app.repository.NumberRepository
import app.repository.Repository
import app.repository.RepositoryResultHandler
import app.repository.ResultHandler
import app.runtime.LoginStateSetter
import prefs.PreferencesStore
import state.AddNumberState
import state.Failure
import state.Loading

/**
 * Both methods cast repository to NumberRepository, so any other Repository implementation
 * throws ClassCastException when they are called.
 */
class LoginViewModel(prefs: PreferencesStore, val repository: Repository) : ViewModel() {

    val registerDone = MutableLiveData<AddNumberState>()
    val deviceCheckDone = MutableLiveData<AddNumberState>()


    fun registerUser(data: DocumentData) {
        registerDone.value = Loading
        val onRegistered: (Any) -> Unit = RepositoryResultHandler(LoginStateSetter(this, 1), 2)
        val firestoreRepository = repository as NumberRepository

        //Register the data to the firestore
        val reference = firestoreRepository.firestore.collection("users").document()
        // The new user is read back by its device id, and each match reports SuccessRegister; a
        // failed write or read-back reports its message.
        reference.set(data).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                firestoreRepository.firestore.collection("users")
                    .whereEqualTo("device_id", data["device_id"])
                    .get()
                    .addOnSuccessListener(onRegistered)
                    .addOnFailureListener { registerDone.value = Failure(it.message ?: "Register failed") }
            } else {
                registerDone.value = Failure(task.exception?.message ?: "Register failed")
            }
        }

    }

    fun findUserByDevice(deviceId: String) {

        deviceCheckDone.value = Loading
        val onChecked: (Any) -> Unit = ResultHandler(0, LoginStateSetter(this, 0), repository)
        val firestoreRepository = repository as NumberRepository

        // The result is userFound when at least one user has this device_id and userNotFound when
        // none do.
        firestoreRepository.firestore.collection("users")
            .whereEqualTo("device_id", deviceId)
            .get()
            .addOnSuccessListener(onChecked)
            .addOnFailureListener { exception ->
                exception.printStackTrace()
                deviceCheckDone.value = Failure(exception.message ?: "Device check failed")
            }

    }
}
