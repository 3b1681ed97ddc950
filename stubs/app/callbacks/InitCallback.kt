// Stand-in for the ad tracker's init callback: remembers that initialisation succeeded.
package app.callbacks

class InitCallback(val kind: Int) {
    @Volatile
    var succeeded = false
        private set

    fun success() {
        succeeded = true
    }
}
