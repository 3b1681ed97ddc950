/*
 * Adapts java.util.Random to Kotlin's Random. nextBits keeps the top bitCount bits of one nextInt,
 * and a bitCount of 0 gives 0.
 */
package app.random

import kotlin.random.Random

/**
 * A Kotlin Random drawing from the java.util.Random that the subclass supplies.
 */
abstract class RandomSource : Random() {
    abstract val impl: java.util.Random

    override fun nextBits(bitCount: Int): Int = impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
