package app.runtime

/** Raised into an emitter when the task it waits on fails. */
class TaskFailedException : Exception("Task failed")
