/*
 * Acts as a single callback whose kind selects one of nine branches, casting target and arg to the
 * types that branch needs. Kinds 0 to 3 turn Firestore snapshots into state values. Kinds 4 and 5
 * push a state into a view model. Kind 6 returns a picked country from its activity, and kind 7
 * starts a purchase. Any other kind shows an error toast for a failed offerings request. A target
 * or arg of the wrong type for the kind fails at the cast.
 */
package app.repository

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.addnumber.AddNumberStateSetter
import app.document.NumberDocument
import app.document.RegisterDocument
import app.document.TimeSlotDocument
import app.paywall.PurchaseActivity
import app.pricing.PlanData
import app.runtime.LoginStateSetter
import state.AddNumberState
import state.Success
import com.app.corelog.R
import com.app.corelog.ui.analysis.analysisList.NumberHomeViewModel
import com.app.corelog.ui.analysis.settings.SettingsViewModel
import com.app.corelog.ui.countryCode.CountryCodeActivity
import com.app.corelog.ui.premium.Premium02Activity
import com.app.corelog.utils.countryPicker.CountryListModel
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import com.revenuecat.purchases.PurchasesError

class RepositoryResultHandler(val target: Any?, val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val qs = arg as QuerySnapshot
                val results = target as AddNumberStateSetter
                // An empty snapshot reports "numberNotFound" once. The loop below then runs zero
                // times.
                if (qs.isEmpty) {
                    results.invoke(Success("numberNotFound"))
                }
                for (document in qs) {
                    Log.d("AppRepositoryImplement", "${document.id} => ${document.data}")
                    val gson = Gson()
                    val jsonElement = gson.toJsonTree(document.data)
                    val documents = gson.fromJson(jsonElement, NumberDocument::class.java)
                    Log.d("AppRepositoryImplement", "login() called with: documents = $documents")
                    // Unlike DailyPriceCallback, a match is reported as Success here, once per
                    // matching document.
                    results.invoke(Success("numberFound"))
                }
            }

            1 -> {
                val callback = target as ((Any?) -> Unit)
                val qs = arg as QuerySnapshot
                val documentsList = ArrayList<TimeSlotDocument>()
                for (document in qs) {
                    val gson = Gson()
                    val jsonElement = gson.toJsonTree(document.data)
                    val documents = gson.fromJson(jsonElement, TimeSlotDocument::class.java)
                    Log.d("AppRepositoryImplement", "getTimeList() called with: documents = ${documents.timeSlot()}")
                    documentsList.add(documents)
                }
                // Invoked once with the whole list, even when no documents matched.
                callback.invoke(Success(documentsList))
            }

            // An empty snapshot invokes nothing. Each document stores its id as auth and fires the
            // callback.
            2 -> {
                val qs = arg as QuerySnapshot
                val callback = target as LoginStateSetter
                for (document in qs) {
                    Log.d("AppRepositoryImplement", "${document.id} => ${document.data}")
                    val gson = Gson()
                    val jsonElement = gson.toJsonTree(document.data)
                    val documents = gson.fromJson(jsonElement, RegisterDocument::class.java)
                    Log.d("AppRepositoryImplement", "register() called with: documents = $documents")
                    (callback.viewModel.repository as NumberRepository).dataSource.preferences.edit().putString("auth", document.id).apply()
                    callback.invoke(Success("SuccessRegister"))
                }
            }

            3 -> {
                val qs = arg as QuerySnapshot
                // Target is another RepositoryResultHandler, so its own kind decides what happens
                // to the wrapped NumberDocument list.
                val callback = target as RepositoryResultHandler
                val documentsList = ArrayList<NumberDocument>()
                for (document in qs) {
                    val gson = Gson()
                    val jsonElement = gson.toJsonTree(document.data)
                    val documents = gson.fromJson(jsonElement, NumberDocument::class.java)
                    documentsList.add(documents)
                }
                callback.invoke(Success(documentsList))
            }

            4 -> {
                val state = arg as AddNumberState
                val vm = target as NumberHomeViewModel
                vm.loadState.value = state
            }

            5 -> {
                val state = arg as AddNumberState
                val vm = target as SettingsViewModel
                vm.settingsLiveData.value = state
            }

            // The picked country is returned as JSON under the "data" extra.
            6 -> {
                val item = arg as CountryListModel.CountryListModelItem
                val data = Intent()
                data.putExtra("data", Gson().toJson(item))
                val a = target as CountryCodeActivity
                a.setResult(Activity.RESULT_CANCELED, data)
                // Finishing returns control to the launching screen, which receives the JSON
                // intent with the result code set above.
                a.finish()
            }

            // The cast still requires arg to be a PlanData. fetchOffering and purchase both use
            // the activity's own selectedPackageId.
            7 -> {
                val offerings = arg as PlanData
                val a = target as Premium02Activity
                // fetchOffering is called before purchase, and both run on this call.
                a.fetchOffering(a.selectedPackageId)
                a.purchase(a.selectedPackageId)
            }

            else -> {
                // Every kind above 7 lands here and expects a PurchasesError with a
                // PurchaseActivity target. It logs the error and shows a short toast with the
                // subscription-not-available string.
                val error = arg as PurchasesError
                Log.d("PremiumHelperActivity", "getOfferingsWith error: $error")
                val a = target as PurchaseActivity
                Toast.makeText(a, a.getString(R.string.error_subscription_not_available), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
