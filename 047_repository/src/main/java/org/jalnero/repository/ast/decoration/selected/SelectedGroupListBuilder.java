/*
 * Splits the token nodes into consecutive selected and unselected groups for one artifact
 * reference id. A token node is selected when its selected information has an entry for that id
 * (for a null id, any entry); consecutive token nodes of the same selection (same XPath) share a
 * group, and each run of unselected token nodes forms a dummy group.
 */
package org.jalnero.repository.ast.decoration.selected;

import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.decoration.GroupListBuilder;
import org.jalnero.repository.ast.decoration.Templates;
import org.jalnero.repository.ast.jxpath.XPath;

public class SelectedGroupListBuilder extends GroupListBuilder<SelectedGroup> {

	private String artifactRefId;

	public SelectedGroupListBuilder(List<TokenNode> tokenNodes, String artifactRefId) {
		super(tokenNodes);
		this.artifactRefId = artifactRefId;
	}

	@Override
	public boolean belongsToGroup(SelectedGroup group, TokenNode tn) {
		XPath xpath = getSelectionXPath(tn);
		if (xpath == null) {
			return group.getXPath() == null;
		}
		return xpath.equals(group.getXPath());
	}

	@Override
	public SelectedGroup createNewGroup(TokenNode tn) {
		return new SelectedGroup(getSelectionXPath(tn), artifactRefId);
	}

	/**
	 * @return the XPath of the token node's selection for the reference id, null if the token node
	 *         is not selected for it
	 */
	private XPath getSelectionXPath(TokenNode tn) {
		SelectedInformation si = (SelectedInformation) tn.getInformation(Templates.SELECTED);
		if (si != null) {
			for (int i = 0; i < si.getNrOfSelectedData(); i++) {
				String refId = si.getArtifactReferenceId(i);
				if (artifactRefId == null || artifactRefId.equals(refId)) {
					return si.getXpath(i);
				}
			}
		}
		return null;
	}
}
