/*
 * Inserts the text of a styled-text artifact into a LaTeX chapter document as a \deftreference
 * directive, and finds that directive again by its reference id. integrate takes the first token
 * of the styled document, escapes LaTeX special characters and builds the directive. It then
 * writes the directive at the reference offset and moves the chapter document's position past it.
 * getPositionForRepresentation rebuilds the same shape as a regex and returns the span of the
 * first match, or null. The type ident, reference id and text groups are laid out identically in
 * both directions, so a change to one side must be mirrored in the other.
 */
package org.jalnero.editorintegrator.latex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.projecttype.texlipse.LatexEditorChapterDocument;
import org.jalnero.projecttype.texlipse.TexlipseArtifactReferencePosition;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.jalnero.representation.styleddocument.data.StyledToken;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Position;

public class StyledRunningTextIntoLatexIntegrator extends AbstractLatexIntegrator {

	public static final String ID = "org.jalnero.editorintegrator.styledrunningtext4latex";

	@Override
	public void integrate(String referenceId, ArtifactRepresentation representation,
			ArtifactType artifactType, ArtifactReferencePosition position) {
		// The casts require a StyledTextRepresentation and a TexlipseArtifactReferencePosition;
		// any other type throws ClassCastException.
		StyledTextRepresentation textRepr = (StyledTextRepresentation) representation;
		TokenizedStyledDocument styledDoc = textRepr.getStyledDocument();
		TexlipseArtifactReferencePosition texPosition = (TexlipseArtifactReferencePosition) position;
		LatexEditorChapterDocument latexDoc = texPosition.getChapterDocument();
		addIdentifierToText(latexDoc, texPosition.getPosition(), styledDoc, artifactType, referenceId);
	}

	private void addIdentifierToText(LatexEditorChapterDocument latexDoc, Position position,
			TokenizedStyledDocument styledDoc, ArtifactType artifactType, String referenceId) {
		StyledToken token = styledDoc.getLine(0).get(0);
		// LaTeX's special characters, escaped without braces so that the directive is still found by its id.
		String text = token.getText().replace("\\", "\\textbackslash ").replace("{", "\\textbraceleft ")
				.replace("}", "\\textbraceright ").replace("~", "\\textasciitilde ")
				.replace("^", "\\textasciicircum ").replaceAll("[_#$%&]", "\\\\$0");

		// The backslash replacement runs first so the backslashes added by the later replacements
		// are not escaped again; "\\\\$0" puts one backslash before each of _ # $ % &, e.g.
		// "50%_x" becomes "50\%\_x". Because braces are replaced by commands, the escaped text
		// holds no braces, which lets the search regex end the text at the first closing brace.
		String directive = buildDeftReferenceDirective(referenceId, artifactType.getTypeId(), text);
		try {
			// A replace length of 0 inserts without removing anything. The position then moves to
			// just after the insert, e.g. offset 10 plus a 30-character directive gives 40. On a
			// bad offset the trace is printed and neither the document nor the position changes.
			latexDoc.getDocument().replace(position.getOffset(), 0, directive);
			latexDoc.setPosition(position.getOffset() + directive.length());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	private String buildDeftReferenceDirective(String referenceId, String artifactTypeId,
			String text) {
		// Result is "\deftreference" + ident + "{id}{text}", e.g. type "a.b.use_case", id "r1",
		// text "MyText" gives \deftreferenceusecase{r1}{My\-Text}.
		String hypenizedText = addSoftHyphens(text);
		String artifactIdent = buildArtifactTypeIdentForDirective(artifactTypeId);
		String directive = new StringBuilder()
			.append("\\deftreference")
			.append(artifactIdent)
			.append("{")
			.append(referenceId)
			.append("}{")
			.append(hypenizedText)
			.append("}")
			.toString();
		return directive;
	}

	/**
	 * Underscores are removed, then the part after the last dot is kept, e.g. "org.x.use_case"
	 * becomes "usecase". split returns an empty array only for a string made of dots alone, which
	 * yields "". An empty id gives [""] and so also "".
	 */
	private String buildArtifactTypeIdentForDirective(String artifactTypeId) {
		String artifactType = artifactTypeId.replaceAll("_", "");
		String[] split = artifactType.split("\\.");
		int length = split.length;
		if (length != 0) {
			String ident = split[length - 1];
			return ident;
		} else {
			return "";
		}
	}

	/**
	 * The lookahead matches the empty spot before each uppercase letter, and the replacement
	 * "\\\\-" writes a literal \- there. The leading one is cut so the text never starts with a
	 * hyphenation point, e.g. "HelloWorld" becomes "\-Hello\-World" and then "Hello\-World".
	 */
	private String addSoftHyphens(String text) {
		String hyphenRegex = "\\\\-";
		String hyphen = "\\-";
		String result = text.replaceAll("(?=\\p{Upper})", hyphenRegex);
		if(result.startsWith(hyphen)) {
			result = result.substring(hyphen.length());
		}
		return result;
	}

	/**
	 * The directive found by the regex is rebuilt exactly, so indexOf returns the start of that
	 * first match. The returned Position covers the whole directive from backslash to final brace.
	 */
	@Override
	public TexlipseArtifactReferencePosition getPositionForRepresentation(EditorChapterDocument chapterDocument, String referenceId) {
		LatexEditorChapterDocument latexChapterDoc = (LatexEditorChapterDocument) chapterDocument;
		String text = latexChapterDoc.getDocument().get();
		String completeDirective = getCompleteDirective(text, referenceId);
		if(completeDirective != null) {
			int startOffset = text.indexOf(completeDirective);
			int integratedTextLength = completeDirective.length();
			Position pos = new Position(startOffset, integratedTextLength);
			TexlipseArtifactReferencePosition artRefPos = new TexlipseArtifactReferencePosition(
					latexChapterDoc, pos);
			return artRefPos;
		} else {
			return null;
		}
	}

	private String getCompleteDirective(String text, String referenceId) {
		// Group 1 is the type ident, lazily matched and free of braces and whitespace; group 2 is
		// the text up to the first closing brace. The reference id is appended into the pattern as
		// it is.
		String anythingButBracesAndSpaces = "[^\\{\\}\\s]+?";
		String regex = new StringBuilder()
				.append("\\\\deftreference")
				.append("(")
				.append(anythingButBracesAndSpaces)
				.append(")")
				.append("\\{")
				.append(referenceId)
				.append("\\}")
				.append("\\{(.*?)\\}")
				.toString();
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(text);
		// Only the first match in the document is used; later directives with the same id are not
		// seen.
		if(matcher.find()) {
			String type = matcher.group(1);
			String writtenText = matcher.group(2);
			return new StringBuilder()
					.append("\\deftreference")
					.append(type)
					.append("{")
					.append(referenceId)
					.append("}{")
					.append(writtenText)
					.append("}")
					.toString();
		}
		return null;
	}

	public String getId() {
		return ID;
	}

	public String getInputRepresentationType() {
		return "org.jalnero.representation.styledtext";
	}

	public String getDescription() {
		return "Running Text";
	}

}
