/*
 * Produces the same HTML as HtmlTextMapping but wraps the whole output in a pre element, so the
 * whitespace and line breaks of source code are kept.
 */
package org.jalnero.representation.styleddocument.conversion;

/**
 * An {@link HtmlSourceCodeMapping} transforms streamed {@link StyledToken}s in a {@link TokenizedStyledDocument} 
 * into their HTML representation, enclosed in a pre element.
 *
 */
public class HtmlSourceCodeMapping extends HtmlTextMapping {
	

	public HtmlSourceCodeMapping(boolean useNamedStyles){
		super(useNamedStyles);
	}
	
	@Override
	public void init() {
		super.init();
		htmlText = "<pre>";
	}
	
	@Override
	public void finish(){
		htmlText += "</pre>";
	}

	
}
