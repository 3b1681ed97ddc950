// Stand-in for a serialization library's generated descriptor (obfuscated name): element names e_2, element descriptors by index i().
package P3

import N3.g_2

class Q_2(@JvmField val e_2: Array<String>, private val elements: Array<g_2>) {
    fun i(index: Int): g_2 = elements[index]
}
