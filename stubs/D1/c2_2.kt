// Stand-in for the measurement event sink that takes an event from an origin.
package D1

import android.os.Bundle

interface c2_2 {
    fun zza(origin: String?, name: String?, bundle: Bundle?)
}
