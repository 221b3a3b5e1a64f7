/*
 * Wraps a set of BinaryRole bindings whose equality and hash come from that set, so solutions with
 * the same bindings collapse in a set.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

import java.util.HashSet;

public class Solution {
	
	/**
	 * Public and mutable; changing it while the Solution sits in a HashSet changes its hash.
	 */
	public HashSet<BinaryRole> bounding;
	
	public Solution(){
		
		this.bounding = new HashSet<BinaryRole>();
	}
	
	/**
	 * Merges pi into the existing bindings, and duplicates are kept once.
	 */
	public void addall(HashSet<BinaryRole> pi){
		
		this.bounding.addAll(pi);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((bounding == null) ? 0 : bounding.hashCode());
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
		Solution other = (Solution) obj;
		if (bounding == null) {
			if (other.bounding != null)
				return false;
		} else if (!bounding.equals(other.bounding))
			return false;
		return true;
	}

	/**
	 * Builds a new set of cloned bindings, so the copy's set can change without touching this one.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException{
		
		Solution clone = new Solution();
		
		for(BinaryRole binding: bounding){
			clone.bounding.add(binding.clone());
		}

		return clone;
	}
	
	
}
