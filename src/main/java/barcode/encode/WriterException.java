/*
 * Checked exception declared by Encoder.encode, built bare, with a message or with a cause.
 */
package barcode.encode;

public final class WriterException extends Exception
{
	public WriterException() {}

	public WriterException(String message) {
		super(message);
	}

	public WriterException(Throwable cause) {
		super(cause);
	}
}
