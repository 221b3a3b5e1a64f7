package org.jalnero.representation.styleddocument.conversion;

import org.jalnero.representation.styleddocument.data.StyledToken;

/**
 * A generic container format representation mapping is responsible for transforming streamed {@link StyledToken}s in a {@link TokenizedStyledDocument} 
 * into their representation in a specific format (e.g., HTML or Latex).
 *
 */
public interface PlainText2StyledTextMapping {
		
	/**
	 * Initiates the mapping from a styled format to a plain text format.
	 */
	void init();
	
	/**
	 * Finishes the mapping from a styled format to a plain text format. This method should be called to indicate that all {@link StyledToken}s 
	 * from the current {@link TokenizedStyledDocument} have been transformed.
	 */
	void finish();
	
	/**
	 * Returns the plain text representation of the {@link TokenizedStyledDocument} resulting from the stream of {@link StyledToken}s.
	 */
	String getStyledText();
	
	/**
	 * Go to the next token.
	 */
	void nextToken(StyledToken token);
	
	/**
	 * Go to the next string.
	 */
	void nextString(String nextString);
	
	/**
	 * Set the foreground color.
	 */
	void setForeground(int red, int green, int blue);
	
	/**
	 * Set bold.
	 */
	void setBold();
	
	/**
	 * Set italic.
	 */
	void setItalic();
	
	/**
	 * Set underline.
	 */
	void setUnderline();
	
	/**
	 * Set strikethrough.
	 */
	void setStrikeThrough();
	
	/**
	 * Set monospace.
	 */
	void setMonospace();
	
}
