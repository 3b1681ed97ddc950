package enums

import java.io.Serializable
import z2.C_2

internal class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {

    /**
     * The array's component type is the enum class used to rebuild the entries.
     */
    private val enumClass: Class<*> = entries.javaClass.componentType!!

    // Rebuilds the entries from the enum class when deserialized
    private fun readResolve(): Any = C_2.f(enumClass.enumConstants as Array<Enum<*>>)

    companion object {
        // A fixed UID keeps old streams readable across recompiles.
        private const val serialVersionUID: Long = 0
    }
}
