// Stand-in for transport-runtime's LogResponse (obfuscated I0.n_2): the backend's JSON reply and its wait before the next request.
package I0

import org.json.JSONObject
import java.io.Reader

class n_2(val a: Long) {
    companion object {
        /**
         * A reply without nextRequestWaitMillis gives a wait of 0 here; transport-runtime throws
         * an IOException instead.
         */
        @JvmStatic
        fun a(reader: Reader): n_2 = n_2(JSONObject(reader.readText()).optLong("nextRequestWaitMillis"))
    }
}
