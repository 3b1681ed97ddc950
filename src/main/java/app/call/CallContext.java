/*
 * Groups one call's mutable state in public fields. Each field starts null until whoever sets up
 * the call assigns it, and listeners read the fields directly.
 */
package app.call;

import java.util.concurrent.Executor;

/**
 * What a call's listener needs: its trace tag, the executor its callbacks run on, its options,
 * context, stream and method.
 */
public final class CallContext {
    public app.trace.TraceSpan tag;
    public Executor executor;
    public CallOptions callOptions;
    public Object context;
    public Stream stream;
    public Method method;

    /** The call's stream, which adds what it knows to a deadline report. */
    public interface Stream {
        void appendInsight(DeadlineInfo info);
    }

    /** The called method and its type. */
    public static final class Method {
        public final app.rpc.MethodType type;

        /**
         * A method's type is final and is fixed once here.
         */
        public Method(app.rpc.MethodType type) {
            this.type = type;
        }
    }
}
