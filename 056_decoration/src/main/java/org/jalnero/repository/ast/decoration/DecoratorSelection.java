package org.jalnero.repository.ast.decoration;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The decorators to apply to a tree, in the order they were added.
 */
public class DecoratorSelection implements Iterable<AstDecorator> {

	private List<AstDecorator> decorators = new LinkedList<AstDecorator>();

	public void addDecorator(AstDecorator decorator) {
		decorators.add(decorator);
	}

	public Iterator<AstDecorator> iterator() {
		return decorators.iterator();
	}
}
