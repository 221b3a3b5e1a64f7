// Stand-in for an EMFText-generated language plug-in (not rebuilt): a syntax error at a text offset.
package org.emftext.access.language;

public class TextSyntaxException extends Exception {

	private static final long serialVersionUID = 1L;

	public TextSyntaxException(String message, int offset) {
		super(message + " at offset " + offset);
	}
}
