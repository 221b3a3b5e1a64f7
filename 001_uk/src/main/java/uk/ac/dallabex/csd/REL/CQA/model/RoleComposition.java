/*
 * Value object for a role axiom made of two roles and a result role, with field-by-field equality.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

public class RoleComposition {

	public final String roleR1;
	public final String roleR2;
	public final String roleS;
	
	public RoleComposition(String R1, String R2, String S){
		
		this.roleR1 = R1;
		this.roleR2 = R2;
		this.roleS = S;
	}

	/**
	 * Combines the fields in order as 31*(31*(31+h(roleR1))+h(roleR2))+h(roleS), with int overflow
	 * wrapping, so swapping roleR1 and roleR2 usually changes the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((roleR1 == null) ? 0 : roleR1.hashCode());
		result = prime * result + ((roleR2 == null) ? 0 : roleR2.hashCode());
		result = prime * result + ((roleS == null) ? 0 : roleS.hashCode());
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
		// Position matters, so (r, s, t) and (s, r, t) are not equal.
		RoleComposition other = (RoleComposition) obj;
		if (roleR1 == null) {
			if (other.roleR1 != null)
				return false;
		} else if (!roleR1.equals(other.roleR1))
			return false;
		if (roleR2 == null) {
			if (other.roleR2 != null)
				return false;
		} else if (!roleR2.equals(other.roleR2))
			return false;
		if (roleS == null) {
			if (other.roleS != null)
				return false;
		} else if (!roleS.equals(other.roleS))
			return false;
		return true;
	}
	
}
