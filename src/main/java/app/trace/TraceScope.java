/*
 * Provides tracing hooks whose bodies are empty, so calling them costs nothing; only impl holds a
 * value.
 */
package app.trace;

/**
 * Call tracing. Tracing is off, so begin, attachTag and link record nothing; impl is the tracer
 * that a closing scope checks is set.
 */
public final class TraceScope {
    public static final Object impl = new Object();

    private TraceScope() {
    }

    public static void begin() {
    }

    public static void attachTag() {
    }

    public static void link() {
    }
}
