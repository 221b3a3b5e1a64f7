/*
 * Stores, per AST node, a list of selection entries, each pairing an XPath with an artifact
 * reference id that may be null. Entries are read back by index from 0 up to getNrOfSelectedData
 * minus one; an index outside that range makes the list throw.
 */
package org.jalnero.repository.ast.decoration.selected;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.NodeInformation;
import org.jalnero.repository.ast.decoration.Templates;
import org.jalnero.repository.ast.jxpath.XPath;

/**
 * This class holds information about the selection status of an AST node. If
 * such information is present, the annotated AST node is part of a
 * Selected-block.
 * 
 * Each entry stores the XPath of the selection and an optional artifact
 * reference id.
 * 
 */
public class SelectedInformation extends NodeInformation {
	private class SelectedData {
		private XPath xpath;
		private String artifactRefId;
		
		public SelectedData(XPath xpath, String artifactRefId) {
			this.xpath = xpath;
			this.artifactRefId = artifactRefId;
		}
	}
	
	private List<SelectedData> selectedList;
	
	public SelectedInformation() {
		this.selectedList = new LinkedList<SelectedData>();
	}
	
	public Ident getIdent() {
		return Templates.SELECTED;
	}
	
	public void addSelectedData(XPath xpath, String artifactRefId) {
		SelectedData sd = new SelectedData(xpath, artifactRefId);
		selectedList.add(sd);
	}
	
	public XPath getXpath(int index) {
		return selectedList.get(index).xpath;
	}
	
	public String getArtifactReferenceId(int index) {
		return selectedList.get(index).artifactRefId;
	}

	public int getNrOfSelectedData() {
		return selectedList.size();
	}

	public void addContentFromOtherNodeInformation(NodeInformation newInformation) {
		if (newInformation instanceof SelectedInformation) {
			SelectedInformation newSelectedInfo = (SelectedInformation) newInformation;
			// Merging appends the other object's entries without removing duplicates, and
			// information of any other type is ignored; the entry objects themselves are shared
			// rather than duplicated.
			selectedList.addAll(newSelectedInfo.selectedList);
		}
	}

	public NodeInformation copy() {
		SelectedInformation si = new SelectedInformation();
		// The copy is built by merging this object into an empty one, so it has its own list but
		// holds the same entry objects.
		si.addContentFromOtherNodeInformation(this);
		return si;
	}
}
