// Replacement for the office-access library (NOA): failure to load or store a document.
package ag.ion.bion.officelayer.document;

public class DocumentException extends Exception {

	private static final long serialVersionUID = 1L;

	public DocumentException(String message) {
		super(message);
	}

	public DocumentException(Throwable cause) {
		super(cause);
	}
}
