// Stand-in for the tracer marking a traced step; tracing is off, so the mark records nothing.
package e3

object b_2 {
    @JvmStatic
    fun c() {}
}
