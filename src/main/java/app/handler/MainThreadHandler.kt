/*
 * Creates asynchronous handlers, whose messages are not held back by synchronization barriers, and
 * picks how to build them by API level. On first access the object builds one for the main looper.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-looper wrapper up front; any failure is ignored
        runCatching { HandlerHolder(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        // From API 28, Handler.createAsync is looked up by reflection, and its reflection errors
        // reach the caller.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                
                // The true argument asks for an asynchronous handler. If this hidden constructor
                // is absent, a plain synchronous Handler is returned instead.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
