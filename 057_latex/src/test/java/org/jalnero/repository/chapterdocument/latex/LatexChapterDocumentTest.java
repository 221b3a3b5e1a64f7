/*
 * Checks how a LaTeX chapter document collects the chapters it includes and the bibliographies it
 * names, using in-memory chapters.
 */
package org.jalnero.repository.chapterdocument.latex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.jalnero.repository.datamodel.Chapter;
import org.junit.Test;

public class LatexChapterDocumentTest {

	@Test
	public void findsInputsAndBibliographiesRecursively() {
		TestChapters project = new TestChapters(null);
		Chapter main = project.add("main", "latex",
				"\\input{intro}\n% \\input{commented}\n\\include{usage.tex}\n\\bibliography{refs}\n");
		project.add("intro", "latex", "Intro \\input{details}");
		project.add("details", "latex", "\\bibliography{more, refs}");
		project.add("usage", "latex", "Usage");
		project.add("commented", "latex", "never included");
		project.add("refs", "bibtex", "@book{a, title={A}}");
		project.add("more", "bibtex", "@book{b, title={B}}");

		LatexChapterDocument doc = new LatexChapterDocument(main);

		// The commented-out \input is skipped, usage.tex resolves to the chapter usage, and
		// details is reached through intro, after it and before usage.
		assertEquals("[intro, details, usage]", names(doc.getDirectlyAndIndirectlyIncludedLatexChapters()));
		// Duplicates are kept: refs is named by both main and details, so it appears twice, and
		// more comes from details.
		assertEquals("[refs, more, refs]", names(doc.getBibtexChapters()));
	}

	@Test
	public void chapterEndingInsideAnArgumentIncludesNothing() {
		TestChapters project = new TestChapters(null);
		LatexChapterDocument doc = new LatexChapterDocument(project.add("draft", "latex", "Intro \\input{details"));

		// An argument without its closing brace is not taken as an include.
		assertEquals("[]", names(doc.getDirectlyAndIndirectlyIncludedLatexChapters()));
		assertEquals("[]", names(doc.getBibtexChapters()));
	}

	private String names(List<? extends Object> docs) {
		List<String> names = new ArrayList<String>();
		for (Object doc : docs) {
			// Both document types expose getChapter, so the name is read from whichever kind the
			// list holds.
			Chapter chapter = doc instanceof LatexChapterDocument ? ((LatexChapterDocument) doc).getChapter()
					: ((BibtexChapterDocument) doc).getChapter();
			names.add(chapter.getName());
		}
		return names.toString();
	}
}
