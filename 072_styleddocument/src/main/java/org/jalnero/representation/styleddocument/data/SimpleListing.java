/*
 * Flat listing of content items in insertion order, with a styled message for the empty case. The
 * string constructors, the no-argument one included, build that message as a document in the
 * default style. getListItems returns a copy, and equality compares the items in order plus the
 * message.
 */
package org.jalnero.representation.styleddocument.data;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;

public class SimpleListing implements Listing {
	private List<DocumentContent> listItems = new LinkedList<DocumentContent>();
	private TokenizedStyledDocument emptyListingMessage;

	public SimpleListing() {
		this("");
	}

	public SimpleListing(String emptyListingMessage) {
		this(createMessage(emptyListingMessage));
	}

	/**
	 * Prints the trace and returns null if the insertion fails.
	 */
	private static TokenizedStyledDocument createMessage(String string) {
		TokenizedStyledDocument doc = new TokenizedStyledDocument();
		Style style = doc.getStyle(StyleContext.DEFAULT_STYLE);
		try {
			doc.insertString(doc.getLength(), string, style);
			return doc;
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return null;
	}

	public SimpleListing(TokenizedStyledDocument emptyListingMessage) {
		this.emptyListingMessage = emptyListingMessage;
	}

	public boolean isEmpty() {
		return listItems.isEmpty();
	}

	public TokenizedStyledDocument getEmptyListingMessage() {
		return emptyListingMessage;
	}

	/**
	 * Keeps the given list itself, not a copy, so later addListItem calls also change the caller's
	 * list. The message is the one built from an empty string.
	 */
	public SimpleListing(List<DocumentContent> listItems) {
		this("");
		this.listItems = listItems;
	}

	public List<DocumentContent> getListItems() {
		return new LinkedList<DocumentContent>(listItems);
	}

	public void addListItem(DocumentContent content) {
		listItems.add(content);
	}

	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof SimpleListing) {
			SimpleListing sl = (SimpleListing) o;
			equals = this.listItems.equals(sl.listItems)
					&& this.emptyListingMessage.equals(sl.emptyListingMessage);
		}
		return equals;
	}
}
