/*
 * Holds the tab width for the replace-tabs operation, starting at 4, and moves it to and from a
 * "tabwidth" child element in XML. Loading runs only when the inherited isValid check accepts the
 * element; addTabWidthToXml writes the width in the same decimal form that loadTabWidth reads
 * back.
 */
package org.jalnero.operation.replacetabs;

import org.jalnero.operation.AbstractOperationConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ReplaceTabsConfiguration extends AbstractOperationConfiguration {

	public static String ID = "org.jalnero.operation.replacetabs";

	private int tabWidth;
	
	public ReplaceTabsConfiguration() {
		this.setTabWidth(4);
	}

	public void setTabWidth(int tabWidth) {
		this.tabWidth = tabWidth;
	}
	
	public int getTabWidth() {
		return this.tabWidth;
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public void loadFromXml(Element element) {
		if (this.isValid(element)) {
			this.loadTabWidth(element);
		}
	}

	private void loadTabWidth(Element element) {
		Element eTabWidth = (Element) element.getElementsByTagName("tabwidth").item(0);
		String sTabWidth = eTabWidth.getTextContent();
		// Text that is not a plain integer, such as "four" or " 8", leaves the current width
		// unchanged, for example the default 4.
		if (this.isIntegerString(sTabWidth)) {
			this.tabWidth = Integer.parseInt(sTabWidth);
		}
	}
	
	/**
	 * Reports true only when Integer.parseInt succeeds, so surrounding whitespace or values beyond
	 * the int range give false.
	 */
	private boolean isIntegerString(String s) {
		boolean res = false;
		try {
			Integer.parseInt(s);
			res = true;
		} catch (NumberFormatException e) {}
		return res;
	}
	
	@Override
	public void addToXml(Element root) {
		addTabWidthToXml(root);
	}

	private void addTabWidthToXml(Element root) {
		Document doc = root.getOwnerDocument();
		Element eTabWidth = doc.createElement("tabwidth");
		// A width of 8 is written as <tabwidth>8</tabwidth>.
		eTabWidth.setTextContent(Integer.toString(this.tabWidth));
		root.appendChild(eTabWidth);
	}

	@Override
	protected String getLocalSchemaFileLocation() {
		return "resources/schema.xsd";
	}

}
