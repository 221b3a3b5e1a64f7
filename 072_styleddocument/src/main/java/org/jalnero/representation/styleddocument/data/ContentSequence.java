/*
 * Growable, ordered sequence of content items that is itself content, so sequences can nest. Items
 * keep insertion order. getContents hands out a copy, while iterator walks the live list. Two
 * sequences are equal when their items are equal pairwise, in order.
 */
package org.jalnero.representation.styleddocument.data;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ContentSequence implements DocumentContent,
		Iterable<DocumentContent> {
	private List<DocumentContent> contents = new LinkedList<DocumentContent>();

	public void addDocumentContent(DocumentContent content) {
		this.contents.add(content);
	}

	public List<DocumentContent> getContents() {
		return new LinkedList<DocumentContent>(contents);
	}

	public Iterator<DocumentContent> iterator() {
		return this.contents.iterator();
	}

	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof ContentSequence) {
			ContentSequence cs = (ContentSequence) o;
			List<DocumentContent> contents2 = cs.getContents();
			equals = this.contents.equals(contents2);
		}
		return equals;
	}
}
