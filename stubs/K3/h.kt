// Stand-in for a library's disposable handle (obfuscated name): d() releases what it holds.
package K3

fun interface h {
    fun d()
}
