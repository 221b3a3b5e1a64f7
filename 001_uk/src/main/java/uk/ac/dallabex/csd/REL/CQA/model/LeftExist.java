/*
 * Value object for an axiom built from one role and two class names, compared field by field so
 * that equal axioms collapse in sets.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

public class LeftExist {
	
	public final String roleR;
	public final String classA;
	public final String classB;
	
	/**
	 * Arguments come in the order role, then the two classes, which differs from RightExist's
	 * constructor.
	 */
	public LeftExist(String R, String A, String B){
		
		this.roleR = R;
		this.classA = A;
		this.classB = B;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null fields contribute 0, and fields are mixed in the order classA, classB, roleR.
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
		LeftExist other = (LeftExist) obj;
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
	 * For roleR "r", classA "A" and classB "B" this yields "exist-r.A-subsumedBy-B".
	 */
	public String toString(){
		
		String str = "";
		str += "exist-" + this.roleR + "." + this.classA + "-subsumedBy-" + this.classB;
		
		return str;
	}
}
