package org.jalnero.repository.ast.jxpath;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * An ordered collection of XPaths whose results are joined.
 */
public class XPathCollection implements Iterable<XPath> {

	private List<XPath> xPaths = new LinkedList<XPath>();

	public void add(XPath xPath) {
		xPaths.add(xPath);
	}

	public Iterator<XPath> iterator() {
		return xPaths.iterator();
	}
}
