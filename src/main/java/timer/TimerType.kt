/*
 * Tags a timer state with the phase that produced it.
 */
package timer

/** INITIAL is the first engagement timer, BOOST the bought one and EXTRA the time given after. */
enum class TimerType {
    INITIAL,
    BOOST,
    EXTRA
}
