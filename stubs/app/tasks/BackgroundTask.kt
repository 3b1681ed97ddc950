// Stand-in for the ad tracker's start-up jobs (config fetch, activation); with no tracker service they do nothing.
package app.tasks

class BackgroundTask(val kind: Int) : Runnable {
    override fun run() {}
}
