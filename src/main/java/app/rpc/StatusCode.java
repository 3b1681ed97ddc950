/*
 * Lists the three end states a call status can carry.
 */
package app.rpc;

/**
 * How a call ended.
 */
public enum StatusCode {
    OK,
    CANCELLED,
    DEADLINE_EXCEEDED
}
