// Stand-in for a header list builder: names and values, one after the other.
package W2

class j0_2 {
    @JvmField val b = ArrayList<String>()
}
