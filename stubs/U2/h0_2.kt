// Stand-in for call metadata: header names and values.
package U2

class h0_2 {
    @JvmField val headers = LinkedHashMap<String, String>()
}
