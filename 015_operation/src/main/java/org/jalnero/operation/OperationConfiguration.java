/*
 * Settings of one operation, written to and read from an XML element.
 */
package org.jalnero.operation;

import java.net.URL;

import org.w3c.dom.Element;

public interface OperationConfiguration {
	public String getId();
	public void loadFromXml(Element element);
	public void addToXml(Element root);
	public URL getSchemaUrl();
}
