/*
 * Decorates an AST with selection information in two phases. applyDecoration pushes selection
 * information down to the token nodes and collects every artifact reference id found on them into
 * a set held by the decorator. buildAndAddGroupLists then saves one group list per collected id,
 * or a single list without an id when none was found. Because the set persists across calls,
 * buildAndAddGroupLists depends on applyDecoration having run first.
 */
package org.jalnero.repository.ast.decoration.selected;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.NodeInformation;
import org.jalnero.repository.ast.decoration.AstDecorator;
import org.jalnero.repository.ast.decoration.NodeInformationPropagator;
import org.jalnero.repository.ast.decoration.Templates;

public class SelectedDecorator extends AstDecorator {
	
	// Artifact reference ids recorded in the selected information of the token nodes
	private Set<String> artifactRefs = new LinkedHashSet<String>();
	
	public Ident getIdent() {
		return Templates.SELECTED;
	}
	
	public void applyDecoration(TreeNode root) {
		// Propagate all the NodeInformation related to selected property to individual TokenNodes. 
		NodeInformationPropagator propagator = new NodeInformationPropagator(root, this);
		// Propagation must come first, because the reference scan below only looks at token nodes,
		// and they carry the information only after this call.
		propagator.propagateNodeInformationToTokenNodes();
		// Also gather up all artifact references recorded in the SelectedInformation, so that
		// a separate group list can be built for each of them.
		storeAllReferencesFromSelectedInformation(root.serialize());
		
	}
	
	private void storeAllReferencesFromSelectedInformation(List<TokenNode> tokens) {
		for (TokenNode tkn : tokens) {
			if (nodeHasSelectedInformation(tkn)) {
				storeRecordedReferences(tkn);
			}
		}
	}
	
	private boolean nodeHasSelectedInformation(TokenNode tkn) {
		NodeInformation ni = tkn.getInformation(getIdent());
		if (ni != null) {
			return true;
		}
		return false;
	}
	
	private void storeRecordedReferences(TokenNode tkn) {
		// The cast relies on the caller having confirmed that information under this ident is
		// present. The insertion-ordered set drops duplicates, so if ids A, B, A are recorded, the
		// set holds A and B, and two group lists are built.
		SelectedInformation si = (SelectedInformation) tkn.getInformation(getIdent());
		for (int i = 0; i<si.getNrOfSelectedData(); i++) {
			String artifactRef = si.getArtifactReferenceId(i);
			artifactRefs.add(artifactRef);
		}
	}
	
	public void buildAndAddGroupLists(List<TokenNode> tokenNodes) {
		if (noDistinguishingReferencesFound()) {
			buildAndSaveSingleGroupListWithoutReferences(tokenNodes);
		} else {
			buildAndSaveGroupListForEachReference(tokenNodes);
		}
	}
	
	private boolean noDistinguishingReferencesFound() {
		return artifactRefs.isEmpty();
	}
	
	private void buildAndSaveSingleGroupListWithoutReferences(List<TokenNode> tokenNodes) {
		// The builder is given null as its reference because no token recorded one.
		SelectedGroupListBuilder builder = new SelectedGroupListBuilder(tokenNodes, null);
		saveGroupList(builder.getGroupList());
	}
	
	private void buildAndSaveGroupListForEachReference(List<TokenNode> tokenNodes) {
		for (String ref : artifactRefs) {
			SelectedGroupListBuilder builder = new SelectedGroupListBuilder(tokenNodes, ref);
			saveGroupList(builder.getGroupList());
		}
	}

}
