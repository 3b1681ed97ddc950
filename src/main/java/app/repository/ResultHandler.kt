/*
 * Handles asynchronous results in one callback, where type picks the branch and decides what owner
 * and argument are cast to. Type 0 takes a Firestore login query, saves matching document ids
 * under auth and reports userFound or userNotFound to a LoginStateSetter. Type 1 takes RevenueCat
 * offerings, sets a BoostDialogFragment's package and writes a per-day price into its price view.
 * Any other type picks a package for a PurchaseActivity.
 */
package app.repository

import android.util.Log
import android.widget.TextView
import com.app.corelog.R
import app.boost.BoostDialogFragment
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import app.runtime.LoginStateSetter
import state.Success
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import document.UserDocument
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class ResultHandler(
    val type: Int,
    val owner: Any?,
    val argument: Any?
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {

        when(type){

            0 ->{
                val documents = result as QuerySnapshot

                // An empty result reports userNotFound once; the loop below then runs zero times,
                // so no second report follows.
                if (documents.isEmpty) {
                    (owner as LoginStateSetter).invoke(Success("userNotFound"))
                }

                // Each matching document stores its id as auth and reports userFound again.
                for (document in documents) {

                    Log.d("AppRepositoryImplement", "${document.id} => ${document.data}")

                    val gson = Gson()

                    // The document map goes through a Gson JSON tree to build a UserDocument,
                    // which is only logged.
                    val documentJson: JsonElement = gson.toJsonTree(document.data)

                    val userDocument = gson.fromJson(documentJson, UserDocument::class.java)

                    Log.d("AppRepositoryImplement", "login() called with: documents = $userDocument")

                    (argument as NumberRepository).dataSource.preferences.edit().putString("auth", document.id).apply()

                    (owner as LoginStateSetter).invoke(Success("userFound"))

                }

            }

            1 ->{


                val offering = (result as Offerings).get("default")

                // An empty package list becomes null, so it is handled like a missing offering.
                val packages = offering?.availablePackages?.takeUnless { it.isEmpty() }

                // Prefers the package whose identifier equals argument, else the first one; with
                // no offering or no packages the !! throws NullPointerException.
                val foundPackage: Package = (
                    packages?.firstOrNull { it.identifier == argument as String }
                        ?: packages?.get(0)
                )!!

                (owner as BoostDialogFragment).packageType = foundPackage

                // The shown price comes from the package matching the remote config boostId, which
                // may differ from the packageType set above.
                val remoteConfig = RemoteConfigLoader.loadRemoteConfig()!!

                val boostPackage: Package = (packages!!.firstOrNull { it.identifier == remoteConfig.boostId } ?: packages.get(0))

                var priceText = boostPackage.product.price.formatted

                // Any exception in parsing or formatting keeps priceText as the package's
                // formatted price.
                try {

                    val digitsPattern = Pattern.compile("[0-9.,\\s]")
                    // remover todos os números, pontos, vírgulas e espaços
                    val digitsMatcher: Matcher = digitsPattern.matcher(priceText)
                    val currencySymbol = digitsMatcher.replaceAll("").trim()

                    val nonDigitsPattern = Pattern.compile("[^0-9.,]")
                    // remover todo o resto que não é número, ponto ou vírgula
                    val nonDigitsMatcher: Matcher = nonDigitsPattern.matcher(priceText)
                    // For "R$ 29,90" this leaves "29,90" for the separator rules below, and the
                    // currency symbol above is "R$".
                    val priceString = nonDigitsMatcher.replaceAll("")

                    val priceValue = when {
                        // Without a dot, a comma followed by three or more characters counts as
                        // grouping: "12,000" becomes 12000, but "29,90" stays 29.90.
                        priceString.contains(",") && !priceString.contains(".") && (priceString.length - priceString.lastIndexOf(",")) > 3 -> priceString.replace(",", "").toDouble()
                        // Covers a dot before the comma, and also no dot at all because indexOf
                        // gives -1: "1.299,90" becomes 1299.90.
                        priceString.contains(",") && priceString.indexOf(".") < priceString.indexOf(",") -> priceString.replace(".", "").replace(",", ".").toDouble()
                        // Comma before dot: "1,299.90" becomes 1299.90.
                        priceString.contains(".") && priceString.contains(",") && priceString.indexOf(",") < priceString.indexOf(".") -> priceString.replace(",", "").toDouble()
                        priceString.contains(",") && !priceString.contains(".") -> priceString.replace(",", ".").toDouble()
                        // A lone dot with three or more characters after it counts as grouping:
                        // "1.299" gives 1299, while "12.99" falls through as 12.99.
                        priceString.contains(".") && (priceString.length - priceString.lastIndexOf(".")) > 3 -> priceString.replace(".", "").toDouble()
                        else -> priceString.toDouble()
                    }

                    // price per day
                    val dailyPrice = (priceValue / 30)

                    val symbols = DecimalFormatSymbols(Locale.getDefault())
                    symbols.groupingSeparator = '.'
                    symbols.decimalSeparator = ','
                    // Separators are fixed to dot grouping and comma decimal whatever the locale,
                    // with at most two decimals: 1234.5 prints as "1.234,5".
                    val decimalFormat = DecimalFormat("#,##0.##", symbols)

                    // Traced: 29.90 / 30 = 0.9967, which rounds to "1", giving "R$ 1".
                    priceText = currencySymbol + " " + decimalFormat.format(dailyPrice)

                } catch (ignored: Exception) {
                }

                (owner.binding.priceView as TextView).text = "$priceText/" + owner.getString(R.string.day)

            }

            else->{

                // Here a missing offering or empty list returns without setting packageType,
                // instead of throwing.
                val packages = (result as Offerings).get("default")?.availablePackages?.takeUnless { it.isEmpty() }

                (owner as PurchaseActivity).packageType = packages?.find { it.identifier == argument as String }?:packages?.get(0)?:return

            }

        }

    }

}
