/*
 * Iterates characters from first to last inclusive, one step at a time. It is empty and yields
 * nothing when first comes after last.
 */
package ranges

/**
 * The values of type `Char` from [first] up to [last], in steps of one.
 */
public open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    public val first: Char = start

    public val last: Char = endInclusive

    override fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, 1)

    public open fun isEmpty(): Boolean = first > last
}
