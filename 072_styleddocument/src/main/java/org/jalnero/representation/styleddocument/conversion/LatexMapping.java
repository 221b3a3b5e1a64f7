/*
 * Converts a token stream into LaTeX text, passing text through unchanged. Only paragraph-heading
 * tokens are wrapped in \paragraph and code tokens in \texttt. As in the HTML mapping, each new
 * string pushes the previous pending one into latexText, so setNamedStyle wraps the token just
 * added. Color and font setters have no effect here.
 */
package org.jalnero.representation.styleddocument.conversion;

import org.jalnero.representation.styleddocument.data.StyleEnum;
import org.jalnero.representation.styleddocument.data.StyledToken;

public class LatexMapping implements PlainText2StyledTextMapping {
	
	String latexText = "";
	private String currentString = "";

	@Override
	public void init() {
		this.latexText = "";
		this.currentString = "";
	}

	@Override
	public void finish() {
		// nothing to do
	}

	@Override
	public String getStyledText() {
		return this.latexText;
	}
	
	@Override
	public void nextToken(StyledToken token){
		nextString(token.getText());
		// Every token goes through setNamedStyle, and any style other than the two it handles
		// leaves the text unchanged.
		String styleName = token.getStyle().getName();
		setNamedStyle(styleName);
	}
	
	private void setNamedStyle(String styleName){
		if (styleName.equals(StyleEnum.PARAGRAPH_HEADING.getName())){
			this.currentString = "\\paragraph{" + this.currentString + "}";
		}
		else if (styleName.equals(StyleEnum.CODE.getName())){
			// TODO: add code package support for this
			this.currentString = "\\texttt{" + this.currentString +"}";	
		}
	}

	@Override
	public void nextString(String nextString) {
		// The pending text is appended before the new text replaces it, so output order matches
		// token order.
		if (this.currentString != null){
			this.latexText += this.currentString;
		}
		String stringToAppend = nextString;
		this.currentString = stringToAppend;
	}
	
	@Override
	public void setForeground(int red, int green, int blue) {
		// ignored for now
	}

	@Override
	public void setBold() {
		// ignored for now
	}

	@Override
	public void setItalic() {
		// ignored for now
	}

	@Override
	public void setUnderline() {
		// ignored for now
	}

	@Override
	public void setStrikeThrough() {
		// ignored for now
	}

	@Override
	public void setMonospace() {
		// ignored for now
	}

}
