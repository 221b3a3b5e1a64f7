// Replacement for the office-access library (NOA): failure of a call on a text document.
package ag.ion.bion.officelayer.text;

public class TextException extends Exception {

	private static final long serialVersionUID = 1L;

	public TextException(String message) {
		super(message);
	}

	public TextException(Throwable cause) {
		super(cause);
	}
}
