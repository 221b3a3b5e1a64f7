// Replacement for the office-access library (NOA, not served by Maven Central): failure of an office call.
package ag.ion.noa;

public class NOAException extends Exception {

	private static final long serialVersionUID = 1L;

	public NOAException(String message) {
		super(message);
	}

	public NOAException(Throwable cause) {
		super(cause);
	}
}
