package org.jalnero.operation;

import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Element;

/**
 * Validates the XML of an operation configuration against the schema of the
 * configuration.
 */
public class ConfigurationXmlValidator
{
	/**
	 * @return false if there is no schema or the element does not conform to it
	 */
	public static boolean isValid(Element element, URL schemaUrl)
	{
		if (schemaUrl == null)
		{
			return false;
		}
		try
		{
			SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			factory.newSchema(schemaUrl).newValidator().validate(new DOMSource(element));
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
