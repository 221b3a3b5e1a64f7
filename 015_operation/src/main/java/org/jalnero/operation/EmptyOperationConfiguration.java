/*
 * Configuration with no settings: its id is "empty", it reads and writes nothing in XML, and its
 * schema URL is null.
 */
package org.jalnero.operation;

import java.net.URL;

import org.w3c.dom.Element;

public class EmptyOperationConfiguration implements OperationConfiguration
{
	public static String ID = "empty";
	
	@Override
	public String getId()
	{
		return ID;
	}

	@Override
	public void loadFromXml(Element element)
	{
	}

	@Override
	public void addToXml(Element root)
	{
		
	}

	@Override
	public URL getSchemaUrl()
	{
		return null;
	}

}
