// Stand-in for the measurement component that hands out its logger.
package D1

interface H0_2 {
    fun zzj(): U_2
}
