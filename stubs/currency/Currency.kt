// Stand-in for the ad tracker's currency constants.
package currency

enum class Currency { USD }
