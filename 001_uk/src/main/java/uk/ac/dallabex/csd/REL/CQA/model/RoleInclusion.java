/*
 * Value object that pairs two role names and is equal only when both names match in the same
 * positions.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

public class RoleInclusion {

	public final String roleR;
	public final String roleS;
	
	/**
	 * Direction is kept: RoleInclusion(r, s) and RoleInclusion(s, r) are distinct, so a set can
	 * hold both.
	 */
	public RoleInclusion(String R, String S){
		
		this.roleR = R;
		this.roleS = S;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null fields contribute 0, so (null, null) hashes to 31*(31*1+0)+0 = 961.
		result = prime * result + ((roleR == null) ? 0 : roleR.hashCode());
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
		RoleInclusion other = (RoleInclusion) obj;
		if (roleR == null) {
			if (other.roleR != null)
				return false;
		} else if (!roleR.equals(other.roleR))
			return false;
		if (roleS == null) {
			if (other.roleS != null)
				return false;
		} else if (!roleS.equals(other.roleS))
			return false;
		return true;
	}
	
}
