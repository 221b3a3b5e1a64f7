/*
 * Implements the constraint queries with a tuProlog engine. A fixed rule theory is loaded once
 * from fragmentconstraints.pl, and repository content is turned into Prolog facts on demand.
 * setupFacts walks every project, its fragment trees and its tutorial chapters, collecting fact
 * terms in predicateList, then commits them as one theory added to the engine. clearFacts resets
 * the engine to the rule theory alone. Each check method writes a goal string from id atoms and
 * quoted names and reports whether the engine finds a solution.
 */
package org.jalnero.repository.repositorymanager.impl;

import alice.tuprolog.InvalidTheoryException;
import alice.tuprolog.MalformedGoalException;
import alice.tuprolog.NoMoreSolutionException;
import alice.tuprolog.NoSolutionException;
import alice.tuprolog.Prolog;
import alice.tuprolog.SolveInfo;
import alice.tuprolog.Struct;
import alice.tuprolog.Theory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Identifiable;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.resource.ResourceHandlerProvider;

public class ConstraintsManagerTuPrologImpl extends ConstraintsManagerLogicBasedImpl {

	/**
	 * Protected so subclasses can run their own goals against the same rules and facts.
	 */
	protected Prolog prolog;
	/**
	 * Kept so clearFacts can reset the engine to the rules alone.
	 */
	private Theory rulesTheory;
	private Theory factTheory;
	
	/**
	 * Fact terms waiting to be committed. It must be empty whenever a query runs, and
	 * commitBatchUpdate empties it.
	 */
	private List<Struct> predicateList = new LinkedList<Struct>();
	
