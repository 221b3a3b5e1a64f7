/*
 * Shows content rendered as HTML (styled code, styled text, definition listings). The HTML is read
 * into a Swing HTML document, whose text and per-run colour, bold and italic go into a styled text.
 */
package org.jalnero.artifactviewer;

import java.io.IOException;
import java.io.StringReader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class HtmlArtifactViewerPart extends AbstractArtifactViewerPart {

	@Override
	protected Control createViewer(Composite parent) {
		StyledText text = new StyledText(parent, SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		text.setFont(JFaceResources.getTextFont());
		HTMLEditorKit kit = new HTMLEditorKit();
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		// The parser drops a line break that ends an element's text, even in a pre element, but keeps
		// it there as a character reference; outside pre both forms are dropped alike.
		String html = ((String) getArtifactViewerInput().getContent()).replace("\n", "&#10;");
		try {
			kit.read(new StringReader(html), doc, 0);
			text.setText(doc.getText(0, doc.getLength()));
		} catch (IOException | BadLocationException e) {
			e.printStackTrace();
		}
		ElementIterator elements = new ElementIterator(doc);
		for (Element e = elements.next(); e != null; e = elements.next()) {
			if (e.isLeaf()) {
				java.awt.Color color = doc.getStyleSheet().getForeground(e.getAttributes());
				// AWT's BOLD and ITALIC have the values of SWT's.
				int fontStyle = doc.getStyleSheet().getFont(e.getAttributes()).getStyle();
				int end = Math.min(e.getEndOffset(), doc.getLength());
				text.setStyleRange(new StyleRange(e.getStartOffset(), end - e.getStartOffset(),
						new Color(color.getRed(), color.getGreen(), color.getBlue()), null, fontStyle));
			}
		}
		// The document starts with the line break of its empty head.
		if (text.getText().startsWith("\n")) {
			text.replaceTextRange(0, 1, "");
		}
		return text;
	}

}
