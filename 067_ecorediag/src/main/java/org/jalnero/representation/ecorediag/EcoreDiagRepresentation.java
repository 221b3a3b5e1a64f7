/*
 * Wraps one or more GMF notation diagrams as an artifact representation that always reports the
 * same fixed type identifier.
 */
package org.jalnero.representation.ecorediag;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.eclipse.gmf.runtime.notation.Diagram;

public class EcoreDiagRepresentation implements ArtifactRepresentation {
	private List<Diagram> diagrams;
	
    public final static String TYPE = "org.jalnero.representation.ecorediag";
	
	public EcoreDiagRepresentation(List<Diagram> diagrams) {
		// Keeps the caller's list itself, so later changes to it show through getDiagrams.
		this.diagrams = diagrams;
	}
	
	public EcoreDiagRepresentation(Diagram diagram) {
		this.diagrams = new LinkedList<Diagram>();
		this.diagrams.add(diagram);
	}
	
	public List<Diagram> getDiagrams() {
		return diagrams;
	}
	
	public Diagram getDiagram() {
		// Returns the first diagram; an empty list makes get throw.
		return diagrams.get(0);
	}
	
	public String getType() {
		return TYPE;
	}
}
