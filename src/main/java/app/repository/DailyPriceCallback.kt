/*
 * Handles one of two async results, chosen by kind, with its constructor fields cast to what that
 * branch needs. For kind 0, it handles a Firestore query for a phone number. An empty snapshot
 * writes helper to a new document in the collection and hands completion to SetCompleteListener.
 * Each match instead reports Failure("numberFound"). Any other kind reads the "default" RevenueCat
 * offering and appends one PriceItem per subscription id to the results list, holding the full
 * price and a per-30-day daily price.
 */
package app.repository

import android.util.Log
import app.addnumber.AddNumberStateSetter
import document.DocumentData
import app.document.NumberDocument
import app.firestore.SetCompleteListener
import app.pricing.PriceItem
import state.Failure
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import com.revenuecat.purchases.Offerings
import java.util.Locale

/**
 * For kind 0, source is a CollectionReference, helper a DocumentData and results an
 * AddNumberStateSetter. Otherwise source is the list of package ids and results is the ArrayList
 * that receives prices.
 */
class DailyPriceCallback(
    private val source: Any,
    private val helper: Any,
    private val results: Any,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val qs = arg as QuerySnapshot
                val ref = source as CollectionReference
                val helper = helper as DocumentData
                val results = results as AddNumberStateSetter
                if (qs.isEmpty) {
                    // document() with no path makes a reference with a new random id. That id is
                    // reused so the listener gets the same id that was written.
                    val newId = ref.document().id
                    val doc = ref.document(newId)
                    doc.set(helper)
                        .addOnCompleteListener(SetCompleteListener(newId, doc, results, 12))
                } else {
                    // Each matching document calls results once, so two matches report
                    // "numberFound" twice. The parsed NumberDocument is only logged.
                    for (document in qs) {
                        Log.d("TAG", "${document.id} => ${document.data}")
                        val gson = Gson()
                        val jsonElement = gson.toJsonTree(document.data)
                        val documents = gson.fromJson(jsonElement, NumberDocument::class.java)
                        Log.d("TAG", "login() called with: documents = $documents")
                        results.invoke(Failure("numberFound"))
                    }
                }
            }

            else -> {
                val offerings = arg as Offerings
                val offering = offerings.get("default")
                // An offering with no packages becomes null, so every id below falls to the "Empty
                // Price" branch.
                val packages = offering?.availablePackages?.takeIf { it.isNotEmpty() }
                val subscriptions = source as List<String>
                val priceList = results as ArrayList<PriceItem>

                for (string in subscriptions) {
                    val ps = packages?.firstOrNull { it.identifier == string }
                    if (ps != null) {
                        val formattedPrice = ps.product.defaultOption!!.pricingPhases.first().price.formatted
                        // Price per day over a 30-day period, prefixed with the currency symbol
                        val daily = try {
                            // Keeps everything except digits, separators and spaces, so "US$ 4.99"
                            // gives "US$".
                            val currencySymbol = formattedPrice.replace(Regex("[0-9.,\\s]"), "").trim()
                            // Keeps only digits and separators, so "€1.234,56" gives "1.234,56".
                            val priceString = formattedPrice.replace(Regex("[^0-9.,]"), "")
                            // Decides which separator is decimal: "1.234,56" and "1,234.56" both
                            // give 1234.56, and "4,99" gives 4.99. Three or more digits after the
                            // last dot mean a thousands dot, so "1.234" gives 1234; the same
                            // after a comma with no dot, so "12,000" gives 12000.
                            val priceValue = when {
                                priceString.contains(",") && !priceString.contains(".") && priceString.length - priceString.lastIndexOf(",") > 3 ->
                                    priceString.replace(",", "").toDouble()
                                // With no dot, indexOf(".") is -1, which is below any comma index,
                                // so comma-only strings such as "4,99" are handled here.
                                priceString.contains(",") && priceString.indexOf(".") < priceString.indexOf(",") ->
                                    priceString.replace(".", "").replace(",", ".").toDouble()
                                priceString.contains(".") && priceString.contains(",") && priceString.indexOf(",") < priceString.indexOf(".") ->
                                    priceString.replace(",", "").toDouble()
                                priceString.contains(",") && !priceString.contains(".") ->
                                    priceString.replace(",", ".").toDouble()
                                priceString.contains(".") && priceString.length - priceString.lastIndexOf(".") > 3 ->
                                    priceString.replace(".", "").toDouble()
                                else ->
                                    priceString.toDouble()
                            }
                            // Truncates to two decimals rather than rounding: 9.99 / 30 = 0.333,
                            // times 100 is 33.3, toInt gives 33, which gives 0.33.
                            val dailyPrice = (priceValue / 30 * 100).toInt() / 100.0
                            // The default locale picks the decimal mark, so the same value can
                            // show as "0.33" or "0,33".
                            val df = String.format(Locale.getDefault(), "%.2f", dailyPrice)
                            "$currencySymbol$df"
                        } catch (e: Exception) {
                            Log.e("calculateDailyPrice", "Error: ${e.message}", e)
                            // When parsing fails, for example a price with no digits, daily falls
                            // back to the full formatted price.
                            formattedPrice
                        }
                        priceList.add(PriceItem(string, formattedPrice, daily))
                    } else {
                        // An id with no matching package still gets an entry, so the list keeps
                        // one item per requested id.
                        priceList.add(PriceItem(string, "Empty Price", "Empty Price"))
                    }
                }
            }
        }
    }
}
