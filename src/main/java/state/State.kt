/*
 * Models a call's lifecycle as three cases. Loading and Failure carry Nothing, so either one fits
 * a State of any payload type.
 */
package state

/**
 * Progress of one call: Loading while it runs, then Success with its payload or Failure with a
 * message.
 */
sealed class State<out T>

object Loading : State<Nothing>()

data class Success<out T>(val data: T) : State<T>()

data class Failure(val message: String) : State<Nothing>()

/** The untyped form that the result callbacks and observers pass around. */
typealias AddNumberState = State<Any?>
