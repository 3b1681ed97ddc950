/*
 * Marker subtype of Deferred that adds no members.
 */
package coroutines;

public interface CompletableDeferred extends Deferred
{
}
