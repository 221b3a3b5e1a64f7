/*
 * Turns a stream of styled tokens and plain strings into an HTML string. Each nextString call
 * first moves the pending text into htmlText and then makes the new text pending, so styling
 * applied afterwards wraps that newest text. Tokens get either CSS class names taken from their
 * style name or inline CSS collected in styleString. Tokens in the "normal" style stay unwrapped,
 * and init resets all state before a new document.
 */
package org.jalnero.representation.styleddocument.conversion;

import com.lowagie.text.html.HtmlEncoder;

import java.awt.Color;

import org.jalnero.representation.styleddocument.data.StyledToken;

/**
 * An {@link HtmlTextMapping} is responsible for transforming streamed {@link StyledToken}s in a {@link TokenizedStyledDocument} 
 * into their HTML representation.
 *
 */
public class HtmlTextMapping implements PlainText2StyledTextMapping {
	
	/**
	 * Accumulated output. It is protected so subclasses can add a prefix or suffix around it.
	 */
	protected String htmlText = "";
	/**
	 * Text of the last string or token, held back until the next nextString call so it can still
	 * be wrapped in a span.
	 */
	private String currentString = "";
	/**
	 * Inline CSS declarations collected for the pending token, emptied again once they are written
	 * into a span.
	 */
	private String styleString = "";
	
	private boolean useNamedStyles = false;
	
	public HtmlTextMapping(boolean useStyles){
		this.useNamedStyles = useStyles;
	}
	
	@Override
	public void init() {
		this.htmlText = "";
		this.currentString = "";
		this.styleString = "";
	}
	
	@Override
	public void finish(){
		// nothing to do
	}
	
	@Override
	public String getStyledText(){
		return this.htmlText;
	}
	
	@Override
	public void nextToken(StyledToken token){
		if (this.useNamedStyles){
			nextTokenWithNamedStyles(token);
		}
		else {
			nextTokenWithExplicitStyles(token);
		}
	}
	
	private void nextTokenWithNamedStyles(StyledToken token){
		final boolean isWs = token.isWhitespace();
		// Whitespace passes through unencoded, and all other text is HTML-encoded, so a<b becomes
		// a&lt;b.
		nextString(token.getText(), !isWs);
		if (!isNormalStyle(token)){
			final String styleName = token.getStyle().getName();
			this.setNamedStyle(styleName);
		}
	}
	
	private void setNamedStyle(String name){
		// For a token "if" in the style keyword, the pending text becomes <span
		// class="keyword">if</span>.
		this.currentString = "<span class=\"" + name + "\">"  + this.currentString + "</span>";
	}
	
	private void nextTokenWithExplicitStyles(StyledToken token){
		final boolean isWs = token.isWhitespace();
		nextString(token.getText(), !isWs);
		if (!isNormalStyle(token)){
			// TODO: mappings for fontsize, fontfamily?
			if (token.isBold()){
				setBold();
			}
			if (token.isItalic()){
				setItalic();
			}
			if (token.isUnderlined()){
				setUnderline();
			}
			if (token.isStrikeThrough()){
				setStrikeThrough();
			}
			final Color c = token.getColor();
			// For a non-normal token the color is always added, so a bold red token yields
			// style="font-weight:bold;color:rgb(255,0,0);".
			this.setForeground(c.getRed(), c.getGreen(), c.getBlue());
			setExplicitStyle();
		}
	}
	
	private void setExplicitStyle(){
		this.currentString = "<span style=\"" + this.styleString + "\">" + this.currentString + "</span>";
		this.styleString = "";
	}
	
	
	private boolean isNormalStyle(StyledToken token){
		final String styleName = token.getStyle().getName();
		return styleName.equals("normal");
	}
	
	@Override
	public void nextString(String nextString){
		nextString(nextString, true);
	}
	
	private void nextString(String nextString, boolean doHtmlEncode){
		if (this.currentString != null){
			this.htmlText += this.currentString;
		}
		String stringToAppend = nextString;
		if (doHtmlEncode){
			stringToAppend = HtmlEncoder.encode(nextString);
		}
		this.currentString = stringToAppend;
	}

	@Override
	public void setBold() {
		styleString += "font-weight:bold;";	
	}
	
	@Override
	public void setItalic() {
		styleString += "font-style:italic;";
	}

	@Override
	public void setForeground(int r, int g, int b) {
		styleString += "color:rgb(" + r + "," + g + "," + b + ");";
	}

	@Override
	public void setUnderline() {
	}

	@Override
	public void setStrikeThrough() {
	}
	
	@Override
	public void setMonospace(){
		styleString += "font-family: 'Courier New';"; //TODO: other font names?
	}
	
}
