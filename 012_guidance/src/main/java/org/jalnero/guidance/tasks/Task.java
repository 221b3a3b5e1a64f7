/*
 * Base class for guidance tasks built from one reasoner query solution. It reads variable bindings
 * from that solution and shortens them through the shared accessor. Subclasses supply the message,
 * project name and execution, and two tasks are equal when their messages are equal.
 */
package org.jalnero.guidance.tasks;

import org.jalnero.RepositoryFacade;
import org.jalnero.repository.datamodel.Project;

import uk.ac.dallabex.csd.REL.CQA.model.BinaryRole;
import uk.ac.dallabex.csd.REL.CQA.model.Solution;

public abstract class Task {
	
	private Solution solution;
	private GuidanceOntologyAccessor accessor;
	
	public Task(Solution solution, GuidanceOntologyAccessor accessor) {
		this.solution = solution;
		this.accessor = accessor;
	}
	
	public String getName() {
		return getClass().getSimpleName();
	}
	
	public abstract String getTaskMessage();
	public abstract void execute(Project p);
	public abstract String getProjectName();
	
	/**
	 * Scans the solution's bindings in order, casting each to BinaryRole. It returns the beta of
	 * the first binding whose alpha matches, or null if none matches.
	 */
	protected String getValueForVariable(String variable) {
		for(Object element : solution.bounding) {
			BinaryRole binding = (BinaryRole) element;
			if(binding.alpha.equals(variable)) {
				return binding.beta;
			}
		}
		return null;
	}
	
	/**
	 * Unlike getValueForVariable, returns "" rather than null for an unbound variable.
	 */
	protected String getShortValueForVariable(String variable) {
		String value = getValueForVariable(variable);
		if(value != null) {
			String shortValue = accessor.getSimpleName(value);
			return shortValue;
		}
		return "";
	}
	
	public String toString() {
		return getTaskMessage();
	}
	
	protected RepositoryFacade getRepository() {
		return RepositoryFacade.instance();
	}
	
	/**
	 * Removes every occurrence of one fixed prefix, leaving the rest of the input unchanged.
	 */
	protected String normalizeName(String input) {
		String result = input.replaceAll("http://www.most-project.eu/guidanceSystem/", "");
		return result;
	}
	
	/**
	 * Compares only messages, so tasks of different subclasses with the same message are equal.
	 * Each comparison rebuilds both messages.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof Task) {
			Task t2 = (Task) o;
			return getTaskMessage().equals(t2.getTaskMessage());
		} else {
			return false;
		}
	}
}
