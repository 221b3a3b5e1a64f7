/*
 * Checked exception whose only state is a wrapped cause.
 */
package org.jalnero.util.xml;

public class XmlParseException extends Exception {
	/**
	 * The message becomes the cause's toString(), or null when cause is null.
	 */
	public XmlParseException(Throwable cause) {
		super(cause);
	}

}
