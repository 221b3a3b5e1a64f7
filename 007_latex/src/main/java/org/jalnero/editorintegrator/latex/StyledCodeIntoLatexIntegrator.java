/*
 * Inserts a styled code representation into a LaTeX chapter as a verbatim environment. The block
 * is wrapped in the same reference markers as the other LaTeX integrators, so the base class can
 * find and remove it. Only the plain text, read with getText over the whole document length, goes
 * into the environment. createConfiguration returns an EmptyOperationConfiguration.
 */
package org.jalnero.editorintegrator.latex;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.BadLocationException;

import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.projecttype.texlipse.LatexEditorChapterDocument;
import org.jalnero.projecttype.texlipse.TexlipseArtifactReferencePosition;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;

public class StyledCodeIntoLatexIntegrator extends AbstractLatexIntegrator
{
  public static final String ID = "org.jalnero.editorintegrator.styledcode4latex";

  @Override
  public void integrate(String artifactRefId, ArtifactRepresentation representation, ArtifactType artifactType, ArtifactReferencePosition position)
  {
    StyledCodeRepresentation codeRep = (StyledCodeRepresentation)representation;
    TexlipseArtifactReferencePosition texPosition = (TexlipseArtifactReferencePosition) position;
    
    LatexEditorChapterDocument doc = texPosition.getChapterDocument();
    replaceReferenceWithCodeListing(doc, texPosition.getPosition(), codeRep, artifactRefId);
  }
  
  private void replaceReferenceWithCodeListing(LatexEditorChapterDocument doc, Position position,
    StyledCodeRepresentation codeRep, String artifactRefId)
  {
    IDocument codeDoc = doc.getDocument();
    TokenizedStyledDocument text = codeRep.getStyledDocument();
    try
    {
      // Reads from offset 0 to the full length, which yields the whole code text.
      String code = text.getText(0, text.getLength());
      // Example: code "x=1" becomes the start marker, "\begin{verbatim}", "x=1", "\end{verbatim}"
      // and the end marker, each on its own line. LaTeX prints verbatim content literally, so
      // characters such as backslashes and braces in the code are not escaped.
      String codeAsLatex = makeIntegratableDirective(doc, "\\begin{verbatim}\n" + code + "\n\\end{verbatim}", artifactRefId);
      // Inserts with a replace length of 0, the same way integrateDirective does. It is done
      // inline here because two different exception types must be caught.
      codeDoc.replace(position.getOffset(), 0, codeAsLatex);
    }
    catch (BadLocationException ble)
    {
      ble.printStackTrace();
    }
    catch (org.eclipse.jface.text.BadLocationException ble)
    {
      ble.printStackTrace();
    }
  }
  
  @Override
  public List<String> getChapterTypeIds()
  {
    List<String> ids = new LinkedList<String>();
    ids.add("latex");
    return ids;
  }
  
  @Override
  public String getId()
  {
    return ID;
  }
  
  @Override
  public String getInputRepresentationType()
  {
    return "org.jalnero.representation.styledcode";
  }

  @Override
  public OperationConfiguration createConfiguration()
  {
    return new EmptyOperationConfiguration();
  }

  @Override
  public String getDescription()
  {
    return "Code";
  }

  @Override
  public TexlipseArtifactReferencePosition getPositionForRepresentation(EditorChapterDocument chapterDocument, String referenceId)
  {
    return super.getPositionForRepresentation(chapterDocument, referenceId);
  }
}
