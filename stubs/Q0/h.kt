// Stand-in for transport-runtime's SQLiteEventStore (obfuscated Q0.h): the event database, its clock and retention, and dropped-event records.
package Q0

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import eventstore.StoreFunction

class h(private val database: SQLiteDatabase, val b: Clock, val d: Config) {
    fun interface Clock {
        fun d(): Long
    }

    /** [d] is how long, in ms, an event is kept. */
    class Config(val d: Long)

    fun w(): SQLiteDatabase = database

    /** Records [count] events of [logSource] dropped for [reason]. */
    fun J(count: Int, reason: M0.c_2, logSource: String) {
        // Always inserts a new row; transport-runtime's store adds to an existing row for the same
        // source and reason.
        database.execSQL(
            "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
            arrayOf<Any>(logSource, reason.number, count)
        )
    }

    companion object {
        /** Applies [function] to [cursor], closing the cursor afterwards. */
        @JvmStatic
        fun M(cursor: Cursor, function: StoreFunction<Any?, Any?>): Any? = cursor.use { function.apply(it) }
    }
}
