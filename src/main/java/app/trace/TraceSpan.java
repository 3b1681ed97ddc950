package app.trace;

/**
 * The trace tag of a call.
 */
public final class TraceSpan {
}
