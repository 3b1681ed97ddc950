// Stand-in for where a consent setting came from, each with the character it is written as.
package D1

enum class i_2(@JvmField val a: Char) { UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3'), TCF('4') }
