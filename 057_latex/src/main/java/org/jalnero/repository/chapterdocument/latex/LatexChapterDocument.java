/*
 * Wraps a LaTeX chapter and finds the chapters its source pulls in by parsing the stored bytes
 * with the texlipse lexer and parser. Each lookup parses the content again. The input and
 * bibliography names it yields are then resolved by path to chapters of the same project. Included
 * LaTeX chapters are gathered depth first into one shared list. Bibliography chapters are
 * collected from this chapter and from every LaTeX chapter found that way.
 */
package org.jalnero.repository.chapterdocument.latex;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.sourceforge.texlipse.model.OutlineNode;
import net.sourceforge.texlipse.texparser.LatexLexer;
import net.sourceforge.texlipse.texparser.LatexParser;
import net.sourceforge.texlipse.texparser.lexer.LexerException;

import org.jalnero.repository.chaptertype.ChapterDocument;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.PathFragmentFilter;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.integrator.ArtifactReferencePosition;

public class LatexChapterDocument implements ChapterDocument {

	private Chapter chapter;

	public LatexChapterDocument(Chapter chapter) {
		if (!chapter.getTypeId().equals("latex")) {
			throw new IllegalArgumentException("Chapter is no LaTeX chapter, but " + chapter.getTypeId());
		}
		this.chapter = chapter;
	}

	public byte[] getContentAsByteArray() {
		return chapter.getChapterContent();
	}

	public String getContentAsString() {
		String content = new String(getContentAsByteArray());
		return content;
	}

	@Override
	public Chapter getChapter() {
		return chapter;
	}

	private LatexParser loadChapterAndParse() {
		String input = new String(chapter.getChapterContent());
		// The bytes are decoded with the platform default charset, as in getContentAsString, and
		// the pushback reader gives the lexer a 1024-character buffer.
		LatexLexer lexer = new LatexLexer(new PushbackReader(new StringReader(input), 1024));

		LatexParser parser = new LatexParser();
		try {
			// On a lexer or I/O failure the stack trace is printed and null is returned, which
			// callers treat as a chapter with no inputs or bibliographies.
			parser.parse(lexer, false);
			return parser;
		} catch (LexerException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public List<LatexChapterDocument> getDirectlyAndIndirectlyIncludedLatexChapters() {
		List<LatexChapterDocument> chapterDocs = new LinkedList<>();
		getLatexChaptersRecursively(chapterDocs);
		return chapterDocs;
	}

	/**
	 * The shared list doubles as a visited set: a chapter is added before recursing into it, so
	 * cyclic includes (A inputs B, B inputs A) stop once each is listed. Names that match no
	 * chapter are skipped.
	 */
	private void getLatexChaptersRecursively(List<LatexChapterDocument> foundDocuments) {
		List<String> chapPaths = getIncludedLatexChapterDocumentNames();
		for (String path : chapPaths) {
			Chapter c = getChapter(path);
			if ((c != null) && (!listContainsDocument(foundDocuments, c))) {
				LatexChapterDocument doc = new LatexChapterDocument(c);
				foundDocuments.add(doc);
				doc.getLatexChaptersRecursively(foundDocuments);
			}

		}
	}

	private boolean listContainsDocument(List<LatexChapterDocument> list, Chapter chap) {
		for (LatexChapterDocument doc : list) {
			// Duplicates are judged by Chapter.equals, not by object identity of the wrapper
			// documents.
			if (doc.getChapter().equals(chap)) {
				return true;
			}
		}
		return false;
	}

	private List<String> getIncludedLatexChapterDocumentNames() {

		List<String> names = new LinkedList<>();

		LatexParser parser = loadChapterAndParse();
		if (parser == null)
			return names;
		List<OutlineNode> inputs = parser.getInputs();
		for (OutlineNode input : inputs) {
			String name = input.getName();
			names.add(name);
		}
		return names;
	}

	public List<BibtexChapterDocument> getBibtexChapters() {
		// The direct list is a fresh mutable list, so the included chapters' bibliographies can be
		// appended to it; no duplicates are removed, so a bibliography named by two chapters
		// appears twice.
		List<BibtexChapterDocument> bibtexChapterDocs = getDirectBibtexChapters();
		for (LatexChapterDocument latexDoc : getDirectlyAndIndirectlyIncludedLatexChapters()) {
			List<BibtexChapterDocument> bibChaps = latexDoc.getDirectBibtexChapters();
			bibtexChapterDocs.addAll(bibChaps);
		}
		return bibtexChapterDocs;
	}

	private List<BibtexChapterDocument> getDirectBibtexChapters() {
		List<BibtexChapterDocument> bibtexChapterDocs = new LinkedList<>();
		List<String> chapPaths = getIncludedBibtexChapterDocumentNames();
		for (String path : chapPaths) {
			Chapter c = getChapter(path);
			if (c != null) {
				BibtexChapterDocument doc = new BibtexChapterDocument(c);
				bibtexChapterDocs.add(doc);
			}
		}
		return bibtexChapterDocs;
	}

	private List<String> getIncludedBibtexChapterDocumentNames() {
		LatexParser parser = loadChapterAndParse();
		if (parser == null)
			return Collections.emptyList();
		String[] bibs = parser.getBibs();
		if (bibs == null)
			return Collections.emptyList();

		// Arrays.asList gives a fixed-size view over the parser's array, so adding to the returned
		// list throws.
		List<String> bibsList = Arrays.asList(bibs);
		return bibsList;
	}

	private Chapter getChapter(String path) {
		FragmentFilter filter = new PathFragmentFilter(path, FragmentType.CHAPTER);
		Project project = chapter.getProject();
		List<Fragment> fragments = project.getFragments(filter);

		if (!fragments.isEmpty()) {
			// Only the first matching fragment is used, cast to Chapter. This local variable
			// shadows the field, so the field is not touched here.
			Chapter chapter = (Chapter) fragments.get(0);
			return chapter;
		}

		return null;
	}

	@Override
	public ArtifactReferencePosition removeRepresentation(ArtifactReference reference) {
		return null;
	}

	@Override
	public void insertRepresentation(ArtifactReference reference, ArtifactReferencePosition pos) {
	}

}
