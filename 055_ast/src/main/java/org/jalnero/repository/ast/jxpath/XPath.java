package org.jalnero.repository.ast.jxpath;

/**
 * An XPath expression over a TreeNode tree. Two XPaths are equal if their expressions are equal.
 */
public class XPath {

	private final String xPathString;

	public XPath(String xPathString) {
		this.xPathString = xPathString;
	}

	public String getXPathString() {
		return xPathString;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof XPath && xPathString.equals(((XPath) o).xPathString);
	}

	@Override
	public int hashCode() {
		return xPathString.hashCode();
	}

	/**
	 * @return the expression itself
	 */
	@Override
	public String toString() {
		return xPathString;
	}
}
