/*
 * Named role of the classifier. Relations holds the role's edges found so far, each concept mapped
 * to the concepts it links to. The role inclusions and role compositions of the ontology are kept
 * with the roles they start from, and the existentials over the role by their filler.
 */
package uk.ac.dallabex.csd.REL.TBox.model;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

public class Role {

	public int id;
	public URI uri = null;
	public boolean original = true;
	
	public HashMap<Concept, HashSet<Concept>> Relations = new HashMap<Concept, HashSet<Concept>>();
	
	/**
	 * This role and every role above it; an edge of this role is an edge of each of them.
	 */
	public HashSet<Role> SuperRoles = new HashSet<Role>();
	
	/**
	 * For r o s <= t, r maps s to t here, and s maps r to t in LeftChains.
	 */
	public HashMap<Role, HashSet<Role>> RightChains = new HashMap<Role, HashSet<Role>>();
	public HashMap<Role, HashSet<Role>> LeftChains = new HashMap<Role, HashSet<Role>>();
	
	/**
	 * The description \exists r.C of this role for each filler C the ontology uses.
	 */
	public HashMap<Concept, Exists> Existentials = new HashMap<Concept, Exists>();
	
	public String toString(){
		return uri.toString();
	}
}
