/*
 * Builds conjunctive queries over the guidance ontology, runs them on the accessor's reasoner and
 * returns its solution sets. Every query starts from the same core: an Artefact ?x linked by
 * hasCompulsoryTask or hasOptionalTask to a ?y of the given task type. The role variants add a
 * performer constraint, and the fulfilled variants also return ?y.
 */
package org.jalnero.guidance.tasks;

import java.util.Set;

import org.semanticweb.owl.model.OWLClass;

import uk.ac.dallabex.csd.REL.CQA.model.Query;
import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public class TaskQueryExecutor {
	
	private GuidanceOntologyAccessor accessor;

	
	public TaskQueryExecutor(GuidanceOntologyAccessor accessor) {
		this.accessor = accessor;
	}
	
	public Set<Solution> queryForCompulsoryTasks(OWLClass taskType) {
		Set<Solution> solutions = queryForTasks(taskType, "hasCompulsoryTask");
		return solutions;
	}
	
	/**
	 * A null or empty role falls back to the query without a role, so one call serves both cases.
	 */
	public Set<Solution> queryForCompulsoryTasks(OWLClass taskType, String role) {
		if(isEmptyString(role)) {
			Set<Solution> solutions = queryForTasks(taskType, "hasCompulsoryTask");
			return solutions;
		}
		Set<Solution> solutions = queryForTasks(taskType, "hasCompulsoryTask", role);
		return solutions;
	}
	
	private boolean isEmptyString(String s) {
		if(s == null || s.equals("")) {
			return true;
		}
		return false;
	}

	public Set<Solution> queryForOptionalTasks(OWLClass taskType, String role) {
		if(isEmptyString(role)) {
			Set<Solution> solutions = queryForTasks(taskType, "hasOptionalTask");
			return solutions;
		}
		Set<Solution> solutions = queryForTasks(taskType, "hasOptionalTask", role);
		return solutions;
	}

	public Set<Solution> queryForOptionalTasks(OWLClass taskType) {
		Set<Solution> solutions = queryForTasks(taskType, "hasOptionalTask");
		return solutions;
	}
	
	/**
	 * Adds ?r as an instance of the role class and requires ?y performedBy ?r, so only tasks
	 * performed by that role match; ?r is not an answer variable.
	 */
	private Set<Solution> queryForTasks(OWLClass taskType, String preconditionProperty, String role) {
		Query query = createStandardTaskQuery(taskType, preconditionProperty);
		String sRole = accessor.getUriString(role);
		String sPerformedByProperty = accessor.getUriString("performedBy");
		query.addConceptQuery(sRole, "?r");		
		query.addRoleQuery(sPerformedByProperty, "?y", "?r");
		Set<Solution> solutions = getSolutionsForQuery(query);
		return solutions;
	}

	private Set<Solution> queryForTasks(OWLClass taskType, String preconditionProperty) {
		Query query = createStandardTaskQuery(taskType, preconditionProperty);
		Set<Solution> solutions = getSolutionsForQuery(query);
		return solutions;
	}
	
	/**
	 * Only ?x is an answer variable, so solutions bind artefacts, while the ?y, task-type and
	 * property constraints only filter. Property and class names are turned into URI strings
	 * through the accessor, whereas the task type supplies its own URI.
	 */
	private Query createStandardTaskQuery(OWLClass taskType,
			String preconditionProperty) {
		String sState = accessor.getUriString("Artefact");	
		String sPreconditionProperty = accessor.getUriString(preconditionProperty);
		String sTaskType = taskType.getURI().toString();
		Query query = new Query();
		query.addVariable("?x");
		query.addConceptQuery(sState, "?x");		
		query.addConceptQuery(sTaskType, "?y");		
		query.addRoleQuery(sPreconditionProperty, "?x", "?y");
		return query;
	}

	public Set<Solution> queryForFulfilledCompulsoryTasks(OWLClass taskType) {
		Set<Solution> solutions = queryForFulfilledTasks(taskType, "hasCompulsoryTask");
		return solutions;
	}
	
	public Set<Solution> queryForFulfilledOptionalTasks(OWLClass taskType) {
		Set<Solution> solutions = queryForFulfilledTasks(taskType, "hasOptionalTask");
		return solutions;
	}

	/**
	 * Same as the plain task query except that ?y becomes a second answer variable, so each
	 * solution also binds the task instance.
	 */
	public Set<Solution> queryForFulfilledTasks(OWLClass taskType, String preconditionProperty) {
		Query query = createStandardTaskQuery(taskType, preconditionProperty);
		query.addVariable("?y");
		Set<Solution> solutions = getSolutionsForQuery(query);
		return solutions;
	}
	
	/**
	 * If the reasoner throws CloneNotSupportedException the trace is printed and null is returned,
	 * so callers then receive null instead of a set.
	 */
	private Set<Solution> getSolutionsForQuery(Query query) {
		Set<Solution> solutions = null;
		try {
			solutions = accessor.getReasoner().CQA(query);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return solutions;
	}

}
