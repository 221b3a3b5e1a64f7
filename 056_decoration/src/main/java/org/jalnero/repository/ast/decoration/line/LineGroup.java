package org.jalnero.repository.ast.decoration.line;

import org.jalnero.repository.ast.decoration.Group;
import org.jalnero.repository.ast.decoration.Templates;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The tokens of one source line; written as a line tag whose value attribute is the line number.
 */
public class LineGroup extends Group {

	private int line;

	public LineGroup(int line) {
		this.line = line;
	}

	public int getLine() {
		return line;
	}

	@Override
	protected Element createXmlTag(Document doc) {
		Element element = doc.createElement(Templates.LINE.getIdString());
		element.setAttribute("value", String.valueOf(line));
		return element;
	}

	@Override
	public boolean isDummy() {
		return false;
	}

	@Override
	public String toString() {
		return "LineGroup " + line;
	}
}
