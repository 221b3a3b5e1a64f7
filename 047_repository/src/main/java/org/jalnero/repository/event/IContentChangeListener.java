package org.jalnero.repository.event;

/**
 * Implementing classes can register with a content element in order to be
 * notified if its contents has been modified.
 */
public interface IContentChangeListener {

	public void contentChanged();
}
