/*
 * Represents one group of token nodes for a Selected operator, carrying the XPath of the selection
 * and an optional artifact reference id. A group counts as selected exactly when its XPath is
 * non-null, and is otherwise a dummy. createXmlTag renders this as a selected element whose value
 * attribute is true or false, with a refid attribute added only for selected groups that have an
 * id.
 */
package org.jalnero.repository.ast.decoration.selected;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.decoration.Group;
import org.jalnero.repository.ast.decoration.Templates;
import org.jalnero.repository.ast.jxpath.XPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This group holds information about a Selected operator.
 *
 */
public class SelectedGroup extends Group {
	private XPath xpath;
	private String artifactRefId;
	
	public SelectedGroup(XPath xpath, String artifactRefId) {
		this.xpath = xpath;
		this.artifactRefId = artifactRefId;
	}
	
	public XPath getXPath() {
		return xpath;
	}
	
	public String getArtifactReferenceId() {
		return artifactRefId;
	}

	public boolean isSelected() {
		if (xpath != null) {
			return true;
		}
		return false;
	}
	
	public boolean hasReference() {
		if (artifactRefId != null) {
			return true;
		}
		return false;
	}

	public boolean isDummy() {
		// a selected group is a dummy when it is not selected
		return !isSelected();
	}

	protected Element createXmlTag(Document doc) {
		// Creates the selected element with a value attribute and, for selected groups
		// with a reference, a refid attribute
		List<String> l = new LinkedList<String>();
		if (isSelected()) {
			for (TokenNode tn : this.getTokenNodeList()) {
				l.add(tn.getToken().getText());
			}
		}
		Element element = doc.createElement(Templates.SELECTED.getIdString());
		// Example: an XPath with a null id gives value="true" without refid, while a null XPath
		// gives value="false" even when an id is present.
		element.setAttribute("value", String.valueOf(isSelected()));
		if (isSelected() && hasReference()) {
			element.setAttribute("refid", artifactRefId);
		}
		return element;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("SelectedGroup ").append(isSelected() ? "selected" : "unselected").toString();
	}
}
