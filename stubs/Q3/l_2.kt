// Stand-in for a JSON library's element type (obfuscated name).
package Q3

open class l_2
