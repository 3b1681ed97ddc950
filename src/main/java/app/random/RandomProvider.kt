/*
 * Each read of impl takes the object in holder and casts it to Random; any other type throws
 * ClassCastException.
 */
package app.random

import com.google.android.gms.common.api.internal.e0_2
import java.util.Random

class RandomProvider : RandomSource() {

    val holder = e0_2(2)

    override val impl: Random get() {
        return holder.get() as Random
    }

}
