/*
 * Walks Char codes from first towards last by step, and stops after returning the value equal to
 * last.
 */
package ranges

/**
 * An [Iterator] over a sequence of values of type [Char].
 */
public class CharProgressionIterator(first: Char, last: Char, public val step: Int) : Iterator<Char> {
    private val end: Int = last.code
    
    private var hasNext: Boolean = if (step > 0) first.code <= last.code else first.code >= last.code
    /**
     * An empty progression starts at end with hasNext false, so the first next() throws.
     */
    private var next: Int = if (hasNext) first.code else end

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // The end is found only by exact equality, so last must be reachable from first in whole
        // steps. For example, 'a' to 'e' with step 2 yields a, c, e.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
