/*
 * Builds a Project and its Chapters as dynamic proxies backed by a list, so the LaTeX document
 * classes can be tested in memory. The project answers getFragments by filtering the chapters
 * added through add, and getTempDirectory with the given directory; each chapter answers with its
 * fixed name, type and content. Any other method on either proxy throws
 * UnsupportedOperationException, so a test that reaches an unplanned part of the interfaces fails
 * at once.
 */
package org.jalnero.repository.chapterdocument.latex;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;

/**
 * A project of chapters at its top level, kept in memory; the project keeps its temporary files
 * in a given directory.
 */
public class TestChapters {

	private final List<Fragment> chapters = new LinkedList<Fragment>();
	private final Project project;

	public TestChapters(final File tempDir) {
		project = (Project) Proxy.newProxyInstance(Project.class.getClassLoader(), new Class<?>[] { Project.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getFragments":
						List<Fragment> found = new LinkedList<Fragment>();
						for (Fragment f : chapters) {
							// args[0] is the filter passed to getFragments; the chapters are
							// tested in the order they were added.
							if (((FragmentFilter) args[0]).accept(f)) {
								found.add(f);
							}
						}
						return found;
					case "getTempDirectory":
						return tempDir;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/** adds a chapter of the type ("latex" or "bibtex") with the content */
	public Chapter add(final String name, final String typeId, final String content) {
		Chapter chapter = (Chapter) Proxy.newProxyInstance(Chapter.class.getClassLoader(),
				new Class<?>[] { Chapter.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getName":
					case "getProjectRelativePath":
						return name;
					case "getTypeId":
						return typeId;
					case "getChapterContent":
						// The content is encoded as UTF-8 bytes anew on each call.
						return content.getBytes("UTF-8");
					case "getFragmentType":
						return FragmentType.CHAPTER;
					case "getProject":
						return project;
					case "getParentFolder":
						return null;
					case "equals":
						// Identity equality and hash, so two chapters with the same name stay
						// distinct in collections.
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return name;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
		chapters.add(chapter);
		return chapter;
	}
}
