// Replacement for the office-access library (NOA): failure to start or reach the office.
package ag.ion.bion.officelayer.application;

public class OfficeApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public OfficeApplicationException(String message) {
		super(message);
	}

	public OfficeApplicationException(Throwable cause) {
		super(cause);
	}
}
