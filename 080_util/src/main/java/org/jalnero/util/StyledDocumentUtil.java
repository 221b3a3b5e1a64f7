/*
 * Appends text under a named style to the end of a Swing StyledDocument and reads the whole
 * document back as a string. Location errors are printed rather than thrown.
 */
package org.jalnero.util;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

public class StyledDocumentUtil {
	public static void add(StyledDocument doc, String text) {
		add(doc, text, "");
	}
	
	public static void add(StyledDocument doc, String text, String styleName) {
		// When no style has the requested name, the style named "default" is used instead.
		Style style = doc.getStyle(styleName);
		if (style == null) {
			style = doc.getStyle("default");
		}
		try {
			doc.insertString(doc.getLength(), text, style);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null if the document rejects the range.
	 */
	public static String asString(StyledDocument doc) {
		try {
			String s = doc.getText(0, doc.getLength());
			return s;
		} catch (BadLocationException e) {
			e.printStackTrace();
			return null;
		}
	}
}
