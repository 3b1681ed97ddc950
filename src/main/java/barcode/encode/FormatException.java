/*
 * Shared single instance whose stack trace is emptied once when the class loads.
 */
package barcode.encode;

@SuppressWarnings("serial")
public final class FormatException extends ReaderException
{
	public static final FormatException INSTANCE = new FormatException();

	static {
		INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
	}

}
