/*
 * Names the two colour schemes a selected plan can take.
 */
package app.paywall

/**
 * Colour scheme of a paywall's selected plan: light for the first plan, black for the second.
 */
enum class ColorScheme {
    COLORLIGHT,
    COLORBLACK
}
