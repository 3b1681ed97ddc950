// Stand-in for the measurement consent types.
package D1

enum class K0_2 { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
