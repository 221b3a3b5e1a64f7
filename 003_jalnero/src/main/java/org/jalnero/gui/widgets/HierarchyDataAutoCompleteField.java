/*
 * Attaches a JFace content proposal popup to a text control, with proposals drawn from a
 * RegexContentProposalProvider. setProposals and setDelimiter pass straight to that provider, so
 * calling them later changes what the already-built adapter offers. A chosen proposal replaces the
 * whole field text.
 */
package org.jalnero.gui.widgets;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposalListener;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.widgets.Control;

/**
 * 
 * Auto Complete Field for Hiearchy Data.
 * 
 */
public class HierarchyDataAutoCompleteField {

	private RegexContentProposalProvider proposalProvider = new RegexContentProposalProvider();
	private ContentProposalAdapter adapter;

	/**
	 * Creates a new auto completion field.
	 * 
	 * @param control
	 *            The widget that receives the input.
	 */
	public HierarchyDataAutoCompleteField(Control control) {
		adapter = new ContentProposalAdapter(control, new TextContentAdapter(), proposalProvider, null, null);
		adapter.setPropagateKeys(true);
		adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		// Every character code from 0 to 255 except escape is an activation character, so almost
		// any keystroke opens the popup.
		adapter.setAutoActivationCharacters(makeAllChars());
	}

	private char[] makeAllChars() {
		// Slot 27 keeps its default char value 0, so the array holds code 0 twice and has no
		// escape entry.
		final char[] c = new char[256];
		for (int i = 0; i <= 255; i++) {
			if (i != 27) { // suppress esc
				c[i] = (char) i;
			}
		}

		return c;
	}

	public void addContentProposalListener(IContentProposalListener listener) {
		adapter.addContentProposalListener(listener);
	}

	public void setProposals(final String[] proposals) {
		proposalProvider.setProposals(proposals);
	}

	public void setDelimiter(final char delimiter) {
		proposalProvider.setDelimiter(delimiter);
	}
}
