/*
 * Replaces each tab character in a text representation with a fixed run of spaces and returns the
 * result as a new text representation. executeOperation checks and unwraps the input text, reads
 * the width from a configuration that must be a ReplaceTabsConfiguration, builds the space string
 * and substitutes it. Every tab becomes the same number of spaces whatever its column, so text is
 * not aligned to tab stops.
 */
package org.jalnero.operation.replacetabs;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.text.TextRepresentation;

public class ReplaceTabsOperation implements Operation {

	@Override
	public ArtifactRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		String text = checkAndUnwrap(representation);
		int tabWidth = getTabWidth(config);
		String newText = replaceTabs(text, tabWidth);
		TextRepresentation tr = new TextRepresentation(newText);
		return tr;
	}

	private String checkAndUnwrap(ArtifactRepresentation rep) {
		// The cast below relies on this type id check; any other id throws
		// DeftInvalidOperationChainException instead.
		if (rep.getType().equals(this.getInputRepresentationType())) {
			TextRepresentation tr = (TextRepresentation) rep;
			return tr.getText();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private int getTabWidth(OperationConfiguration config) {
		ReplaceTabsConfiguration rtConfig = this.cast(config);
		int tabWidth = rtConfig.getTabWidth();
		return tabWidth;
	}

	private ReplaceTabsConfiguration cast(OperationConfiguration config) {
		if (config instanceof ReplaceTabsConfiguration) {
			ReplaceTabsConfiguration afConfig = (ReplaceTabsConfiguration) config;
			return afConfig;
		} else {
			// Any other configuration class is rejected, so the width always comes from a
			// ReplaceTabsConfiguration.
			throw new DeftInvalidOperationConfigurationException();
		}
	}

	private String replaceTabs(String text, int tabWidth) {
		String spaces = this.createTabReplacementString(tabWidth);
		// replaceAll reads "\t" as a regex for a tab, and a replacement of only spaces holds no $
		// or backslash, so it is inserted literally: "a\tb" with width 2 gives "a  b".
		String newText = text.replaceAll("\t", spaces);
		return newText;
	}

	private String createTabReplacementString(int tabWidth) {
		StringBuilder sb = new StringBuilder();
		// A width of zero or below leaves the string empty, so tabs are simply deleted.
		for (int i = 0; i < tabWidth; i++) {
			sb.append(" ");
		}
		return sb.toString();
	}

	@Override
	public ReplaceTabsConfiguration createConfiguration() {
		// New configurations start with a tab width of 4.
		return new ReplaceTabsConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.text";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.text";
	}

}
