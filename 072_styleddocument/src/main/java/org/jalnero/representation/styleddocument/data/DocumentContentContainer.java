/*
 * Holds content items in insertion order; getContents returns a copy. Two containers are equal
 * when their items match pairwise, in order. Unlike ContentSequence, it is not content itself.
 */
package org.jalnero.representation.styleddocument.data;

import java.util.LinkedList;
import java.util.List;

public class DocumentContentContainer {
	private List<DocumentContent> contents = new LinkedList<DocumentContent>();

	public void addDocumentContent(DocumentContent content) {
		this.contents.add(content);
	}

	public List<DocumentContent> getContents() {
		return new LinkedList<DocumentContent>(contents);
	}

	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof DocumentContentContainer) {
			DocumentContentContainer dcc = (DocumentContentContainer) o;
			List<DocumentContent> contents2 = dcc.getContents();
			equals = this.contents.equals(contents2);
		}
		return equals;
	}
}
