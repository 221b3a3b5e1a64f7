package org.jalnero.gui.widgets;

/**
 * Interface which must be implemented by clients that wish to be notified about changes in selection. You will receive
 * an event which contains the previous selected object.
 */
public interface SelectedItemContainerListener {
	/**
	 * Invoked when the selection changed.
	 * 
	 * @param event
	 */
	public void selectionChanged(SelectedItemContainerEvent event);

}
