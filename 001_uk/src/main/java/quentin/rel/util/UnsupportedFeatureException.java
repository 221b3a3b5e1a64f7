/*
 * Unchecked exception with an optional message, so throwers need not declare it.
 */
package quentin.rel.util;

public class UnsupportedFeatureException extends RuntimeException {
	public UnsupportedFeatureException() {
		super();
	}
	
	public UnsupportedFeatureException(String e) {
		super(e);
	}
	
}
