/*
 * Holds one ontology as plain mutable collections: name sets for classes, properties and
 * individuals, one set per axiom shape, and two maps for assertions. Every collection starts empty
 * and callers fill it. The fields are final references, so the contents change but the collections
 * themselves are never replaced.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ELOntology {
	
	public final Set<String> classes;
	public final Set<String> properties;
	public final Set<String> individuals;
	public final Set<IntersectionSubsumption> interSub;
	public final Set<RightExist> rightExist;
	public final Set<LeftExist> leftExist;
	public final Set<RoleInclusion> roleInclusion;
	public final Set<RoleComposition> roleComposition;
	/**
	 * Starts with no keys, so callers must create each value set themselves before adding to it.
	 */
	public final Map<String, Set<String>> type;
	public final Map<String, Set<BinaryRole>> role;
	
	public ELOntology(){
		
		this.classes = new HashSet<String>();
		this.properties = new HashSet<String>();
		this.individuals = new HashSet<String>();
		this.interSub = new HashSet<IntersectionSubsumption>();
		this.rightExist = new HashSet<RightExist>();
		this.leftExist = new HashSet<LeftExist>();
		this.roleInclusion = new HashSet<RoleInclusion>();
		this.roleComposition = new HashSet<RoleComposition>();
		this.type = new HashMap<String, Set<String>>();
		this.role = new HashMap<String, Set<BinaryRole>>();
	}

}
