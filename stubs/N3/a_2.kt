// Stand-in for a serialization library's descriptor builder (obfuscated name): b holds the class annotations.
package N3

class a_2 {
    @JvmField
    var b: List<Annotation> = emptyList()
}
