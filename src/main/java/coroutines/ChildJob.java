/*
 * Marker subtype of Job that adds no members.
 */
package coroutines;

public interface ChildJob extends Job
{
}
