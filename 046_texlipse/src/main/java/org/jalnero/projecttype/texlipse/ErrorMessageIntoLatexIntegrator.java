/*
 * Inserts, finds and removes an inline LaTeX directive of the form
 * \deftreferenceerror{id}{message} for representations of type "uncomputable" in LaTeX chapters.
 * setErrorMessage must be called before integrate. integrate writes the directive at the
 * position's offset, getPositionForRepresentation finds it again by regular expression, and
 * undoIntegration deletes that span. Positions and chapter documents are cast to the Texlipse and
 * LaTeX types, so other implementations throw ClassCastException.
 */
package org.jalnero.projecttype.texlipse;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.integrator.ErrorMessageIntegrator;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;

public class ErrorMessageIntoLatexIntegrator extends ErrorMessageIntegrator {

	public static final String ID = "org.jalnero.editorintegrator.uncomputable4latex";

	/**
	 * Building and matching both use this message. When it is null, building writes the text
	 * "null" and matching accepts any message.
	 */
	private String errorMessage;

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void integrate(String referenceId,
			ArtifactRepresentation representation, ArtifactType artifactType,
			ArtifactReferencePosition position) {
		TexlipseArtifactReferencePosition latexPosition = (TexlipseArtifactReferencePosition) position;
		LatexEditorChapterDocument doc = latexPosition.getChapterDocument();
		insertErrorMessage(doc, latexPosition.getPosition(), referenceId);
	}

	private void insertErrorMessage(LatexEditorChapterDocument doc,
			Position position, String referenceId) {
		String errorDirective = buildDeftErrorReferenceDirective(referenceId,
				errorMessage);
		try {
			IDocument latexDoc = doc.getDocument();
			// A zero-length replace inserts the directive before the existing text at the offset.
			// An invalid offset only prints the stack trace and leaves the document unchanged.
			latexDoc.replace(position.getOffset(), 0, errorDirective);
		} catch (BadLocationException ble) {
			ble.printStackTrace();
		}
	}

	/**
	 * @param text
	 *            This directive is printed on the PDF page.
	 */
	private String buildDeftErrorReferenceDirective(String referenceId,
			String text) {
		// For referenceId r1 and text Missing this yields \deftreferenceerror{r1}{Missing}; braces
		// inside either value are not escaped.
		StringBuilder sb = new StringBuilder();
		sb.append("\\deftreferenceerror");
		sb.append("{");
		sb.append(referenceId);
		sb.append("}");
		sb.append("{");
		sb.append(text);
		sb.append("}");
		String directive = sb.toString();
		return directive;
	}

	public String getInputRepresentationType() {
		return "uncomputable";
	}

	public List<String> getChapterTypeIds() {
		List<String> ids = new LinkedList<String>();
		ids.add("latex");
		return ids;
	}

	public String getId() {
		return ID;
	}

	public String getDescription() {
		return "Error Message";
	}

	@Override
	public TexlipseArtifactReferencePosition getPositionForRepresentation(
			EditorChapterDocument chapterDocument, String referenceId) {
		LatexEditorChapterDocument latexChapterDoc = (LatexEditorChapterDocument) chapterDocument;
		String text = latexChapterDoc.getDocument().get();
		String completeDirective = getCompleteDirective(text, referenceId);
		if (completeDirective != null) {
			// The rebuilt string equals the matched text, so indexOf finds its first occurrence
			// and the Position spans the whole directive.
			int startOffset = text.indexOf(completeDirective);
			int integratedTextLength = completeDirective.length();
			Position pos = new Position(startOffset, integratedTextLength);
			TexlipseArtifactReferencePosition artRefPos = new TexlipseArtifactReferencePosition(
					latexChapterDoc, pos);
			return artRefPos;
		}
		return null;
	}

	private String getCompleteDirective(String text, String referenceId) {
		// The id is quoted, so regex characters in it match literally. The current message is
		// tried first, so a message containing a closing brace still matches whole. Otherwise the
		// lazy group stops at the first closing brace, and DOTALL lets it span line breaks.
		String regex = "\\\\deftreferenceerror\\{" + Pattern.quote(referenceId)
				+ "\\}\\{("
				+ (errorMessage != null ? Pattern.quote(errorMessage) + "|" : "")
				+ ".*?)\\}";
		Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
		Matcher matcher = pattern.matcher(text);

		// Example: in "a \deftreferenceerror{r1}{Oops} b" with id r1, group 1 is Oops and the
		// rebuilt directive is returned.
		if (matcher.find()) {
			String writtenText = matcher.group(1);
			StringBuilder sb = new StringBuilder();
			sb.append("\\deftreferenceerror");
			sb.append("{");
			sb.append(referenceId);
			sb.append("}");
			sb.append("{");
			sb.append(writtenText);
			sb.append("}");
			String completeDirective = sb.toString();
			return completeDirective;
		}
		return null;
	}

	
	public ArtifactReferencePosition undoIntegration(
			EditorChapterDocument document, String referenceId) {
		LatexEditorChapterDocument latexDoc = (LatexEditorChapterDocument) document;
		TexlipseArtifactReferencePosition artifactRefPos = getPositionForRepresentation(
				document, referenceId);
		if(artifactRefPos != null) {
			try {
				Position pos = artifactRefPos.getPosition();
				// This deletes the directive. The returned position still holds the offset and
				// length from before the removal.
				latexDoc.getDocument().replace(pos.getOffset(), pos.getLength(), "");
			} catch (BadLocationException e) {
				e.printStackTrace();
				return null;
			}
			return artifactRefPos;
		}
		return null;
	}


	
	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}
}
