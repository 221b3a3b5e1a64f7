/*
 * Converts a DocumentContentContainer representation into LaTeX source and inserts it through the
 * base class's marker-wrapped insertion. integrate walks the top-level contents, and the
 * overloaded addContentToString methods dispatch on runtime type. Sequences recurse, styled text
 * goes through the shared LatexMapping, definition listings become description environments,
 * simple listings become indented itemize environments, and cross references become \ref text.
 * Line-break helpers keep each listing on lines of its own, and one trailing newline is dropped
 * before insertion because the wrapper adds its own.
 */
package org.jalnero.editorintegrator.latex;

import java.util.List;

import org.jalnero.projecttype.texlipse.LatexEditorChapterDocument;
import org.jalnero.projecttype.texlipse.TexlipseArtifactReferencePosition;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.representation.styleddocument.DocumentContentContainerRepresentation;
import org.jalnero.representation.styleddocument.conversion.LatexMapping;
import org.jalnero.representation.styleddocument.data.ConditionalCrossReference;
import org.jalnero.representation.styleddocument.data.ContentSequence;
import org.jalnero.representation.styleddocument.data.CrossReference;
import org.jalnero.representation.styleddocument.data.DefinitionListing;
import org.jalnero.representation.styleddocument.data.DocumentContent;
import org.jalnero.representation.styleddocument.data.DocumentContentContainer;
import org.jalnero.representation.styleddocument.data.SimpleListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;

public class DocumentContentIntoLatexIntegrator extends AbstractLatexIntegrator
{
  public static final String ID = "org.jalnero.editorintegrator.documentcontent4latex";
  /**
   * One mapping instance is reused for every styled text fragment this integrator converts.
   */
  private LatexMapping mapping = new LatexMapping();
  
  @Override
  public void integrate(String referenceId, ArtifactRepresentation representation, ArtifactType artifactType, ArtifactReferencePosition position)
  {
    DocumentContentContainer styledDoc = ((DocumentContentContainerRepresentation)representation).getDocumentContentContainer();
    List<DocumentContent> contents = styledDoc.getContents();
    StringBuilder sb = new StringBuilder();
    // Indentation starts at 0 for top-level content and is raised by one only inside each nested
    // SimpleListing.
    int indentLevel = 0;
    
    for (DocumentContent content : contents)
      addContentToString(content, sb, indentLevel);
    
    // makeIntegratableDirective already appends a newline after the directive, so keeping this one
    // would leave an empty line before the end marker.
    String string = removeLastLinebreakIfNecessary(sb.toString());
    TexlipseArtifactReferencePosition texPosition = (TexlipseArtifactReferencePosition)position;
    LatexEditorChapterDocument doc = texPosition.getChapterDocument();
    integrateDirective(doc, texPosition.getPosition(), string, referenceId);
  }
  
  private void addContentToString(DocumentContent content, StringBuilder sb, int indentLevel)
  {
    // Children of a sequence are appended one after another at the same indent level, with no
    // separator between them.
    if (content instanceof ContentSequence)
    {
      ContentSequence sequence = (ContentSequence)content;
      for (DocumentContent dc : sequence)
        addContentToString(dc, sb, indentLevel);
      return;
    }
    
    // The instanceof tests run in this order, so a value matching several types takes the first
    // branch. A value matching none of them adds nothing.
    if (content instanceof TokenizedStyledDocument)
    {
      addContentToString((TokenizedStyledDocument)content, sb, indentLevel);
    }
    else if (content instanceof DefinitionListing)
    {
      addContentToString((DefinitionListing)content, sb, indentLevel);
    }
    else if (content instanceof SimpleListing)
    {
      // Makes the itemize environment start and end on lines of its own. The helper appends
      // nothing when the buffer already ends with a newline.
      addLinebreakIfNecessary(sb);
      addContentToString((SimpleListing)content, sb, indentLevel);
      addLinebreakIfNecessary(sb);
    }
    else if (content instanceof ConditionalCrossReference)
    {
      addContentToString((ConditionalCrossReference)content, sb, indentLevel);
    }
    else if (content instanceof CrossReference)
    {
      addContentToString((CrossReference)content, sb, indentLevel);
    }
  }
  
  private void addContentToString(TokenizedStyledDocument tsd, StringBuilder sb, int indentLevel)
  {
    String latexString = tsd.getMarkedUpText(mapping);
    sb.append(latexString);
  }
  
