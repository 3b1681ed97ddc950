// Stand-in for a Play services thread-local holder (obfuscated name): gives each thread its own java.util.Random, whatever its kind.
package com.google.android.gms.common.api.internal

import java.util.Random

class e0_2(kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = Random()
}
