// Stand-in for the ad tracker's currency code constants.
package currency

enum class CurrencyCodes { USD }
