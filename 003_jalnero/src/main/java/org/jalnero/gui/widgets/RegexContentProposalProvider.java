package org.jalnero.gui.widgets;

import java.util.ArrayList;

import org.eclipse.jface.fieldassist.ContentProposal;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

/**
 * The Class RegexContentProposalProvider.
 */
public class RegexContentProposalProvider implements IContentProposalProvider {

	/** The content proposals. */
	private String[] proposals = new String[0];

	private char delimiter = '.';

	/**
	 * Instantiates a new regex content proposal provider.
	 */
	public RegexContentProposalProvider() {
		super();
	}

	/**
	 * Matches each proposal against the current contents using a regular expression.
	 */
	public IContentProposal[] getProposals(final String contents, final int position) {

		final ArrayList<ContentProposal> list = new ArrayList<ContentProposal>();
		for (int i = 0; i < proposals.length; i++) {
			if (proposals[i].length() >= contents.length() && fits(proposals[i], contents)) {
				list.add(new ContentProposal(proposals[i]));
			}
		}
		return list.toArray(new IContentProposal[list.size()]);
	}

	/**
	 * Fits the current contents to a given proposal by compiling a regular expression.
	 * 
	 * @param proposal
	 *            the proposal to match
	 * @param contents
	 *            the current content which is used to create a regular expression
	 * 
	 * @return true iff the proposal fits
	 */
	private boolean fits(final String proposal, final String contents) {

		final String ANYCHARS = ".*?";

		String regexContents = contents.replaceAll("\\\\", "\\\\\\\\");
		regexContents = regexContents.replaceAll("\\.", "\\\\.");

		regexContents = regexContents.replaceAll("\\(", "\\\\(");
		regexContents = regexContents.replaceAll("\\)", "\\\\)");

		regexContents = regexContents.replaceAll("\\[", "\\\\[");
		regexContents = regexContents.replaceAll("\\]", "\\\\]");
		regexContents = regexContents.replaceAll("([{}+?^$|])", "\\\\$1");

		// a '*' in the contents matches any characters
		regexContents = regexContents.replaceAll("\\*", ANYCHARS);

		regexContents = regexContents + ANYCHARS;

		if (!regexContents.startsWith(ANYCHARS)) {
			regexContents = ANYCHARS + getDelimiterAsRegex() + "?" + regexContents;
		}

		boolean fits = proposal.toLowerCase().matches(regexContents.toLowerCase());

		return fits;
	}

	/**
	 * Set the content proposals.
	 * 
	 * @param items
	 *            The array of items to use as content proposals.
	 */
	public void setProposals(String[] items) {
		proposals = items;
	}

	public void setDelimiter(final char delimiter) {
		this.delimiter = delimiter;
	}

	public String getDelimiterAsRegex() {
		if (delimiter == '.') {
			return "\\.";
		}

		return new Character(delimiter).toString();
	}
}
