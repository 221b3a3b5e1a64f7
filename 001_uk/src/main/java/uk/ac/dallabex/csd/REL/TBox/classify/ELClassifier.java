/*
 * Classifies an ELPOntology by completion: every concept starts with itself and owl:Thing as
 * subsumers, and the entries of each new subsumer are worked off one job at a time until nothing
 * is left. A Concept entry adds a subsumer, a Conjunction adds its concept once all conjuncts are
 * subsumers, and an Exists adds a role edge. A new edge C -r-> D is added to every role above r,
 * fires the entries of each \exists r.E with E a subsumer of D, and is joined with the neighbouring
 * edges along the role compositions. When D gets a new subsumer E later, its predecessors, kept in
 * D.LeftConnection, get the entries of \exists r.E. Concept.Subsumers and Role.Relations hold the
 * result. owl:Nothing gets no special treatment.
 */
package uk.ac.dallabex.csd.REL.TBox.classify;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Map;

import uk.ac.dallabex.csd.REL.TBox.model.Concept;
import uk.ac.dallabex.csd.REL.TBox.model.Conjunction;
import uk.ac.dallabex.csd.REL.TBox.model.Description;
import uk.ac.dallabex.csd.REL.TBox.model.ELPOntology;
import uk.ac.dallabex.csd.REL.TBox.model.Entry;
import uk.ac.dallabex.csd.REL.TBox.model.Exists;
import uk.ac.dallabex.csd.REL.TBox.model.Role;
import uk.ac.dallabex.csd.REL.TBox.model.RoleConcept;

public class ELClassifier {

	private static final String THING = "http://www.w3.org/2002/07/owl#Thing";

	/**
	 * The ontology classify works on; its concepts and roles receive the result.
	 */
	public static ELPOntology ontology;

	/**
	 * An entry that applies to a concept, or an edge of a role (and of the roles above it) to add.
	 */
	private static class Job {
		final Concept concept;
		final Entry entry;
		final Role role;
		final Concept target;

		Job(Concept concept, Entry entry, Role role, Concept target) {
			this.concept = concept;
			this.entry = entry;
			this.role = role;
			this.target = target;
		}
	}

	private static final ArrayDeque<Job> jobs = new ArrayDeque<Job>();

	public static void classify() {
		jobs.clear();
		Concept top = null;
		for (int id = 0; id < ontology.classNum; id++) {
			Concept concept = (Concept) ontology.descriptions.get(id);
			concept.Subsumers.clear();
			concept.LeftConnection.clear();
			if (THING.equals(concept.uri.toString())) {
				top = concept;
			}
		}
		for (int j = 1; j <= ontology.roleNum; j++) {
			ontology.roles[j].Relations.clear();
		}
		for (int id = 0; id < ontology.classNum; id++) {
			Concept concept = (Concept) ontology.descriptions.get(id);
			jobs.add(new Job(concept, concept, null, null));
			if (top != null) {
				jobs.add(new Job(concept, top, null, null));
			}
		}
		while (!jobs.isEmpty()) {
			Job job = jobs.poll();
			if (job.role != null) {
				link(job.concept, job.role, job.target);
			} else if (job.entry instanceof Concept) {
				addSubsumer(job.concept, (Concept) job.entry);
			} else if (job.entry instanceof Conjunction) {
				Conjunction conjunction = (Conjunction) job.entry;
				if (job.concept.Subsumers.containsAll(conjunction.conjuncts)) {
					jobs.add(new Job(job.concept, conjunction.concept, null, null));
				}
			} else if (job.entry instanceof Exists) {
				Exists exists = (Exists) job.entry;
				link(job.concept, exists.role, exists.concept);
			}
		}
	}

	private static void addSubsumer(Concept concept, Concept subsumer) {
		if (!concept.Subsumers.add(subsumer)) {
			return;
		}
		queueEntries(concept, subsumer);
		// predecessor -r-> concept, and concept is now below subsumer: \exists r.subsumer applies
		for (RoleConcept left : concept.LeftConnection) {
			queueEntries(left.concept, left.role.Existentials.get(subsumer));
		}
	}

	private static void link(Concept from, Role role, Concept to) {
		for (Role superRole : role.SuperRoles) {
			addEdge(from, superRole, to);
		}
	}

	private static void addEdge(Concept from, Role role, Concept to) {
		HashSet<Concept> successors = role.Relations.get(from);
		if (successors == null) {
			successors = new HashSet<Concept>();
			role.Relations.put(from, successors);
		}
		if (!successors.add(to)) {
			return;
		}
		to.addleftconnection(role, from);
		for (Concept subsumer : to.Subsumers) {
			queueEntries(from, role.Existentials.get(subsumer));
		}
		// role o s <= t: from -role-> to -s-> next gives from -t-> next
		for (Map.Entry<Role, HashSet<Role>> chain : role.RightChains.entrySet()) {
			HashSet<Concept> next = chain.getKey().Relations.get(to);
			if (next != null) {
				for (Concept target : next) {
					queueEdges(from, chain.getValue(), target);
				}
			}
		}
		// s o role <= t: previous -s-> from -role-> to gives previous -t-> to
		for (Map.Entry<Role, HashSet<Role>> chain : role.LeftChains.entrySet()) {
			for (RoleConcept left : from.LeftConnection) {
				if (left.role == chain.getKey()) {
					queueEdges(left.concept, chain.getValue(), to);
				}
			}
		}
	}

	private static void queueEdges(Concept from, HashSet<Role> roles, Concept to) {
		for (Role role : roles) {
			jobs.add(new Job(from, null, role, to));
		}
	}

	private static void queueEntries(Concept concept, Description description) {
		if (description != null) {
			for (Entry entry : description.Entries) {
				jobs.add(new Job(concept, entry, null, null));
			}
		}
	}
}
