// Stand-in for transport-runtime's dropped-event row reader (obfuscated O0.b_2): turns log_event_dropped rows into the ClientMetrics report.
package O0

import android.database.Cursor
import eventstore.StoreFunction

class b_2(val store: Q0.h, val map: HashMap<Any?, Any?>, val builder: D1.g0_2, val kind: Int) : StoreFunction<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        // Each log source collects its (reason, count) pairs; the report has one entry per source.
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            (map.getOrPut(cursor.getString(0)) { ArrayList<Any?>() } as ArrayList<Any?>).add(cursor.getInt(1) to cursor.getLong(2))
        }
        builder.d = ArrayList(map.entries)
        return M0.a_2(builder.c, builder.d!!, builder.e, builder.b)
    }
}
