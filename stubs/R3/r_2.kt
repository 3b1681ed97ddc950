// Stand-in for a JSON library's tree encoder (obfuscated name): a is its stack of element tags, L puts an element under a tag.
package R3

import Q3.l_2

class r_2 {
    @JvmField
    val a = ArrayList<Any?>()

    val content = LinkedHashMap<String, l_2>()

    fun L(element: l_2, tag: String) {
        content[tag] = element
    }
}
