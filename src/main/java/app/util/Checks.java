/*
 * Holds a static null check that returns its argument, so the check can sit inline in an
 * assignment.
 */
package app.util;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    /** Returns value, or throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
