package org.jalnero.gui.widgets;

public class SelectedItemContainerEvent {

	private Object oldSelection;

	/**
	 * Creates an event object.
	 * 
	 * @param oldSelection
	 *            the previously selected object
	 */
	public SelectedItemContainerEvent(Object oldSelection) {
		super();
		this.oldSelection = oldSelection;
	}

	/**
	 * The previously selected object.
	 * 
	 * @return the previously selected object
	 */
	public Object getOldSelection() {
		return oldSelection;
	}
}
