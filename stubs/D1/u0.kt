// Stand-in for the measurement service state: whether collection is on, and its event logger.
package D1

class u0(@JvmField var enabled: Boolean, private val events: U0_2 = U0_2()) {
    fun e(): Boolean = enabled
    fun j(): U0_2 = events
}
