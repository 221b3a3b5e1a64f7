package uk.ac.dallabex.csd.REL.CQA.model;

/**
 * A pair of names: the two ends of a role edge (subject alpha, object beta), or a variable binding
 * (variable alpha, value beta). Both fields are public and mutable, and either may be null, so a
 * pair must not be changed while it sits in a HashSet.
 */
public class BinaryRole {

	public String alpha;
	public String beta;
	
	public BinaryRole(String alpha, String beta){
		
		this.alpha = alpha;
		this.beta = beta;
	}

	/**
	 * A new pair with the same two names.
	 */
	public BinaryRole clone() throws CloneNotSupportedException{
		
		return new BinaryRole(this.alpha, this.beta);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((alpha == null) ? 0 : alpha.hashCode());
		result = prime * result + ((beta == null) ? 0 : beta.hashCode());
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
		BinaryRole other = (BinaryRole) obj;
		if (alpha == null) {
			if (other.alpha != null)
				return false;
		} else if (!alpha.equals(other.alpha))
			return false;
		if (beta == null) {
			if (other.beta != null)
				return false;
		} else if (!beta.equals(other.beta))
			return false;
		return true;
	}
	
	/**
	 * Example: alpha="a", beta="b" gives "(a, b)".
	 */
	public String toString(){
		
		return "(" + this.alpha + ", " + this.beta + ")";
	}
}
