package org.jalnero.repository.event;

public abstract class RepositoryUpdateEvent {
	
	public enum UpdateType {CREATED, REMOVED, RENAMED, MOVED, UPDATED};

	private UpdateType updateType;
	
	private boolean direct = true;
	
	public RepositoryUpdateEvent(UpdateType updateType, boolean direct){
		this.updateType = updateType;
		this.direct = direct;
	}

	
	/**
	 * 
	 * @return True if this update event was directly triggered by the originator of this event, i.e., not as a side-effect caused by another element. 
	 */
	public boolean isDirectlyAffected(){
		return this.direct;
	}
	
	public UpdateType getUpdateType(){
		return this.updateType;
	}
	
}
