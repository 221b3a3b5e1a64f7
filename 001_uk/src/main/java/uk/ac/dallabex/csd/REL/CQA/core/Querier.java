/*
 * Answers a conjunctive query over a pseudo-model by backtracking. CQA first validates the query
 * with no bindings. matching then picks one atom, role atoms before concept atoms, and proposes
 * values for its '?' variables from the model. process substitutes those values through valid and
 * recurses on the atoms still left. valid returns null when a ground atom fails, which prunes that
 * branch. Anonymous f_A_... individuals are checked through their generic X_A nodes. Finished
 * bindings are cut down to the answer variables and collected in solutions, which grows across CQA
 * calls on one instance.
 */
package uk.ac.dallabex.csd.REL.CQA.core;

import java.util.HashSet;
import java.util.Map;

import uk.ac.dallabex.csd.REL.CQA.model.BinaryRole;
import uk.ac.dallabex.csd.REL.CQA.model.Mpseudo;
import uk.ac.dallabex.csd.REL.CQA.model.Query;
import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class Querier {
	
	/**
	 * Full bindings from the last matching run, including non-answer variables; CQA cuts these
	 * down into solutions.
	 */
	private HashSet<Solution> solutionFull = new HashSet<Solution>();
	public HashSet<Solution> solutions =new HashSet<Solution>();
	public int newsymbol = 0;
	
	public void output(){
		int num = 1;
		// Order follows HashSet iteration, so the numbering is not stable between runs.
		for (Solution solution : solutions){
			System.out.println("Solution "+(num++)+":");
			for (BinaryRole br : solution.bounding){
				System.out.println(br.alpha+": "+br.beta);
			}
			System.out.println("====================================");
		}
	}
	
	public void CQA(Query query, Mpseudo model) throws CloneNotSupportedException {
		
		// With pi empty, valid only checks atoms that are already ground and strips them from the
		// query.
		HashSet<BinaryRole> pi = new HashSet<BinaryRole>();
		Query newquery = valid(query, pi, model);
		solutionFull = new HashSet<Solution>();
		/* mapping(queries) */
		if (newquery != null) {
			// When every atom was ground and held, newquery is empty and matching is skipped.
			if (newquery.roleQuery.size()>0 || newquery.conceptQuery.size()>0)
				solutionFull = matching(newquery, model);
		}
			
		/* retaining only the bindings of the query's answer variables */
		for (Solution solution: solutionFull){
			Solution temp = new Solution();
			for (BinaryRole binding : solution.bounding){
				// Only bindings of answer variables survive; bindings of variables that appear in
				// query atoms but not in query.variables are dropped.
				if (query.variables.contains(binding.alpha)){
						temp.bounding.add(binding.clone());
						
				}
			}
			solutions.add(temp);
		}

	}
	
	/**
	 * Returns every full set of bindings that satisfies the query, recursing through process until
	 * no atoms remain.
	 */
	private HashSet<Solution> matching(Query query, Mpseudo model) throws CloneNotSupportedException {
		HashSet<Solution> solution = new HashSet<Solution>();
		/* select the next atom from Q */
		Map.Entry<String, HashSet<BinaryRole>> atomR = null;
		Map.Entry<String, HashSet<String>> atomC = null;
		/* role atoms are processed before concept atoms */
		if (query.roleQuery.size()>0) {
			atomR = query.getNextQuery();
			String roleR = atomR.getKey();
			// Only one edge of the chosen role is bound here; the role's other edges stay in the
			// query and come back after valid.
			BinaryRole entry = atomR.getValue().iterator().next();
			String alpha = entry.alpha;
			String beta = entry.beta;
			// A term is a variable exactly when it starts with '?'; an empty name would make
			// charAt(0) throw.
			if (alpha.charAt(0) != '?' && beta.charAt(0) == '?') {
				/* constant subject, variable object */
				String variablex = beta;
				HashSet<BinaryRole> array1 = new HashSet<BinaryRole>();
				HashSet<BinaryRole> array2 = new HashSet<BinaryRole>();
				// An answer variable must not bind to an anonymous successor, whose name contains
				// "f_".
				if (query.variables.contains(variablex)){
					for (BinaryRole br:model.roleModel.get(roleR)){
						/* an answer variable is only bound to objects that are not anonymous */
						if (br.alpha.equals(alpha) && !br.beta.contains("f_"))
							array1.add(br);
					}
				}				
				else {
					// A non-answer variable may bind to anonymous successors, and edges leaving
					// generic X nodes are also gathered for grounding.
					for (BinaryRole br:model.roleModel.get(roleR)){
						if (br.alpha.equals(alpha))
							array1.add(br);
						if (br.alpha.charAt(0) == 'X')
							array2.add(br);
					}	
				}
				/* bind the variable to each direct successor */
				for (BinaryRole array1br:array1){
					HashSet<BinaryRole> pi = new HashSet<BinaryRole>();
					pi.add(new BinaryRole(variablex, array1br.beta));
					process(solution, query, pi, model);				
				}
				/* bind the variable to the successor of a generic X_ node, grounded to alpha */
				for (BinaryRole array2br:array2){					
					HashSet<BinaryRole> pi = new HashSet<BinaryRole>();
					// For edge (X_Person, f_B_3_X_Person) and subject john, the variable is bound
					// to f_B_3_john; valid later checks that john really fits.
					String galpha = array2br.beta.replace(array2br.alpha,alpha);
					pi.add(new BinaryRole(variablex, galpha));
					process(solution, query, pi, model);				
				}

			}
			else if (alpha.charAt(0) == '?' && beta.charAt(0) != '?'){
				/* variable subject, constant object */
				String variablex = alpha;
				HashSet<BinaryRole> array1 = new HashSet<BinaryRole>();
				HashSet<BinaryRole> array2 = new HashSet<BinaryRole>();
				// An answer variable must not bind to a subject containing '_', which excludes
				// anonymous and generic nodes.
				if (query.variables.contains(variablex)){
					for (BinaryRole br:model.roleModel.get(roleR)){
						if (br.beta.equals(beta) && !br.alpha.contains("_"))						
							array1.add(br);
					}
				}
				else{
					for (BinaryRole br:model.roleModel.get(roleR)){
						if (br.beta.equals(beta))						
							array1.add(br);
						// This keeps X edges whose successor prefix starts beta: edge (X_A,
						// f_B_3_X_A) gives prefix "f_B_3_", which matches beta "f_B_3_john".
						if (br.alpha.charAt(0) == 'X' && beta.startsWith(br.beta.replace(br.alpha,"")))						
							array2.add(br);						
					}
				}
				/* bind the variable to each direct predecessor */
				for (BinaryRole array1br:array1){
					HashSet<BinaryRole> pi = new HashSet<BinaryRole>();
					pi.add(new BinaryRole(variablex, array1br.alpha));
					process(solution, query, pi, model);				
				}	
				/* bind the variable to the individual that a generic X_ node stands for in beta */
				for (BinaryRole array2br:array2){
					HashSet<BinaryRole> pi = new HashSet<BinaryRole>();
					// Removing that prefix from beta leaves the individual the X node stands for,
					// here "john".
					pi.add(new BinaryRole(variablex, beta.replace(array2br.beta.replace(array2br.alpha,""), "")));
					process(solution, query, pi, model);				
				}
			}
			else if (alpha.charAt(0) == '?' && beta.charAt(0) == '?'){
				/* variable subject, variable object */
				String variablex = alpha;
				String variabley = beta;
				HashSet<BinaryRole> array1 = new HashSet<BinaryRole>();
				// The four cases filter edges by which ends are answer variables: an answer
				// subject must be free of '_', and an answer object must be free of "f_".
				if (query.variables.contains(variablex) && query.variables.contains(variabley)){
					for (BinaryRole br:model.roleModel.get(roleR)){
						if (!br.alpha.contains("_") && !br.beta.contains("f_"))			
							array1.add(br);
					}
				}
				
				if (query.variables.contains(variablex) && !query.variables.contains(variabley)){
					for (BinaryRole br:model.roleModel.get(roleR)){
						if (!br.alpha.contains("_"))			
							array1.add(br);
					}
				}
				if (!query.variables.contains(variablex) && query.variables.contains(variabley)){
					for (BinaryRole br:model.roleModel.get(roleR)){
						if (!br.beta.contains("f_"))			
							array1.add(br);
					}
				}
				if (!query.variables.contains(variablex) && !query.variables.contains(variabley)){
					for (BinaryRole br:model.roleModel.get(roleR)){
						/* only edges starting at a named individual */
						if (br.alpha.charAt(0) != 'X'&& !br.alpha.contains("_")){
							array1.add(br);
						}
					}
				}	
				/* bind both variables to the ends of each edge */
				for (BinaryRole array1br:array1){
					HashSet<BinaryRole> pi = new HashSet<BinaryRole>();
					pi.add(new BinaryRole(variablex, array1br.alpha));
					pi.add(new BinaryRole(variabley, array1br.beta));
					process(solution, query, pi, model);				
				}
			}

		}
		else if (query.conceptQuery.size()>0){
			/* concept atom: bind the variable to each named member of the concept */
			atomC = query.conceptQuery.entrySet().iterator().next();
			String conceptC = atomC.getKey();
			String variablex = atomC.getValue().iterator().next();
			HashSet<String> array = model.conceptModel.get(conceptC);
			for (String alphai: array){
				HashSet<BinaryRole> pi = new HashSet<BinaryRole>();
				// A concept variable binds only to names without '_', so anonymous and generic
				// members are never used here.
				if (!alphai.contains("_")){
					pi.add(new BinaryRole(variablex, alphai));
					process(solution, query, pi, model);
				}
			}
		}
		return solution;
	}
	
	/**
	 * Substitutes pi into the query. If atoms remain, each sub-solution is extended with pi and
	 * added; if the recursion finds nothing, the branch adds nothing. If no atoms remain, pi alone
	 * is a solution.
	 */
	private void process(HashSet<Solution> solution, Query query, HashSet<BinaryRole> pi, Mpseudo model) throws CloneNotSupportedException {
		/* apply the bindings and check the grounded atoms */
		Query newquery = valid(query, pi, model);
		if (newquery != null){
			if (newquery.conceptQuery.size() > 0 || newquery.roleQuery.size() > 0) {
				HashSet<Solution> sprime = matching(newquery, model);  
				if (sprime.size() > 0)
				{
					for (Solution f : sprime)
					{
						/* add the current variable bindings to each partial solution */
						f.addall(pi);
						solution.add(f);
					}
				}		
			}
			else {
				/* base case */
				Solution bounding = new Solution();
				bounding.bounding.addAll(pi);
				solution.add(bounding);
			}
		}
	}
	
	/**
	 * Returns a query holding only the atoms that still contain a variable, plus the answer
	 * variables among them, or null as soon as a ground atom fails in the model.
	 */
	private Query valid(Query oldquery, HashSet<BinaryRole> pi, Mpseudo model) throws CloneNotSupportedException{	
		Query newquery = new Query();
		Query query = oldquery.clone();
		/* replace each bound variable in the concept and role atoms by its value */
		for (BinaryRole br : pi){
			// tempquery is read while query is edited, so the sets being iterated are not the ones
			// being changed.
			Query tempquery = query.clone();
			String variable = br.alpha;
			String value = br.beta;
			for (Map.Entry<String, HashSet<String>> atomC : tempquery.conceptQuery.entrySet()){
				String concept = atomC.getKey();
				for (String alpha : atomC.getValue()){
					/* replace occurrence */
					if (alpha.equals(variable)){
						query.conceptQuery.get(concept).remove(alpha);
						query.conceptQuery.get(concept).add(value);
					}
				}
			}
			for (Map.Entry<String, HashSet<BinaryRole>> atomR : tempquery.roleQuery.entrySet()){
				String role = atomR.getKey();
				for (BinaryRole relation : atomR.getValue()){
					String alpha = relation.alpha;
					String beta = relation.beta;
					BinaryRole newbr = relation.clone();
					if (alpha.equals(variable)) {
						newbr.alpha = value;
					}
					if (beta.equals(variable)) {
						newbr.beta = value;
					}
					// Each edge is replaced by an edited clone rather than changed in place, since
					// it is a member of a HashSet.
					query.roleQuery.get(role).remove(relation);
					query.roleQuery.get(role).add(newbr);
				}
			}
		}
		/* grounded concept atoms must hold in the model, otherwise return null */
		for (Map.Entry<String, HashSet<String>> atomC : query.conceptQuery.entrySet()){
			String conceptC = atomC.getKey();
			for (String alpha : atomC.getValue()){
				String newalpha = null;
				/* check variables */
				if (alpha.charAt(0) != '?'){
					/* lift an anonymous individual f_A_... to its generic node X_A */
					if (alpha.startsWith("f_")){
						String type = ""; 
						for (int i = 2; alpha.charAt(i) != '_'; i++){
							type += alpha.charAt(i);
						}
                        newalpha = "X_"+type;		/* X_A */	
					}
					/* the concept must hold for the individual or for its generic node */
					if ( ! ( model.conceptModel.get(conceptC).contains(newalpha)||model.conceptModel.get(conceptC).contains(alpha) ) ){
						return null;
					}
				}
				/* atoms that still contain variables are kept in the new query */
				else {
					if (query.variables.contains(alpha)){
						newquery.variables.add(alpha);
					}
					if (newquery.conceptQuery.get(conceptC) == null) {
						HashSet<String> newC = new HashSet<String>();
						newC.add(alpha);
						newquery.conceptQuery.put(conceptC, newC);
					}
					else {
						newquery.conceptQuery.get(conceptC).add(alpha);
					}
				}				
			}
		}
		
		/* grounded role atoms must hold in the model, otherwise return null */
		for (Map.Entry<String, HashSet<BinaryRole>> atomR : query.roleQuery.entrySet()){
			String roleR = atomR.getKey();
			for (BinaryRole br : atomR.getValue()){
				String alpha = br.alpha;
				String beta = br.beta;
				String newalpha = null;
				String newbeta = null;
				if (alpha.charAt(0) != '?' && beta.charAt(0) != '?') {
					if (alpha.startsWith("f_")) {
						/* the successor of an anonymous individual is named after it */
						if (!beta.contains(alpha)){
							return null;
						}
						String type = ""; 
						for (int i = 2; alpha.charAt(i) != '_'; i++){
							type += alpha.charAt(i);
						}
                        newalpha = "X_"+type;		/* X_A */
                        // Lifting gives (X_A, f_B_5_X_A), the form in which Modeller stores edges
                        // from generic nodes.
                        newbeta = beta.replace(alpha, newalpha);

					}
					// For a named alpha, both ends of newbr stay null and the edge is checked
					// through br.
					BinaryRole newbr = new BinaryRole(newalpha, newbeta);
					/* either the lifted or the original edge must be in the model */
					if (model.roleModel.get(roleR).contains(newbr)||model.roleModel.get(roleR).contains(br)){
						/* pass */
					}
					else {
						return null;
					}
				}
				else {
					/* atoms that still contain variables are kept in the new query */
					if (query.variables.contains(alpha)){
						// Only variables that were answer variables stay answer variables in the
						// reduced query.
						newquery.variables.add(alpha);
					}
					if (query.variables.contains(beta)){
						newquery.variables.add(beta);
					}
					if (newquery.roleQuery.get(roleR) == null) {
						/* key initialization */
						HashSet<BinaryRole> newR = new HashSet<BinaryRole>();
						newR.add(br);
						newquery.roleQuery.put(roleR, newR);
					}
					else {	
						newquery.roleQuery.get(roleR).add(br);
					}
				}
			}
		}	
	
		return newquery;		
	}
	

}
