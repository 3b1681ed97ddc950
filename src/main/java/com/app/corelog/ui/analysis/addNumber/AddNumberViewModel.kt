/*
 * Runs the Firestore steps of adding a tracked number. Each step sets Loading on its own LiveData
 * before its call, and its completion goes to an AddNumberStateSetter with its own kind: 3 for the
 * user's list write, 2 for the lookup, 1 for the create and 0 for the slot upload. The repository
 * is cast to NumberRepository for its Firestore instance, token and slot generator.
 */
package com.app.corelog.ui.analysis.addNumber

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.addnumber.AddNumberStateSetter
import app.repository.DailyPriceCallback
import app.repository.NumberRepository
import app.repository.Repository
import app.repository.RepositoryResultHandler
import app.repository.UpdateResultListener
import app.repository.VerificationTaskListener
import app.runtime.TaskDispatcher
import document.DocumentData
import state.AddNumberState
import state.Failure
import state.Loading

/**
 * The add-number chain, one result per step: lookupResult (the person added to the user's list),
 * checkResult (the phone found in "numbers" or not), saveResult (the new number's id) and
 * batchResult (its activity slots uploaded).
 */
class AddNumberViewModel(val repository: Repository) : ViewModel() {
    val lookupResult = MutableLiveData<AddNumberState>()
    val checkResult = MutableLiveData<AddNumberState>()
    val saveResult = MutableLiveData<AddNumberState>()
    val batchResult = MutableLiveData<AddNumberState>()

    /**
     * The cast runs on every access and throws ClassCastException if the repository is not a
     * NumberRepository.
     */
    private val numberRepository get() = repository as NumberRepository

    /**
     * Stores the person in users/{user}/numbers under the phone, so adding it again only renames it.
     */
    fun addToUserNumbers(phone: String, data: DocumentData) {
        lookupResult.value = Loading
        // The phone is also stored in the data as document_id, matching the id of the document it
        // is written to.
        data["document_id"] = phone
        // set replaces the whole document, so fields that are not in data are dropped.
        numberRepository.firestore.collection("users").document(numberRepository.dataSource.token)
            .collection("numbers").document(phone).set(data)
            .addOnCompleteListener(UpdateResultListener(AddNumberStateSetter(this, 3)))
    }

    fun checkNumberExists(phone: String) {
        checkResult.value = Loading
        // Matches on the phone field, not on the document id; a failure reports the exception
        // message, or a fixed text when there is none.
        numberRepository.firestore.collection("numbers").whereEqualTo("phone", phone).get()
            .addOnSuccessListener(VerificationTaskListener<Any>(RepositoryResultHandler(AddNumberStateSetter(this, 2), 0), 0))
            .addOnFailureListener { checkResult.value = Failure(it.message ?: "Error fetching documents") }
    }

    /** Creates the number in "numbers" unless it is there already. */
    fun addNumber(data: DocumentData) {
        saveResult.value = Loading
        val numbers = numberRepository.firestore.collection("numbers")
        numbers.whereEqualTo("phone", data["phone"]).get()
            .addOnSuccessListener { DailyPriceCallback(numbers, data, AddNumberStateSetter(this, 1), 0).invoke(it) }
            .addOnFailureListener { saveResult.value = Failure(it.message ?: "Error fetching documents") }
    }

    /** Uploads the generated activity slots of the next three days as the number's status entries. */
    fun uploadBatch(name: String, documentId: String) {
        batchResult.value = Loading
        Log.d("AddNumberViewModel", "uploadBatch() called with: name = $name, documentId = $documentId")
        val status = numberRepository.firestore.collection("numbers").document(documentId).collection("status")
        val batch = numberRepository.firestore.batch()
        // The current time is passed in fractional seconds: 1700000000250 ms becomes
        // 1700000000.25.
        for (slot in NumberRepository.generateTimeSlots(System.currentTimeMillis() / 1000.0)) {
            // document() with no path makes a new random id each time, so every slot is a new
            // entry, and running this again adds more entries instead of replacing them.
            batch.set(status.document(), mapOf("online" to slot.start, "offline" to slot.end))
        }
        // A batch commits all of its writes or none, so a failed commit leaves no partial set of
        // slots.
        batch.commit().addOnCompleteListener(TaskDispatcher(AddNumberStateSetter(this, 0), 26))
    }
}
