// Stand-in for the measurement service: a component with its own logger.
package D1

open class m0_2(private val logger: U_2 = U_2()) : H0_2 {
    override fun zzj(): U_2 = logger
}
