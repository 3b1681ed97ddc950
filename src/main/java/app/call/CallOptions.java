/*
 * Holds a call's mutable options; the deadline is the only one.
 */
package app.call;

/**
 * Options of one call. A null deadline means the call never times out.
 */
public final class CallOptions {
    public app.rpc.Deadline deadline;
}
