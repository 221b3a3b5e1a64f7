/*
 * Event describing a change to an artifact reference, carrying the reference together with its
 * chapter and artifact.
 */
package org.jalnero.repository.event;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;

public class ArtifactReferenceUpdateEvent extends RepositoryUpdateEvent {
	
	private ArtifactReference reference;	
	private Chapter chapter;
	private Artifact artifact;
	
	/**
	 * All three objects are stored as given, with no null checks; the update type and direct flag
	 * go to the base class.
	 */
	public ArtifactReferenceUpdateEvent(ArtifactReference reference, Chapter chapter, Artifact artifact, UpdateType updateType, boolean direct){
		super(updateType, direct);
		this.reference = reference;
		this.chapter = chapter;
		this.artifact = artifact;
	}
	
	public ArtifactReference getReference(){
		return this.reference;
	}
	
	public Chapter getChapter(){
		return this.chapter;
	}
	
	public Artifact getArtifact(){
		return this.artifact;
	}
	
}
