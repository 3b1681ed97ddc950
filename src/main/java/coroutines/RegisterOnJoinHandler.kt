/*
 * An empty handler; registering it changes only the job's handler list.
 */
package coroutines

/**
 * Completion handler of a join clause. It is given no select to wake, so running it is all it does.
 */
internal class RegisterOnJoinHandler : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}
