/*
 * Builds a conjunctive query as a set of variables plus concept and role atoms grouped by name,
 * and picks which role atom to handle next. Callers add variables and atoms through the add
 * methods, can take an independent copy with clone, and call getNextQuery to choose an atom.
 * Nothing here removes atoms, so consuming a chosen atom is left to the caller.
 */
package uk.ac.dallabex.csd.REL.CQA.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class Query {
	
	/**
	 * These are the names getNextQuery counts as known variables; membership in this set decides
	 * that, not a leading '?'.
	 */
	public HashSet<String> variables;
	public HashMap<String, HashSet<String>> conceptQuery;
	/**
	 * Maps each role name to its (alpha, beta) pairs. getNextQuery calls charAt(0) on alpha and
	 * beta, so both must be non-empty strings.
	 */
	public HashMap<String, HashSet<BinaryRole>> roleQuery;
	
	public Query(){
		
		this.variables = new HashSet<String>();
		this.conceptQuery = new HashMap<String, HashSet<String>>();
		this.roleQuery = new HashMap<String, HashSet<BinaryRole>>();
	}
	
	/**
	 * Copies the variables and every concept set into new sets and clones each BinaryRole, so
	 * adding or removing atoms on the copy leaves this query's sets untouched.
	 */
	public Query clone() throws CloneNotSupportedException{
		
		Query newquery = new Query();
		
		for(String variable: variables){
			
			newquery.variables.add(variable);
		}
		
		for(Map.Entry<String, HashSet<String>> entry: conceptQuery.entrySet()){
			
			String concept = entry.getKey();
			HashSet<String> newvalue = new HashSet<String>();
			for(String value: entry.getValue()){
				newvalue.add(value);
			}
			newquery.conceptQuery.put(concept, newvalue);
		}
		
		for(Map.Entry<String, HashSet<BinaryRole>> entry: roleQuery.entrySet()){
			
			String concept = entry.getKey();
			HashSet<BinaryRole> newvalue = new HashSet<BinaryRole>();
			for(BinaryRole value: entry.getValue()){
				newvalue.add(value.clone());
			}
			newquery.roleQuery.put(concept, newvalue);
		}
		
		return newquery;
	}
	
	public void addVariable(String varialbe){
		
		this.variables.add(varialbe);
	}
	
	/**
	 * Creates the set on first use; adding the same field twice for one concept keeps a single
	 * copy.
	 */
	public void addConceptQuery(String concept, String field){
		
		if(this.conceptQuery.containsKey(concept)){
			this.conceptQuery.get(concept).add(field);
		}
		else{
			HashSet<String> newconcept = new HashSet<String>();
			newconcept.add(field);
			this.conceptQuery.put(concept, newconcept);
		}
	}
	
	/**
	 * Whether a repeated (alpha, beta) pair is collapsed depends on BinaryRole's own equality.
	 */
	public void addRoleQuery(String role, String alpha, String beta){

		if(this.roleQuery.containsKey(role)){
			this.roleQuery.get(role).add(new BinaryRole(alpha, beta));
		}
		else{
			HashSet<BinaryRole> newrole = new HashSet<BinaryRole>();
			newrole.add(new BinaryRole(alpha, beta));
			this.roleQuery.put(role, newrole);
		}
	}
	
	/**
	 * Scans six tiers in order and returns the first matching atom as a fresh one-entry map entry
	 * holding only that pair, so editing the result does not touch roleQuery. Within a tier the
	 * winner follows HashMap iteration order. Example: with variables {?x} and atoms r(a, ?x) and
	 * s(?x, ?y), r(a, ?x) wins the first tier because a lacks '?' and ?x is known.
	 */
	public Map.Entry<String, HashSet<BinaryRole>> getNextQuery(){
		
		// Prefer {alpha, R, beta} such that alpha does not start with '?' and beta is a known variable
		for(Map.Entry<String, HashSet<BinaryRole>> rolequery: this.roleQuery.entrySet()){
			
			for(BinaryRole br: rolequery.getValue()){
				
				String alpha = br.alpha;
				String beta = br.beta;
				
				if(alpha.charAt(0) == '?' || !this.variables.contains(beta)){
					continue;
				}
				
				HashMap<String, HashSet<BinaryRole>> queries = new HashMap<String, HashSet<BinaryRole>>();
				HashSet<BinaryRole> newbr = new HashSet<BinaryRole>();
				newbr.add(br);
				queries.put(rolequery.getKey(), newbr);
				return queries.entrySet().iterator().next();
			}
		}
		
		// Then prefer {alpha, R, beta} such that beta does not start with '?' and alpha is a known variable
		for(Map.Entry<String, HashSet<BinaryRole>> rolequery: this.roleQuery.entrySet()){
			
			for(BinaryRole br: rolequery.getValue()){
				
				String alpha = br.alpha;
				String beta = br.beta;
				
				// Mirrors the first tier with alpha and beta swapped.
				if(beta.charAt(0) == '?' || !this.variables.contains(alpha)){
					continue;
				}
				
				HashMap<String, HashSet<BinaryRole>> queries = new HashMap<String, HashSet<BinaryRole>>();
				HashSet<BinaryRole> newbr = new HashSet<BinaryRole>();
				newbr.add(br);
				queries.put(rolequery.getKey(), newbr);
				return queries.entrySet().iterator().next();
			}
		}
		
		// Then prefer {alpha, R, beta} such that alpha is a known variable
		for(Map.Entry<String, HashSet<BinaryRole>> rolequery: this.roleQuery.entrySet()){
			
			for(BinaryRole br: rolequery.getValue()){
				
				if(!this.variables.contains(br.alpha)){
					continue;
				}
				
				HashMap<String, HashSet<BinaryRole>> queries = new HashMap<String, HashSet<BinaryRole>>();
				HashSet<BinaryRole> newbr = new HashSet<BinaryRole>();
				newbr.add(br);
				queries.put(rolequery.getKey(), newbr);
				return queries.entrySet().iterator().next();
			}
		}
		
		// Then prefer {alpha, R, beta} such that beta is a known variable
		for(Map.Entry<String, HashSet<BinaryRole>> rolequery: this.roleQuery.entrySet()){
			
			for(BinaryRole br: rolequery.getValue()){
				
				if(!this.variables.contains(br.beta)){
					continue;
				}
				
				HashMap<String, HashSet<BinaryRole>> queries = new HashMap<String, HashSet<BinaryRole>>();
				HashSet<BinaryRole> newbr = new HashSet<BinaryRole>();
				newbr.add(br);
				queries.put(rolequery.getKey(), newbr);
				return queries.entrySet().iterator().next();
			}
		}
		
		// Then prefer {alpha, R, beta} such that alpha does not start with '?'
		for(Map.Entry<String, HashSet<BinaryRole>> rolequery: this.roleQuery.entrySet()){
			
			for(BinaryRole br: rolequery.getValue()){
				
				if(br.alpha.charAt(0) == '?'){
					continue;
				}
				
				HashMap<String, HashSet<BinaryRole>> queries = new HashMap<String, HashSet<BinaryRole>>();
				HashSet<BinaryRole> newbr = new HashSet<BinaryRole>();
				newbr.add(br);
				queries.put(rolequery.getKey(), newbr);
				return queries.entrySet().iterator().next();
			}
		}
		
		// Then prefer {alpha, R, beta} such that beta does not start with '?'
		for(Map.Entry<String, HashSet<BinaryRole>> rolequery: this.roleQuery.entrySet()){
			
			for(BinaryRole br: rolequery.getValue()){
				
				if(br.beta.charAt(0) == '?'){
					continue;
				}
				
				HashMap<String, HashSet<BinaryRole>> queries = new HashMap<String, HashSet<BinaryRole>>();
				HashSet<BinaryRole> newbr = new HashSet<BinaryRole>();
				newbr.add(br);
				queries.put(rolequery.getKey(), newbr);
				return queries.entrySet().iterator().next();
			}
		}
		
		// Reached only when every atom has both alpha and beta starting with '?' and neither in
		// variables. Returns roleQuery's own entry with its full live set, and throws
		// NoSuchElementException when roleQuery is empty.
		return this.roleQuery.entrySet().iterator().next();
	}
}
