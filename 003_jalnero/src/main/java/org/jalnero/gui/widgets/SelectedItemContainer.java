package org.jalnero.gui.widgets;

import java.util.LinkedList;
import java.util.List;

public abstract class SelectedItemContainer {

	private Object selectedItem;
	private List<SelectedItemContainerListener> listeners = new LinkedList<SelectedItemContainerListener>();

	/**
	 * This flag is used to determine if the selection changed events are active, i.e., whether they are currently
	 * sent to listeners or not. This is needed to avoid problems resulting from firing several events.
	 */
	private boolean eventsActive = false;

	public SelectedItemContainer() {
		super();
	}

	/**
	 * Set the given item as currently selected item.
	 * 
	 * @param item
	 *            Must not be null.
	 */
	public void setSelectedItem(Object item) {
		Object oldItem = selectedItem;
		selectedItem = item;
		fireSelectionChanged(oldItem);
	}

	/**
	 * Add the given listener to the list of listeners.
	 * 
	 * @param listener
	 */
	public void addSelectedItemContainerListener(SelectedItemContainerListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Clear all listeners from the list.
	 */
	public void clearListeners() {
		this.listeners.clear();
	}

	/**
	 * Fires an event that the selection has been changed.
	 * 
	 * @param oldSelection
	 *            the previously selected object
	 */
	private void fireSelectionChanged(Object oldSelection) {
		if (!eventsActive) {
			eventsActive = true;
			SelectedItemContainerEvent event = new SelectedItemContainerEvent(oldSelection);
			for (SelectedItemContainerListener listener : listeners) {
				listener.selectionChanged(event);
			}
			eventsActive = false;
		}
	}

	// getters //////////////////////////////////////////
	/**
	 * @return The currently selected item. May return null!
	 */
	public Object getSelectedItem() {
		return selectedItem;
	}

	/**
	 * @return The representation of the currently selected item as string.
	 */
	public abstract String getSelectedItemAsString();

	/**
	 * @param representation
	 *            The string representation of the item.
	 * 
	 * @return The represented item or null if no item was found.
	 */
	public abstract Object getRepresentedItem(String representation);

}
