/*
 * Value object for an axiom that relates a class to a role and a second class, carrying a numeric
 * axiomID alongside.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

public class RightExist {

	/**
	 * Not final and left out of hashCode and equals, so two instances with different IDs but the
	 * same three names are equal, and a HashSet keeps only the first.
	 */
	public int axiomID;
	public final String classA;
	public final String roleR;
	public final String classB;
	
	/**
	 * Arguments come in the order classA, roleR, classB.
	 */
	public RightExist(int axiomID, String classA, String roleR, String classB){
		
		this.axiomID = axiomID;
		this.classA = classA;
		this.roleR = roleR;
		this.classB = classB;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((classA == null) ? 0 : classA.hashCode());
		result = prime * result + ((classB == null) ? 0 : classB.hashCode());
		result = prime * result + ((roleR == null) ? 0 : roleR.hashCode());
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
		RightExist other = (RightExist) obj;
		if (classA == null) {
			if (other.classA != null)
				return false;
		} else if (!classA.equals(other.classA))
			return false;
		if (classB == null) {
			if (other.classB != null)
				return false;
		} else if (!classB.equals(other.classB))
			return false;
		if (roleR == null) {
			if (other.roleR != null)
				return false;
		} else if (!roleR.equals(other.roleR))
			return false;
		return true;
	}
	
	/**
	 * For classA "A", roleR "r" and classB "B" this yields "A-subsumedBy-exist-r.B".
	 */
	public String toString(){
		
		String str = "";
		str += this.classA + "-subsumedBy-" + "exist-" + this.roleR + "." + this.classB;
		
		return str;
	}	
}
