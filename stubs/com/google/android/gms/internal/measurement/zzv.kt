// Stand-in for the measurement log sink that takes a level, a message and its values.
package com.google.android.gms.internal.measurement

interface zzv {
    fun zza(level: zzs, message: String?, args: List<Any?>, firstFlag: Boolean, secondFlag: Boolean)
}