	public ConstraintsManagerTuPrologImpl(ContentManager contentManager, ResourceHandlerProvider provider) {
		super(contentManager);
		
		URL fragmentsFileUrl = provider.getAbsoluteResourceUrl("org.jalnero.repository", "resources/fragmentconstraints.pl");
		
		prolog = new Prolog();
		
		// Failures while reading or parsing the rules are only printed, so construction still
		// completes.
		try {
			InputStream rulesStream = fragmentsFileUrl.openStream();
			try {
				// The stream is closed in finally whether or not the theory parses.
				rulesTheory = new Theory(rulesStream);
			} finally {
				rulesStream.close();
			}
			prolog.setTheory(rulesTheory);
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (InvalidTheoryException ite) {
			ite.printStackTrace();
		}
		
	}
	
	@Override
	public void setupFacts() {
		// Facts for all projects are gathered first and committed together in a single theory.
		for(Project project : contentManager.getProjects()) {
			addProjectContent(project);
		}
		commitBatchUpdate();
	}
	
	private void addProjectContent(Project project) {
		addProjectPredicate(project);
		
		// Fragments of the project are collected through four filters; addTree then descends into
		// the children of any folders among them.
		List<Fragment> lFragments = new LinkedList<Fragment>();
		lFragments.addAll(contentManager.getFragments(project, FragmentFilter.CHAPTERFILTER));
		lFragments.addAll(contentManager.getFragments(project, FragmentFilter.ARTIFACTFILTER));
		lFragments.addAll(contentManager.getFragments(project, FragmentFilter.TUTORIALFILTER));
		lFragments.addAll(contentManager.getFragments(project, FragmentFilter.FOLDERFILTER));
		
		for(Fragment fragment : lFragments) {
			addTree(fragment);
		}
		
		// Each tutorial adds one inTutorial fact per chapter returned by getChaptersForTutorial.
		for(Fragment fTut : contentManager.getFragments(project, FragmentFilter.TUTORIALFILTER)) {
			Tutorial tutorial = (Tutorial) fTut;
			for(Chapter chapter : contentManager.getChaptersForTutorial(tutorial)) {
				addTutorialChapterPredicate(tutorial, chapter);
			}
		}
	}
	
	/**
	 * Depth-first walk. Every fragment adds its own facts, and a folder also adds a folderType
	 * fact and one parent fact per child before recursing into that child.
	 */
	private void addTree(Fragment fragment) {
		addFragmentPredicate(fragment);
		if(fragment instanceof Folder) {
			Folder folder = (Folder) fragment;
			addFolderTypePredicate(folder);
			for(Fragment child : contentManager.getChildren(folder)) {
				addParentChildPredicate(folder, child);
				addTree(child);
			}
		}
	}
	
	/**
	 * Each fragment yields two facts: fragment(id, name, type) and belongsToProject(id,
	 * projectId).
	 */
	private void addFragmentPredicate(Fragment fragment) {
		String idString = getIdString(fragment);
		String type = fragment.getFragmentType().getName();
		String name = getNameString(fragment.getName());
		String projectIdString = getIdString(contentManager.getProjectOf(fragment));
		addBatchPredicateRule("fragment", idString, name, type);
		addBatchPredicateRule("belongsToProject", idString, projectIdString);
	}
	
	private void addProjectPredicate(Project project) {
		String idString = getIdString(project);
		String name = getNameString(project.getName());
		addBatchPredicateRule("project", idString, name);
	}
	
	private void addParentChildPredicate(Fragment parent, Fragment child) {
		String parentIdString = getIdString(parent);
		String childIdString = getIdString(child);
		addBatchPredicateRule("parent", parentIdString, childIdString);
	}
	
	private void addFolderTypePredicate(Folder folder) {
		String folderIdString = getIdString(folder);
		String folderType = folder.getFragmentTypeAffiliation().getName();
		addBatchPredicateRule("folderType", folderIdString, folderType);
	}
	
	private void addTutorialChapterPredicate(Tutorial tutorial, Chapter chapter) {
		String tutorialIdString = getIdString(tutorial);
		String chapterIdString = getIdString(chapter);
		addBatchPredicateRule("inTutorial", tutorialIdString, chapterIdString);
	}
	
	/**
	 * Only queues the term; the engine sees it after commitBatchUpdate.
	 */
	private void addBatchPredicateRule(String predName, String... argName) {
		predicateList.add(makePredicateTerm(predName, argName));
	}
	
	/**
	 * Builds a compound term with each parameter as an atom. For example,
	 * makePredicateTerm("parent", "id_a", "id_b") gives parent(id_a, id_b).
	 */
	private Struct makePredicateTerm(String name, String... params) {
		StringBuilder sb = new StringBuilder();
		sb.append(name + "( ");
		Struct[] structs = new Struct[params.length];
		for(int i=0;i<params.length;i++) {
			structs[i] = new Struct(params[i]);
			sb.append(params[i] + " ");
		}
		sb.append(")");
		return new Struct(name, structs);
	}
	
	/**
	 * Collects the queued terms into one Prolog list, makes a theory from it and adds it on top of
	 * the rules already loaded. The queue is cleared only if the theory is accepted. After an
	 * InvalidTheoryException the terms stay queued, and the assertion in doQuery fails when
	 * assertions are enabled.
	 */
	private void commitBatchUpdate() {
		Struct list = new Struct("[]");
		for(Struct s : predicateList) {
			list.append(s);
		}
		try {
			factTheory = new Theory(list);
			prolog.addTheory(factTheory);
			predicateList.clear();
		} catch (InvalidTheoryException ite) {
			ite.printStackTrace();
		}		
	}

	@Override
	public void clearFacts() {
		try {
			prolog.setTheory(rulesTheory);
		} catch (InvalidTheoryException ite) {
			ite.printStackTrace();
		}		
	}

	/**
	 * Only the first solution matters. A malformed goal is printed and reported as false, so the
	 * caller sees it as a failed check.
	 */
	private boolean doQuery(String query) {
		assert predicateList.isEmpty() : "A batch update has been executed "
				+ "but not commited."; 
		
		try {
			SolveInfo info = prolog.solve(query);
			return info.isSuccess();
		} catch(MalformedGoalException mge) {
			mge.printStackTrace();
			return false;
		}
	}

	/**
	 * The "id_" prefix makes the text start with a lowercase letter so Prolog reads it as an atom.
	 * Hyphens are replaced because Prolog would read them as an operator. For example, id "a1-b2"
	 * becomes id_a1_b2.
	 */
	private String getIdString(Identifiable identifiable) {
		return new StringBuilder("id_").append(identifiable.getId().replaceAll("-", "_")).toString();
	}
	
	/**
	 * Single quotes are doubled so the name can sit inside a quoted atom in a goal string. For
	 * example, it's becomes it''s.
	 */
	private String getNameString(String name) {
		String newName = name;
		String isoName = convertToIso(newName);
		String escapedName = isoName.replaceAll("'", "''");
		return escapedName;
	}
	
	
	/**
	 * Re-reads the UTF-8 bytes as ISO-8859-1, so each non-ASCII character becomes one character
	 * per byte while ASCII text stays unchanged. Facts and queries both pass through this, so
	 * their names match. Both charsets are required on every Java platform, so the catch branch is
	 * not reached in practice.
	 */
	private String convertToIso(String string) {
		try {
			byte[] utf8 = string.getBytes("UTF-8");
			return new String(utf8, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			assert false;
			return null;
		}
		
	}
	
	/**
	 * Prints the query and every solution the engine finds, following open alternatives until none
	 * remain.
	 */
	protected void debug(String query) {
		try {
			System.out.println("------- Query: " + query + " ------- ");
			SolveInfo info = prolog.solve(query);
			System.out.println(info.getSolution());
			while(prolog.hasOpenAlternatives()) {
				info = prolog.solveNext();
				System.out.println(info.getSolution());
			}
		} catch (MalformedGoalException e) {
			e.printStackTrace();
		} catch (NoSolutionException e) {
			System.out.println("No solution");
		} catch (NoMoreSolutionException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected boolean checkCanContainChapter(Tutorial tutorial, Chapter chapter) {
		String queryString = new StringBuilder("canContainChapter(")
				.append(getIdString(tutorial)).append(",").append(getIdString(chapter)).append(").")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkCanContainFragment(Folder parent, Fragment child) {
		String queryString = "";
		// A null parent switches to the one-argument root goal that takes only the child id.
		if(parent == null) {
			queryString = new StringBuilder("canContainFragmentAtRoot(")
					.append(getIdString(child)).append(").")
					.toString();
		} else {
			queryString = new StringBuilder("canContainFragment(")
				.append(getIdString(parent)).append(",").append(getIdString(child)).append(").")
				.toString();
		}
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkCanContainFragmentAtRoot(Project project, FragmentType fragmentType, Fragment child) {
		// Here the child id is wrapped in quotes, unlike the other id arguments. The fragment type
		// name is inserted unquoted and parsed as a Prolog term.
		String queryString = new StringBuilder("canContainFragmentAtRoot(")
				.append(getIdString(project)).append(",").append(fragmentType.getName())
				.append(",").append("'")
				.append(getIdString(child)).append("').")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkCanContainFragmentName(Folder parent, String childName) {
		// For example, a folder with id "f-1" and child name "a'b" give
		// canContainFragmentName(id_f_1,'a''b').
		String queryString = new StringBuilder("canContainFragmentName(")
				.append(getIdString(parent)).append(",").append("'")
				.append(getNameString(childName)).append("').")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkCanContainFragmentName(Project project, FragmentType fragmentType, String childName) {
		String queryString = new StringBuilder("canContainFragmentNameAtRoot(")
				.append(getIdString(project)).append(",").append(fragmentType.getName())
				.append(",").append("'")
				.append(getNameString(childName)).append("').")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkCanContainFragmentType(Folder parent,
			FragmentType fragmentType) {
		String queryString = new StringBuilder("canContainFragmentType(")
				.append(getIdString(parent)).append(",")
				.append(fragmentType.getName()).append(").")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkContainsChapter(Tutorial tutorial, Chapter chapter) {
		String queryString = new StringBuilder("containsChapter(")
				.append(getIdString(tutorial)).append(",").append(getIdString(chapter)).append(").")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkContainsFragment(Folder parent, Fragment child) {
		String queryString = new StringBuilder("containsFragment(")
				.append(getIdString(parent)).append(",").append(getIdString(child)).append(").")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkContainsFragmentName(Folder parent, String childName) {
		String queryString = new StringBuilder("containsFragmentName(")
				.append(getIdString(parent)).append(",").append("'")
				.append(getNameString(childName)).append("').")
				.toString();
		return doQuery(queryString);
	}

	@Override
	protected boolean checkContainsFragmentNameAtRoot(Project project, FragmentType fragmentType,
			String childName) {
		String queryString = new StringBuilder("containsFragmentNameAtRoot(")
				.append(getIdString(project)).append(",").append(fragmentType.getName())
				.append(",").append("'")
				.append(getNameString(childName)).append("').")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkContainsFragmentType(Folder parent, FragmentType fragmentType) {
		String queryString = new StringBuilder("containsFragmentType(")
				.append(getIdString(parent)).append(",").append(fragmentType.getName()).append(").")
				.toString();
		boolean result = doQuery(queryString);
		return result;
	}

	@Override
	protected boolean checkProjectExists(String name) {
		// The name is matched as a quoted atom, for example projectExists('demo').
		String queryString = new StringBuilder("projectExists('")
				.append(getNameString(name)).append("').")
				.toString();
		return doQuery(queryString);
	}

}
