/*
 * Pairs a role with a concept; equality compares both fields by reference, while hashCode mixes
 * their ids.
 */
package uk.ac.dallabex.csd.REL.TBox.model;

public class RoleConcept  {

	public Role role;
	public Concept concept;

	public RoleConcept(){
		this(null,null);
	}
	public RoleConcept(Role r,Concept c){
		role = r;
		concept=c;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.concept.id;
		result = prime * result + this.role.id;

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final RoleConcept other = (RoleConcept) obj;
		if (this.concept != other.concept)
			return false;
		if (this.role != other.role)
			return false;
		return true;
	}
	
	
}
