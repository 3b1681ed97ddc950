package app.context

/**
 * The Kotlin name of [Continuation2]; the type argument only tells what the continuation is resumed
 * with.
 */
typealias Continuation<T> = Continuation2
