/*
 * Builds a pseudo-model from an ontology. It first copies each concept's members and each role's
 * edges into the model, then applies intersection, right-existential, left-existential,
 * role-inclusion and role-composition axioms in rounds until a whole round adds nothing.
 * Right-existential axioms create anonymous individuals named f_B_id_alpha. An element that one
 * axiom has already created is stood for by a generic X_A node, which keeps the rounds finite. The
 * model's sets and myonto.individuals are changed in place, and every class or role named in an
 * axiom must have a model entry, or a NullPointerException follows.
 */
package uk.ac.dallabex.csd.REL.CQA.core;

import java.util.HashSet;
import java.util.Set;

import uk.ac.dallabex.csd.REL.CQA.model.BinaryRole;
import uk.ac.dallabex.csd.REL.CQA.model.ELOntology;
import uk.ac.dallabex.csd.REL.CQA.model.IntersectionSubsumption;
import uk.ac.dallabex.csd.REL.CQA.model.LeftExist;
import uk.ac.dallabex.csd.REL.CQA.model.Mpseudo;
import uk.ac.dallabex.csd.REL.CQA.model.RightExist;
import uk.ac.dallabex.csd.REL.CQA.model.RoleComposition;
import uk.ac.dallabex.csd.REL.CQA.model.RoleInclusion;

public class Modeller {

