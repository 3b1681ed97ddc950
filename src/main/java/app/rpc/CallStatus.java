/*
 * An immutable status value: withDescription builds a new status instead of changing the shared
 * DEADLINE_EXCEEDED constant.
 */
package app.rpc;

/**
 * A call's end status: a code and an optional description.
 */
public final class CallStatus {
    public static final CallStatus DEADLINE_EXCEEDED = new CallStatus(StatusCode.DEADLINE_EXCEEDED, null);

    public final StatusCode code;
    public final String description;

    public CallStatus(StatusCode code, String description) {
        this.code = code;
        this.description = description;
    }

    /** A copy with the given description; the code stays. */
    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }

    @Override
    public String toString() {
        // Without a description the text is just the code's name, such as DEADLINE_EXCEEDED. With
        // one it reads "DEADLINE_EXCEEDED: late".
        return description == null ? code.toString() : code + ": " + description;
    }
}
