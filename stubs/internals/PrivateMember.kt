// Stand-in for the library members the code reaches that their libraries keep private: looks the member up by name on its declaring class and runs or reads it.
package internals

object PrivateMember {
    /**
     * Runs the method [name] declared on [owner] with [args] and returns its result; [target] is
     * null for a static one.
     */
    @JvmStatic
    fun call(owner: Class<*>, target: Any?, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
            .apply { isAccessible = true }.invoke(target, *args)

    /** Reads the field [name] declared on [owner] from [target]. */
    @JvmStatic
    fun get(owner: Class<*>, target: Any, name: String): Any? =
        owner.getDeclaredField(name).apply { isAccessible = true }.get(target)
}