	/* lift the ontology's domain knowledge to the level of psudeomodel */
	public static void createPseudoModel(Mpseudo psuedomodel, ELOntology myonto){
		/* first, each concept in the model starts with the original ontology's concept instantiation */
		for (String concept : myonto.classes){
			// Each concept gets a fresh copy, so saturation grows the model without changing
			// myonto.type; a class with no type entry throws NullPointerException here.
			HashSet<String> newconceptmodel = new HashSet<String>();
			for (String indi : myonto.type.get(concept)){
				newconceptmodel.add(indi);
			}
			psuedomodel.conceptModel.put(concept, newconceptmodel);
		}
		/* second, each role in the model starts with the original ontology's role instantiation */
		for (String role : myonto.properties){
			// Roles are copied the same way, so later axioms add edges only to these copies.
			HashSet<BinaryRole> newrolemodel = new HashSet<BinaryRole>();
			for (BinaryRole br : myonto.role.get(role)){
				newrolemodel.add(br);
			}
			psuedomodel.roleModel.put(role, newrolemodel);
		}
		/* the named individuals of the ontology, before any anonymous element is added */
		Set<String> namedIndividuals = new HashSet<String>(myonto.individuals);
		/* the edges X_A -> f_B_id_X_A that right-existential axioms give generic nodes */
		Set<String> genericSuccessors = new HashSet<String>();
		for (RightExist rex : myonto.rightExist){
			genericSuccessors.add("f_"+rex.classB+"_"+rex.axiomID+"_X_"+rex.classA);
		}
		/* last, apply the ontology's axioms until nothing changes */
		boolean changed = true;
		// Each round runs all five axiom kinds. Any addition sets changed and forces another
		// round, so the loop ends only when a full round adds nothing.
		while (changed){
			changed = false;
			for (IntersectionSubsumption is : myonto.interSub){
				Set<String> intersectionA = is.intersectionA;
				String classB = is.classB;
				Set<String> Bmodel = psuedomodel.conceptModel.get(classB);
				// This scans every individual, including anonymous ones added to
				// myonto.individuals by earlier rounds; an empty intersectionA puts every
				// individual into B.
				for (String instance : myonto.individuals){
					boolean tochange = true;
					if (Bmodel.contains(instance)){
						continue;
					}
					for (String concept : intersectionA){
						if (!psuedomodel.conceptModel.get(concept).contains(instance)){
							tochange = false;
							break;
						}
					}
					if (tochange){
						Bmodel.add(instance);
						changed = true;
					}
				}
			}
			for (RightExist rex : myonto.rightExist){
				String r = rex.roleR;
				String A = rex.classA;
				String B = rex.classB;
				Set<BinaryRole> rmodel = psuedomodel.roleModel.get(r);
				Set<String> Bmodel = psuedomodel.conceptModel.get(B);
				Set<String> Amodel = psuedomodel.conceptModel.get(A);
				// New members are buffered and added after the loop, because adding to Amodel
				// while iterating it, or to Bmodel when A equals B, would throw
				// ConcurrentModificationException.
				Set<String> tempAmodel = new HashSet<String>();
				Set<String> tempBmodel = new HashSet<String>();
				for (String alpha : Amodel){
					/* an element already created by this axiom is represented by the generic node X_A */
					if (!namedIndividuals.contains(alpha) && alpha.contains("_"+rex.axiomID+"_")){
						String XA = "X_"+A;
						String fBidXA = "f_"+B+"_"+rex.axiomID+"_X_"+A;
						BinaryRole br = new BinaryRole(XA, fBidXA);
						if (!rmodel.contains(br)){
							rmodel.add(br);
							tempAmodel.add(XA);
							myonto.individuals.add(XA);
							tempBmodel.add(fBidXA);
							myonto.individuals.add(fBidXA);
							changed = true;
						}	
					}
					else{
						String fBidAlpha = "f_"+B+"_"+rex.axiomID+"_"+alpha;
						BinaryRole br = new BinaryRole(alpha, fBidAlpha);
						// A plain successor is added again when either its edge or its B
						// membership is missing.
						if (!(rmodel.contains(br) &&Bmodel.contains(fBidAlpha))){
							rmodel.add(br);
							tempBmodel.add(fBidAlpha);
							myonto.individuals.add(fBidAlpha);
							changed = true;
						}
					}
				}
				Amodel.addAll(tempAmodel);
				Bmodel.addAll(tempBmodel);
			}
			for (LeftExist lex : myonto.leftExist){
				String r = lex.roleR;
				String A = lex.classA;
				String B = lex.classB;
				Set<BinaryRole> rmodel = psuedomodel.roleModel.get(r);
				Set<String> Bmodel = psuedomodel.conceptModel.get(B);
				Set<String> Amodel = psuedomodel.conceptModel.get(A);
				Set<String> tempmodel = new HashSet<String>();
				for (BinaryRole br : rmodel){
					/* note that "X_A" and "f_B_i_X_A", two instances of the concept A are included in this Amodel */
					String alpha = br.alpha;
					String beta = br.beta;
					// With owl:Thing as A, every r-edge counts whatever Amodel holds, so every
					// subject of r joins B.
					if ( (Amodel.contains(beta)||A.equals("http://www.w3.org/2002/07/owl#Thing") )&& !Bmodel.contains(alpha)){
						tempmodel.add(alpha);
						changed = true;
					}
				}
				Bmodel.addAll(tempmodel);
			}
			for (RoleInclusion ri : myonto.roleInclusion){
				String r = ri.roleR;
				String s = ri.roleS;
				Set<BinaryRole> rmodel = psuedomodel.roleModel.get(r);
				Set<BinaryRole> smodel = psuedomodel.roleModel.get(s);
				// The containsAll check leaves changed false once s already holds all of r;
				// without it the loop would never end.
				if (!smodel.containsAll(rmodel)){
					smodel.addAll(rmodel);
					changed = true;					
				}
			}
			for (RoleComposition rc : myonto.roleComposition){
				String role1 = rc.roleR1;
				String role2 = rc.roleR2;
				String roleS = rc.roleS;
				Set<BinaryRole> role1model = psuedomodel.roleModel.get(role1);
				Set<BinaryRole> role2model = psuedomodel.roleModel.get(role2);
				Set<BinaryRole> roleSmodel = psuedomodel.roleModel.get(roleS);
				// New edges are buffered because roleS may be role1 or role2, as in r composed
				// with r under r, and those sets are being iterated.
				Set<BinaryRole> tempSmodel = new HashSet<BinaryRole>();
				for (BinaryRole br : role1model){
					String alpha = br.alpha;
					String beta = br.beta;
					for (BinaryRole br2 : role2model){
						String br2left = br2.alpha;
						if (br2left.equals(beta)){
							BinaryRole newbr = new BinaryRole(alpha, br2.beta);
							if (!roleSmodel.contains(newbr)){
								tempSmodel.add(newbr);
								changed = true;
							}
						}
						/* the second edge may be the edge of a generic node X_A given by a right-existential axiom; if beta is an instance of A, ground X_A to beta (grounding composed edges of X_A too would nest names without end) */
						if (br2left.contains("X_") && genericSuccessors.contains(br2.beta) && psuedomodel.conceptModel.get(br2left.substring(2))!=null && psuedomodel.conceptModel.get(br2left.substring(2)).contains(beta)){
							BinaryRole newbr = new BinaryRole(alpha, br2.beta.replace(br2left, beta));
							if (!roleSmodel.contains(newbr)){
								tempSmodel.add(newbr);
								changed = true;
							}
						}
					}
				}
				roleSmodel.addAll(tempSmodel);		
			}
		}
	}
}
