/*
 * Base for operation configurations whose XML is checked against a schema. getSchemaUrl builds a
 * resource handler from the bundle name and the current run mode, then resolves the subclass's
 * local schema path through it. isValid passes that URL and the element to
 * ConfigurationXmlValidator.
 */
package org.jalnero.operation;

import java.net.URL;

import org.jalnero.resource.ResourceHandler;
import org.jalnero.resource.ResourceHandlerFactory;
import org.w3c.dom.Element;

public abstract class AbstractOperationConfiguration implements OperationConfiguration
{
	/**
	 * Run mode handed to the resource handler factory. Because getSchemaUrl builds a new handler
	 * on every call, a setter's change applies to the next getSchemaUrl or isValid call.
	 */
	private String runAs = "eclipse";

	private String bundleName;

	public AbstractOperationConfiguration()
	{
		bundleName = getId();
		
		ResourceHandlerFactory.createSimpleResourceHandler(bundleName, "eclipse");
	}
	
	public AbstractOperationConfiguration(String bundleName)
	{
		this.bundleName = bundleName;
		
		ResourceHandlerFactory.createSimpleResourceHandler(bundleName, "eclipse");
	}

	@Override
	public URL getSchemaUrl()
	{
		ResourceHandler handler = ResourceHandlerFactory.createSimpleResourceHandler(bundleName, runAs);

		String localLocation = getLocalSchemaFileLocation();
		URL locationUrl = handler.getResourceUrl(localLocation);

		return locationUrl;
	}

	protected abstract String getLocalSchemaFileLocation();

	protected void setRunsAsEclipse()
	{
		this.runAs = "eclipse";
	}

	protected void setRunAsSimpleJava()
	{
		this.runAs = "java";
	}

	public boolean isValid(Element element)
	{
		URL schemaUrl = getSchemaUrl();
		boolean valid = ConfigurationXmlValidator.isValid(element, schemaUrl);
		return valid;
	}
}
