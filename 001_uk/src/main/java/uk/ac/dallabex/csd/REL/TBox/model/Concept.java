/*
 * Named concept node identified by its URI; toString prints the URI, and addleftconnection wraps a
 * role and concept into a RoleConcept added to LeftConnection.
 */
package uk.ac.dallabex.csd.REL.TBox.model;

import java.net.URI;
import java.util.HashSet;

public class Concept extends Description {

	public URI uri = null;
	public boolean original = true;
	
	
	public HashSet<Concept> Subsumers = new HashSet<Concept>();
	public HashSet<RoleConcept> LeftConnection = new HashSet<RoleConcept>();

	
	public String toString(){
		return uri.toString();
	}
	public void addleftconnection(Role r,Concept c){
		RoleConcept rc=new RoleConcept(r,c);
		LeftConnection.add(rc);
	}
	
}
