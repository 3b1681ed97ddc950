// Stand-in for a serialization library's class descriptor (obfuscated name): serial name a(), element names f, element descriptors g.
package N3

class g_2(private val serialName: String, @JvmField val f: Array<String>, @JvmField val g: Array<g_2>) {
    fun a(): String = serialName
}
