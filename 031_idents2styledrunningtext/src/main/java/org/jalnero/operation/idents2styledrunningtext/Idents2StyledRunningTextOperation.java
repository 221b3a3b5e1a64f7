/*
 * Converts an identifiers representation into a styled-text representation whose whole content is
 * the full local name of one scope. executeOperation checks the input's type string and the
 * configuration's class, looks up a descendant of the root scope by the configured id, and inserts
 * that scope's name into a new document using a "normal" style. The font set through setFont is
 * read only when the style context is built inside executeOperation, so it must be set before that
 * call to take effect.
 */
package org.jalnero.operation.idents2styledrunningtext;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.identifiers.IdentifiersRepresentation;
import org.jalnero.representation.identifiers.data.Scope;
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;

public class Idents2StyledRunningTextOperation implements Operation {
	/**
	 * Font family for the "normal" style; while null, the family inherited from the default style
	 * is kept.
	 */
	private String font;

	public Idents2StyledRunningTextOperation() {
	}

	public ArtifactRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		// input validation and unwrapping
		Scope rootScope = checkAndUnwrap(representation);
		Idents2StyledRunningTextConfiguration i2tConfig = checkAndUnwrap(config);

		// parsing of the configuration
		String scopeId = i2tConfig.getScopeId();

		// look up the selected scope and take its name as text
		Scope selectedScope = rootScope.getDescendantScopeById(scopeId);
		String text = createString(selectedScope);

		// create a styled document from the given string
		TokenizedStyledDocument doc = createStyledDocument(text);

		// setup of result
		StyledTextRepresentation srtr = new StyledTextRepresentation(doc);
		return srtr;
	}

	// ///////////////////////
	// CONFIGURATION
	// ///////////////////////
	public void setFont(String font) {
		this.font = font;

	}

	// ///////////////////////
	// AUXILIARY METHODS
	// ///////////////////////
	private Scope checkAndUnwrap(ArtifactRepresentation rep) {
		// The input is recognised by its type string, the same one getInputRepresentationType
		// returns; any other type raises DeftInvalidOperationChainException.
		if (rep.getType().equals("org.jalnero.representation.scope")) {
			IdentifiersRepresentation ir = (IdentifiersRepresentation) rep;
			return ir.getRoot();
		} else {
			throw new DeftInvalidOperationChainException();
		}

	}

	private Idents2StyledRunningTextConfiguration checkAndUnwrap(
			OperationConfiguration config) {
		// A configuration of another class, or null, fails the instanceof test and raises
		// DeftInvalidOperationConfigurationException.
		if (config instanceof Idents2StyledRunningTextConfiguration) {
			Idents2StyledRunningTextConfiguration i2tConfig = (Idents2StyledRunningTextConfiguration) config;
			return i2tConfig;
		} else {
			throw new DeftInvalidOperationConfigurationException();
		}
	}

	private String createString(Scope scope) {
		String text = scope.getFullLocalName();
		return text;
	}

	// ///////////////////////
	// STYLED TEXT DOCUMENT - CREATION
	// ///////////////////////

	/**
	 * Creates a StyledDocument containing the given text and returns it.
	 */
	private TokenizedStyledDocument createStyledDocument(String text) {
		// create the context
		StyleContext context = setupBasicStyleContext();

		// create the document
		TokenizedStyledDocument document = new TokenizedStyledDocument(context);

		try {
			// The document is new, so getLength() is 0 and the text becomes its entire content,
			// all in the "normal" style.
			document.insertString(document.getLength(), text,
					context.getStyle("normal"));
		} catch (BadLocationException ble) {
			// The exception is only printed, and the document is returned regardless.
			ble.printStackTrace();
		}

		// return the document
		return document;
	}

	private StyleContext setupBasicStyleContext() {
		// create a style context with all default styles
		StyleContext context = new StyleContext();

		Style defaultStyle = context.getStyle("default");
		// "normal" resolves every attribute it does not set through the context's default style,
		// so at most the font family differs.
		Style normal = context.addStyle("normal", defaultStyle);

		if (font != null) {
			StyleConstants.setFontFamily(normal, font);
		}

		return context;
	}

	// ///////////////////////
	// GET - CONFIGURATION / TYPE
	// ///////////////////////
	@Override
	public OperationConfiguration createConfiguration() {
		return new Idents2StyledRunningTextConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		// Must stay equal to the string compared in checkAndUnwrap, or valid input would be
		// rejected.
		return "org.jalnero.representation.scope";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.styledtext";
	}

}
