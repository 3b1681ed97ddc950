// Stand-in for an array pool: c takes an array of at least a size, g gives it back.
package Q

interface f {
    fun c(type: Class<*>, size: Int): Any
    fun g(array: Any)
}
