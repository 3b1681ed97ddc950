/*
 * Tests expiry against System.nanoTime. Subtracting before comparing keeps the check right even if
 * the clock value overflows.
 */
package app.rpc;

/**
 * A point in System.nanoTime after which a call is late.
 */
public final class Deadline {
    private final long deadlineNanos;

    public Deadline(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
    }

    public boolean isExpired() {
        return System.nanoTime() - deadlineNanos >= 0;
    }
}
