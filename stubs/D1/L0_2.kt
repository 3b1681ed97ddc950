// Stand-in for the consent-state decoder: one character to its state.
package D1

object L0_2 {
    @JvmStatic
    fun e(code: Char): N0 = N0.values().firstOrNull { it.code == code } ?: N0.UNINITIALIZED
}
