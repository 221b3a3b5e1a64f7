/*
 * Configuration for the decorated-tree-to-XML operation: it carries a decorator selection that
 * starts with one SelectedDecorator, which the operation reads when it decorates and serializes a
 * tree. Loading from and writing to XML do nothing, and no schema URL is given.
 */
package org.jalnero.operation.decoratedtreetooutputxml;

import java.net.URL;

import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.ast.decoration.DecoratorSelection;
import org.jalnero.repository.ast.decoration.selected.SelectedDecorator;
import org.w3c.dom.Element;

public class DecoratedTreeToOutputXmlConfiguration implements OperationConfiguration {
	
	public static String ID = "org.jalnero.operation.decoratedtreetooutputxml"; 
	
	/**
	 * getDecorators returns this field itself, so decorators a caller adds go into this
	 * configuration's selection.
	 */
	private DecoratorSelection decorators = new DecoratorSelection();
	
	public DecoratedTreeToOutputXmlConfiguration() {
		decorators.addDecorator(new SelectedDecorator());
	}

	@Override
	public String getId() {
		return ID; 
	}

	@Override
	public void loadFromXml(Element element) {
	}

	public DecoratorSelection getDecorators() {
		return decorators;
	}

	@Override
	public void addToXml(Element root) {
	}

	public URL getSchemaUrl() {
		return null;
	}

	
}
