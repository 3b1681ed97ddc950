// Stand-in for a header builder: the header names and values gathered so far.
package P

class A_2 {
    @JvmField val a = HashMap<String, String>()
}
