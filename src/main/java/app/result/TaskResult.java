/*
 * Outcome of an operation as a success flag with an optional message and exception; SUCCESS is a
 * shared instance with both null.
 */
package app.result;

public class TaskResult {
    public static final TaskResult SUCCESS = new TaskResult(true, null, null);

    public final boolean success;
    public final String message;
    public final Exception error;

    public TaskResult(boolean success, String message, Exception error) {
        this.success = success;
        this.message = message;
        this.error = error;
    }

    public String getMessage() {
        return message;
    }
}
