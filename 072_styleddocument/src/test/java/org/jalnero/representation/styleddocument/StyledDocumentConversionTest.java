/*
 * Builds one small tokenized styled document and checks its HTML, source-code HTML, LaTeX,
 * plain-text and RTF conversions against expected strings. It also checks that the styled-code and
 * styled-text representations built from the same document report different types.
 */
package org.jalnero.representation.styleddocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.jalnero.representation.styleddocument.conversion.HtmlSourceCodeMapping;
import org.jalnero.representation.styleddocument.conversion.HtmlTextMapping;
import org.jalnero.representation.styleddocument.conversion.LatexMapping;
import org.jalnero.representation.styleddocument.conversion.RtfMapping;
import org.jalnero.representation.styleddocument.data.StyleEnum;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;
import org.junit.Test;

public class StyledDocumentConversionTest {

	/** "if (a < b)" with a bold red keyword, a line break and "x" in the code style. */
	private static TokenizedStyledDocument document() throws Exception {
		StyleContext context = new StyleContext();
		Style normal = context.addStyle("normal", context.getStyle(StyleContext.DEFAULT_STYLE));
		StyleConstants.setFontFamily(normal, "Courier New");
		Style keyword = context.addStyle("keyword", normal);
		StyleConstants.setBold(keyword, true);
		StyleConstants.setForeground(keyword, Color.RED);
		// The style name comes from StyleEnum.CODE, so the mappings treat it as code: LaTeX wraps
		// it in \texttt and source-code HTML gives it the class "code".
		Style code = context.addStyle(StyleEnum.CODE.getName(), normal);
		TokenizedStyledDocument doc = new TokenizedStyledDocument(context);
		// Each run is appended at the current length, so the runs stay in insertion order.
		doc.insertString(doc.getLength(), "if", keyword);
		doc.insertString(doc.getLength(), " (a < b)\n", normal);
		doc.insertString(doc.getLength(), "x", code);
		return doc;
	}

	@Test
	public void convertsToHtml() throws Exception {
		TokenizedStyledDocument doc = document();
		// the line break between the lines has the document's default style
		assertEquals("<span style=\"font-weight:bold;color:rgb(255,0,0);\">if</span> (a &lt; b)"
				+ "<span style=\"color:rgb(0,0,0);\">\n</span><span style=\"color:rgb(0,0,0);\">x</span>",
				doc.getMarkedUpText(new HtmlTextMapping(false)));
		// The source-code mapping writes class names inside a pre block; the plain-styled run
		// stays bare, with "<" escaped as an entity.
		assertEquals("<pre><span class=\"keyword\">if</span> (a &lt; b)<span class=\"default\">\n</span><span class=\"code\">x</span></pre>",
				doc.getMarkedUpText(new HtmlSourceCodeMapping(true)));
	}

	@Test
	public void convertsToLatexAndPlainText() throws Exception {
		TokenizedStyledDocument doc = document();
		// Only the code style gets LaTeX markup here; the bold red keyword comes out as bare text,
		// and "<" is not escaped.
		assertEquals("if (a < b)\n\\texttt{x}", doc.getMarkedUpText(new LatexMapping()));
		// The plain-text form drops every style and keeps only the characters.
		assertEquals("if (a < b)\nx", StyledDocumentUtil.asString(doc));
	}

	@Test
	public void convertsToRtf() throws Exception {
		String rtf = document().getMarkedUpText(new RtfMapping());
		assertTrue(rtf, rtf.startsWith("{\\rtf1"));
		// Red must appear in the RTF colour table, since the keyword's foreground is set to red.
		assertTrue(rtf, rtf.contains("\\red255\\green0\\blue0"));
		// bold red monospace "if", then the rest of the line in black and a paragraph break
		assertTrue(rtf, rtf.contains("\\f1\\b\\cf2 if\\b0\\f1\\cf0  (a < b)"));
		// The line break becomes \par, and the code-style run switches back to the first colour
		// before "x".
		assertTrue(rtf, rtf.contains("\\par \\f1\\cf0 x}"));
	}

	/** Styled code reports its own type, so that only the styled-code renderer takes it. */
	@Test
	public void styledCodeHasItsOwnType() throws Exception {
		assertEquals("org.jalnero.representation.styledcode", new StyledCodeRepresentation(document()).getType());
		assertEquals("org.jalnero.representation.styledtext", new StyledTextRepresentation(document()).getType());
	}
}
