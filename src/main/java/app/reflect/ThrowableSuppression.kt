/*
 * Finds Throwable.addSuppressed(Throwable) by reflection once, when the object is first used.
 * Because getMethods lists only public methods, the field stays null if no public method matches.
 */
package app.reflect

import java.lang.reflect.Method

internal object ThrowableSuppression {
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" &&
                it.parameterTypes.size == 1 &&
                it.parameterTypes[0] == Throwable::class.java
    }

    init {
        // The result of this lookup is not used
        Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
