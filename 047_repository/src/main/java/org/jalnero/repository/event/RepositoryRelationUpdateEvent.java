/*
 * Event for a change in the ordering relation between two fragments. Both constructors take a
 * tutorial as the primary fragment and a chapter as the secondary one, and set the relation type
 * to CHAPTER_TO_TUTORIAL. A move can also record the chapter's previous index.
 */
package org.jalnero.repository.event;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Tutorial;

public class RepositoryRelationUpdateEvent extends RepositoryUpdateEvent {
	
	public enum RelationType {
		CHAPTER_TO_TUTORIAL
	}
	
	private RelationType relationType;
	private Fragment primaryFrag;
	private Fragment secondaryFrag;
	
	/**
	 * -1 means no previous index was given; only the five-argument constructor can set another
	 * value.
	 */
	private int oldIndex = -1;
	
	public RepositoryRelationUpdateEvent(Tutorial tutorial, Chapter chapter, int oldIndex, UpdateType updateType, boolean direct){
		super(updateType, direct);
		this.primaryFrag = tutorial;
		this.secondaryFrag = chapter;
		this.relationType = RelationType.CHAPTER_TO_TUTORIAL;
		
		this.oldIndex = oldIndex;
	}
	
	public RepositoryRelationUpdateEvent(Tutorial tutorial, Chapter chapter, UpdateType updateType, boolean direct){
		// Delegates with -1, so events built this way report no old index.
		this(tutorial, chapter, -1, updateType, direct);
	}
	
	public boolean isChapterToTutorialUpdate(){
		// Both constructors set CHAPTER_TO_TUTORIAL, so this returns true for every instance.
		if(relationType == RelationType.CHAPTER_TO_TUTORIAL){
			return true;
		}
		return false;
	}
	
	public Fragment getPrimaryFragment(){
		return this.primaryFrag;
	}
	
	public Fragment getSecondaryFragment(){
		return this.secondaryFrag;
	}
	
	public RelationType getRelationType(){
		return this.relationType;
	}
	
	public int getOldIndex(){
		return oldIndex;
	}
	
	@Override
	public String toString() {
		// RENAMED and UPDATED have no text of their own and fall through to the default string.
		switch(getUpdateType()) {
		case CREATED:
			return createdUpdateToString();
		case REMOVED:
			return removedUpdateToString();
		case MOVED: 
			return movedUpdateToString();
		default:
			return "Unknown Relation Event Type";
		}
	}

	private String createdUpdateToString() {
		StringBuilder b = new StringBuilder();
		b.append("CREATED relation \"").append(getRelationType()).append("\" ");
		b.append(isDirectlyAffected() ? "directly" : "indirectly");
		return b.toString();
	}
	
	private String removedUpdateToString() {
		StringBuilder b = new StringBuilder();
		b.append("REMOVED relation \"").append(getRelationType()).append("\" ");
		b.append(isDirectlyAffected() ? "directly" : "indirectly");
		return b.toString();
	}

	private String movedUpdateToString() {
		StringBuilder b = new StringBuilder();
		// Needs both fragments to be non-null; this produces text such as MOVED secondary fragment
		// "Ch1" in "Tut" from index 2 to a new index.
		b.append("MOVED secondary fragment \"").append(secondaryFrag.getName()).append("\" ");
		b.append("in \"").append(primaryFrag.getName()).append("\"");
		b.append(" from index ").append(oldIndex).append(" to a new index.");
		return b.toString();
	}
}
