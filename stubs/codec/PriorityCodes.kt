// Stand-in for transport-runtime's Priority and its PriorityMapping lookup by stored number.
package codec

enum class PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    /**
     * A number outside 0..2 throws IndexOutOfBoundsException here, whereas transport-runtime's
     * PriorityMapping throws IllegalArgumentException.
     */
    companion object {
        /** The priority stored as [value]; an unknown number throws. */
        fun fromValue(value: Int): PriorityCodes = entries[value]
    }
}
