/*
 * Value object for an axiom that pairs a set of class names with a single class name, with value
 * equality so that duplicates collapse in the ontology's HashSet.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

import java.util.Set;

public class IntersectionSubsumption {

	public final Set<String> intersectionA;
	public final String classB;
	
	/**
	 * Keeps the caller's set itself, not a copy, so mutating that set after this object is in a
	 * HashSet changes its hashCode and can make it unfindable.
	 */
	public IntersectionSubsumption(Set<String> A, String B){
		
		this.intersectionA = A;
		this.classB = B;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((classB == null) ? 0 : classB.hashCode());
		result = prime * result
				+ ((intersectionA == null) ? 0 : intersectionA.hashCode());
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
		IntersectionSubsumption other = (IntersectionSubsumption) obj;
		if (classB == null) {
			if (other.classB != null)
				return false;
		} else if (!classB.equals(other.classB))
			return false;
		// Set equality ignores order, so {A, B} and {B, A} with the same classB are equal.
		if (intersectionA == null) {
			if (other.intersectionA != null)
				return false;
		} else if (!intersectionA.equals(other.intersectionA))
			return false;
		return true;
	}
	
}
