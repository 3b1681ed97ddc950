/*
 * Abstract base of reader exceptions. isTestRun records whether the surefire test class path
 * property was set when the class loaded.
 */
package barcode.encode;

public abstract class ReaderException extends java.lang.Exception
{
	public static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;

	public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

	// Prevent stack traces from being taken
	@Override
	public final synchronized Throwable fillInStackTrace() {
		return null;
	}
}
