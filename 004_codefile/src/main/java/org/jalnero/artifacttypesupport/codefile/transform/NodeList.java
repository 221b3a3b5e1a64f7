/*
 * An ordered list of nodes that also tracks one of them as the parent. The first non-null node
 * given to add(node) becomes the parent, and later only add(node, true) replaces it.
 */
package org.jalnero.artifacttypesupport.codefile.transform;

import java.util.ArrayList;
import java.util.List;

public class NodeList<T> {

	private List<T> list;
	private T parent;

	public NodeList() {
		this.list = new ArrayList<>();
	}

	public NodeList(final T node) {
		this();
		add(node);
	}

	public void add(final T node) {
		boolean isParent = false;
		if (parent == null) {
			isParent = true;
		}
		add(node, isParent);
	}

	public void add(final T node, final boolean isParent) {
		// Null nodes are ignored and never change the parent.
		if (node != null) {
			list.add(node);
			if (isParent) {
				parent = node;
			}
		}
	}

	public T getParent() {
		return parent;
	}

	public List<T> getElements() {
		return list;
	}

	public int getSize() {
		return list.size();
	}

	public void addAll(final NodeList<T> childNodeList) {
		if (childNodeList != null) {
			for (T child : childNodeList.getElements()) {
				// Each child goes through add(node), so it becomes the parent only when none is
				// set yet.
				add(child);
			}
		}
	}

	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer("TreeNodeList [");
		int size = list.size();
		int i = 0;
		for (T child : list) {
			buffer.append(child.toString());
			if (i < size - 1) {
				buffer.append(", ");
			}
			i++;
		}
		buffer.append("]");

		return buffer.toString();
	}

}
