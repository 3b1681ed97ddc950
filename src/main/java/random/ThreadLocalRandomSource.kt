/*
 * Draws every value from the calling thread's own ThreadLocalRandom, so no generator is shared
 * between threads.
 */
package random

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSource() {
    /**
     * Throws when from is not below until.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override val impl: Random
        get() = ThreadLocalRandom.current()
}
