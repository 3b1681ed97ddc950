// Stand-in for the ad tracker's logger job (flush or start-up): only notes that it ran.
package app.events

class EventLoggerTask(private val eventLogger: EventLogger, private val kind: Int) : Runnable {
    override fun run() = eventLogger.logger.debug("logger task $kind ran")
}
