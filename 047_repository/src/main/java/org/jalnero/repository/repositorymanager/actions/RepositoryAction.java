package org.jalnero.repository.repositorymanager.actions;

import org.jalnero.repository.event.RepositoryUpdateEvent;

public interface RepositoryAction {

	public void execute();
	
	public boolean successfullyExecuted();

	public void undo();
	
	public boolean successfullyUndone();
	
	public Object getCreatedObject();
	
	/**
	 * Method to create a corresponding repository event for this repository action. To allow for
	 * different scenarios in which the event is created, the direct option can be chosen.
	 * When performing the action as a result of a direct user action, the direct option should
	 * be set to true, otherwise false.
	 * @return RepositoryUpdateEvent corresponding to the action
	 */
	public RepositoryUpdateEvent createEvent(boolean direct);

}
