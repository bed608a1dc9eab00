/*
 * An unchecked exception that wraps a cause. A null cause is replaced by a new
 * NullPointerException, so getCause always returns a non-null value.
 */
package unnamed;

public final class WrappedException extends RuntimeException {

	public static final long serialVersionUID = 4594672310593167598L;

	public WrappedException(Throwable exception) {
		super(exception == null ? new NullPointerException() : exception);
	}

	public WrappedException(String message, Throwable exception) {
		super(message, exception == null ? new NullPointerException() : exception);
	}

}
