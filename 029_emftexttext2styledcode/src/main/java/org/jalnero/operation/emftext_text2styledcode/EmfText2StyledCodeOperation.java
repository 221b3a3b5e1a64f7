/*
 * Converts a text representation into a styled code representation by running an EMFText token
 * scanner over the selected text and appending each token, styled from its TextAttribute, to a
 * Swing styled document. executeOperation first stores the artifact type, which
 * getEmfTextLanguageId later reads to pick the scanner, so that field has to be set before
 * createStyledDocument runs. Input is rejected unless its type string matches
 * getInputRepresentationType. Each call builds a fresh StyleContext whose Courier New "normal"
 * style is the parent of every token style.
 */
package org.jalnero.operation.emftext_text2styledcode;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.jalnero.emftext.EmfTextArtifactType;
import org.jalnero.emftext.EmfTextManager;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.representation.text.TextRepresentation;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.ITokenScanner;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class EmfText2StyledCodeOperation implements Operation {


	/**
	 * Overwritten on every executeOperation call and read only through getEmfTextLanguageId.
	 */
	private ArtifactType artifactType;

	@Override
	public StyledCodeRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		this.artifactType = type;

		// check input and invoke operation
		String text = checkAndUnwrap(representation);

		// This cast relies on checkAndUnwrap having already accepted the representation's type
		// string.
		TextRepresentation textRep = (TextRepresentation) representation;
		int startOffset = textRep.getStartOffset();
		int endOffset = textRep.getEndOffset();

		TokenizedStyledDocument doc = createStyledDocument(text, startOffset,
				endOffset);
		StyledCodeRepresentation scr = new StyledCodeRepresentation(doc);

		// return new representation type
		return scr;
	}

	/**
	 * Returns the text from getTextFromOffsets(true), or throws DeftInvalidOperationChainException
	 * when the type string is not "org.jalnero.representation.text".
	 */
	private String checkAndUnwrap(ArtifactRepresentation rep) {
		if (rep.getType().equals(this.getInputRepresentationType())) {
			TextRepresentation codeRep = (TextRepresentation) rep;
			// use convenience method to get code from selection
			return codeRep.getTextFromOffsets(true);
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private TokenizedStyledDocument createStyledDocument(String text,
			int startOffset, int endOffset) {
		StyleContext context = setupBasicStyleContext();
		TokenizedStyledDocument document = new TokenizedStyledDocument(context);

		// create token scanner and input document
		EmfTextManager etm = new EmfTextManager();
		String emfTextLanguageId= getEmfTextLanguageId();
		ITokenScanner scanner = etm.getStyledTokenScanner( emfTextLanguageId );
		
		// The JFace scanner needs an IDocument, and scanning from 0 to the full length makes token
		// offsets index straight into text.
		IDocument doc = new Document(text);
		// scanner scans whole text
		scanner.setRange(doc, 0, text.length());

		// process all tokens
		processAllTokens(text, scanner, document, context);

		return document;
	}

	private StyleContext setupBasicStyleContext() {
		StyleContext context = new StyleContext();
		// "default" is the root style of every StyleContext, so "normal" inherits from it and only
		// adds the font family.
		Style defaultStyle = context.getStyle("default");
		Style normal = context.addStyle("normal", defaultStyle);
		StyleConstants.setFontFamily(normal, "Courier New");

		return context;
	}

	private void processAllTokens(String text, ITokenScanner scanner,
			TokenizedStyledDocument document, StyleContext context) {
		// The loop stops on a null or EOF token and appends tokens in scan order, so tokens of
		// length 3 and 2 at offsets 0 and 3 add substrings [0,3) then [3,5).
		for (IToken token = scanner.nextToken(); (token != null && !token
				.isEOF()); token = scanner.nextToken()) {
			// get token data
			int start = scanner.getTokenOffset();
			int end = start + scanner.getTokenLength();
			String tokenText = text.substring(start, end);
			// create style
			Style style = getStyle(context, token, start);

			// insert token to document model
			try {
				// Appending at the current length keeps scan order; on BadLocationException the
				// trace is printed and that token's text is left out.
				document.insertString(document.getLength(), tokenText, style);
			} catch (BadLocationException ble) {
				ble.printStackTrace();
			}
		}
	}

	/**
	 * Returns a style with correct color, font weight and decoration.
	 */
	private Style getStyle(StyleContext context, IToken token, int offset) {
		Style normal = context.getStyle("normal");
		Object o = token.getData();
		// Tokens without TextAttribute data share the plain "normal" style.
		if (o != null && o instanceof TextAttribute) {
			TextAttribute attr = (TextAttribute) o;
			Color color = attr.getForeground();
			// one new style is created for each position
			String styleName = new StringBuilder("styleAtPos").append(offset)
					.toString();

			// The name carries the token offset, so a token at offset 42 gets its own style
			// "styleAtPos42" that inherits from "normal".
			Style specialStyle = context.addStyle(styleName, normal);
			// color
			if (color != null) {
				int r = color.getRed();
				int g = color.getGreen();
				int b = color.getBlue();
				// SWT and AWT colours share 0–255 RGB channels, so the values copy over unchanged.
				StyleConstants.setForeground(specialStyle, new java.awt.Color(
						r, g, b));
			}
			// text weight and decoration
			int style = attr.getStyle();
			// Each flag is tested by masking, so a style of SWT.BOLD | SWT.ITALIC turns on both
			// bold and italic.
			if (SWT.BOLD == (style & SWT.BOLD)) {
				StyleConstants.setBold(specialStyle, true);
			}
			if (SWT.ITALIC == (style & SWT.ITALIC)) {
				StyleConstants.setItalic(specialStyle, true);
			}
			if (TextAttribute.STRIKETHROUGH == (style & TextAttribute.STRIKETHROUGH)) {
				StyleConstants.setStrikeThrough(specialStyle, true);
			}
			if (TextAttribute.UNDERLINE == (style & TextAttribute.UNDERLINE)) {
				StyleConstants.setUnderline(specialStyle, true);
			}

			return specialStyle;
		}
		return normal;
	}

	protected String getEmfTextLanguageId() {
		// Casting through Object compiles for any ArtifactType and throws ClassCastException at
		// run time if the stored type is not an EmfTextArtifactType.
		EmfTextArtifactType emfTextType= (EmfTextArtifactType) (Object) artifactType;
		String emfTextLanguageId = emfTextType.getEmfTextLanguageId();
		return emfTextLanguageId;
	}
	
	@Override
	public OperationConfiguration createConfiguration() {
		// The operation takes no settings, so an empty configuration is returned.
		return new EmptyOperationConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		// checkAndUnwrap compares a representation's type against this string.
		return "org.jalnero.representation.text";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.styledcode";
	}

}