  private void addContentToString(DefinitionListing listing, StringBuilder sb, int indentLevel)
  {
    if (!listing.isEmpty())
    {
      // Each term is written through StyledDocumentUtil.asString inside \item[...], and its
      // explanation follows on the same line after "] ".
      sb.append("\\begin{description}\n");
      List<TokenizedStyledDocument> docs = listing.getTerms();
      for (int i = 0; i < docs.size(); i++)
      {
        TokenizedStyledDocument tsd = docs.get(i);
        DocumentContent explanation = listing.getExplanation(tsd);
        sb.append("\\item[").append(StyledDocumentUtil.asString(tsd)).append("] ");
        addContentToString(explanation, sb, indentLevel);
        // A newline goes only between items. After the last item "\end{description}" is appended
        // directly, so two terms give "\item[a] x", a newline, then "\item[b] y\end{description}"
        // when the explanations add no newlines of their own.
        if (i + 1 < docs.size())
          sb.append("\n");
      }
      sb.append("\\end{description}\n");
    }
    else
    {
      // An empty listing emits its message text instead of an empty environment.
      TokenizedStyledDocument tsd = listing.getEmptyListingMessage();
      addContentToString(tsd, sb, indentLevel);
    }
  }
  
  private void addContentToString(SimpleListing listing, StringBuilder sb, int indentLevel)
  {
    // Four spaces per level, so a listing at level 1 puts its begin and end lines at 4 spaces and
    // its \item lines at 8.
    addIndentSpaces(sb, indentLevel);
    sb.append("\\begin{itemize}\n");
    List<DocumentContent> items = listing.getListItems();
    for (int i = 0; i < items.size(); i++)
    {
      DocumentContent item = items.get(i);
      addIndentSpaces(sb, indentLevel + 1);
      sb.append("\\item ");
      addContentToString(item, sb, indentLevel + 1);
      // A nested listing already ends on a line break of its own through the dispatcher, so only
      // plain items need one added here.
      if (!isStructuralContent(item))
        addLinebreakIfNecessary(sb);
    }
    addIndentSpaces(sb, indentLevel);
    sb.append("\\end{itemize}");
  }
  
  private void addContentToString(ConditionalCrossReference reference, StringBuilder sb, int indentLevel)
  {
    String target = reference.getTarget();
    String type = reference.getTargetType();
    String alternativeText = reference.getAlternativeText();
    
    // Emits \eachlabelcase with three braced arguments: the target label, the text "(see
    // type~\ref{target})", and the alternative text. A null value would be concatenated as the
    // text "null".
    sb.append("\\eachlabelcase{")
      .append("{" + target + "}")
      .append("{(see " + type + "~\\ref{" + target + "})}")
      .append("{" + alternativeText + "}")
      .append("}");
  }

  private void addContentToString(CrossReference reference, StringBuilder sb, int indentLevel)
  {
    String target = reference.getTarget();
    String type = reference.getTargetType();
    
    // Example: type "Figure" and target "fig:a" give "(see Figure~\ref{fig:a})", where ~ is
    // LaTeX's non-breaking space.
    sb.append("(see ").append(type).append("~\\ref{").append(target).append("})");
  }

  @Override
  public String getId()
  {
    return ID;
  }

  @Override
  public String getInputRepresentationType()
  {
    return DocumentContentContainerRepresentation.TYPE;
  }

  @Override
  public String getDescription()
  {
    return "Text Content";
  }
  
  private void addIndentSpaces(StringBuilder sb, int indentLevel)
  {
    for (int i = 0; i < indentLevel; i++)
      sb.append("    ");
  }
  
  private boolean isStructuralContent(DocumentContent content)
  {
    if ((content instanceof DefinitionListing) || (content instanceof SimpleListing))
      return true;
    
    return false;
  }
  
  private void addLinebreakIfNecessary(StringBuilder sb)
  {
    // Appends a newline unless the buffer already ends with one. On an empty buffer lastIndexOf
    // gives -1, and -1 + 1 = 0 equals the length, so content that starts with a listing does not
    // begin with an empty line.
    if (sb.lastIndexOf("\n") + 1 != sb.length())
      sb.append("\n");
  }
  
  private String removeLastLinebreakIfNecessary(String string)
  {
    // Removes at most one newline. An empty string is returned unchanged.
    if (string.length() > 0 && string.charAt(string.length() - 1) == '\n')
    {
      String s = string.substring(0, string.length() - 1);
      return s;
    }
    return string;
  }
}
