// Stand-in for a consent state, each with the character it is written as.
package D1

enum class N0(@JvmField val code: Char) { UNINITIALIZED('-'), DENIED('0'), GRANTED('1') }
