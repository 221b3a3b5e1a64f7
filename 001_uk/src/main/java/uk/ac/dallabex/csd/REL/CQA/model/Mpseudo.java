/*
 * Pairs two maps from names to sets, one holding strings and one holding BinaryRole pairs, each
 * starting empty; toString joins both maps' strings with no separator.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

import java.util.HashMap;
import java.util.HashSet;

public class Mpseudo {

	public final HashMap<String, HashSet<String>> conceptModel;
	public final HashMap<String, HashSet<BinaryRole>> roleModel;
	
	public Mpseudo(){
		
		conceptModel = new HashMap<String, HashSet<String>>();
		roleModel = new HashMap<String, HashSet<BinaryRole>>();
	}
	
	public String toString(){
		
		String ret = "";
		
		ret += conceptModel.toString();
		ret += roleModel.toString();
		
		return ret;
	}
}
