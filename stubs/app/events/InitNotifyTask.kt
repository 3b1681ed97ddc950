// Stand-in for the ad tracker's init notice: marks the tracker initialised and tells the init callback.
package app.events

import app.callbacks.InitCallback
import java.util.concurrent.atomic.AtomicBoolean

class InitNotifyTask(private val callback: InitCallback, private val initialized: AtomicBoolean) : Runnable {
    override fun run() {
        initialized.set(true)
        callback.success()
    }
}
