// Stand-in for a model loader factory.
package T

interface r_2 {
    fun m(factory: y_2): q_2
}
