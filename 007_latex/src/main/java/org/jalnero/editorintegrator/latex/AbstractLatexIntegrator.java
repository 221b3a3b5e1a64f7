/*
 * Inserts and removes marked blocks of text in a LaTeX chapter document. Each block is wrapped
 * between a start comment and an end comment that the chapter document supplies for a reference
 * id. Subclasses build a plain directive and pass it to integrateDirective, which wraps it with
 * makeIntegratableDirective and inserts it at a position. getPositionForRepresentation finds a
 * block again by searching the text for the same two markers, and undoIntegration deletes the span
 * it reports. Removal only works if the marker strings match those used at insertion.
 */
package org.jalnero.editorintegrator.latex;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.integrator.AbstractEditorIntegrator;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.projecttype.texlipse.LatexEditorChapterDocument;
import org.jalnero.projecttype.texlipse.TexlipseArtifactReferencePosition;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;

public abstract class AbstractLatexIntegrator extends AbstractEditorIntegrator
{
  @Override
  public List<String> getChapterTypeIds()
  {
    List<String> ids = new LinkedList<String>();
    ids.add("latex");
    return ids;
  }
  
  /**
   * Inserts with a replace length of 0, so text already at the offset is shifted right rather than
   * overwritten. A BadLocationException is only printed, and the document is left unchanged.
   */
  protected void integrateDirective(LatexEditorChapterDocument latexChapterDoc, Position position, String plainDirective, String artifactRefId)
  {
    String integratableDirective = makeIntegratableDirective(latexChapterDoc, plainDirective, artifactRefId);
    try
    {
      IDocument latexDoc = latexChapterDoc.getDocument();
      latexDoc.replace(position.getOffset(), 0, integratableDirective);
    }
    catch (BadLocationException ble)
    {
      ble.printStackTrace();
    }
  }
  
  protected String makeIntegratableDirective(LatexEditorChapterDocument latexChapterDoc, String plainDirective, String artifactRefId)
  {
    String start = latexChapterDoc.getIntegrationStartComment(artifactRefId);
    String end = latexChapterDoc.getIntegrationEndComment(artifactRefId);
    // The layout is start marker, newline, directive, newline, end marker, newline. The trailing
    // newline is the extra character that getPositionForRepresentation adds to the span length.
    String result = new StringBuilder(String.valueOf(start)).append("\n").append(plainDirective).append("\n").append(end).append("\n").toString();
    return result;
  }
  
  @Override
  public ArtifactReferencePosition undoIntegration(EditorChapterDocument document, String referenceId)
  {
    LatexEditorChapterDocument latexDoc = (LatexEditorChapterDocument)document;
    // Null means the markers were not found, and nothing is removed.
    TexlipseArtifactReferencePosition artifactRefPos = getPositionForRepresentation(document, referenceId);
    if (artifactRefPos != null)
    {
      try
      {
        Position pos = artifactRefPos.getPosition();
        // Deletes the whole span, including both markers and the line break after the end marker.
        // If the offset is bad, null is returned to signal that nothing was removed.
        latexDoc.getDocument().replace(pos.getOffset(), pos.getLength(), "");
      }
      catch (BadLocationException e)
      {
        e.printStackTrace();
        return null;
      }
      return artifactRefPos;
    }
    else
    {
      return null;
    }
  }

  @Override
  public TexlipseArtifactReferencePosition getPositionForRepresentation(EditorChapterDocument chapterDocument, String artifactRefId)
  {
    LatexEditorChapterDocument latexChapterDoc = (LatexEditorChapterDocument)chapterDocument;
    String text = latexChapterDoc.getDocument().get();
    String start = latexChapterDoc.getIntegrationStartComment(artifactRefId);
    String end = latexChapterDoc.getIntegrationEndComment(artifactRefId);
    // Only the first occurrence of each marker is used, and nothing checks that the end marker
    // comes after the start marker. Example: start found at 10, an end marker of length 5 found at
    // 40, so endOffset is 45 and the length is 45 - 10 + 1 = 36.
    int startOffset = text.indexOf(start);
    int beginningOfEndOffset = text.indexOf(end);
    if ((startOffset != -1) && (beginningOfEndOffset != -1))
    {
      int endOffset = beginningOfEndOffset + end.length();
      // include the line break that follows the end comment
      int integratedTextLength = endOffset - startOffset + 1;
      Position pos = new Position(startOffset, integratedTextLength);
      TexlipseArtifactReferencePosition artRefPos = new TexlipseArtifactReferencePosition(latexChapterDoc, pos);
      return artRefPos;
    }
    return null;
  }
}
