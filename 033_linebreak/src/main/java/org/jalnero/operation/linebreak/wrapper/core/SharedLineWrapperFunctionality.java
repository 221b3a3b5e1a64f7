package org.jalnero.operation.linebreak.wrapper.core;

import java.util.ArrayList;
import java.util.List;

import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingContainer;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptions;
import org.jalnero.operation.linebreak.wrapper.preprocessing.StructuralInformationPreprocessingStep;
import org.jalnero.operation.linebreak.wrapper.preprocessing.WrappingRulesPreprocessingStep;
import org.jalnero.operation.linebreak.wrapper.util.Caret;
import org.jalnero.operation.linebreak.wrapper.util.CodeLine;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;

/**
 * The work shared by the line wrapper and the exporters: splits the tokens of a code snippet into
 * its physical lines, places the caret at the snippet's first line and runs the preprocessing
 * steps that fill the token binding container. Columns keep their values in the source, so that
 * tokens spanning several lines (comments) stay aligned with the code around them.
 */
public class SharedLineWrapperFunctionality
{
   private TokenBindingContainer tbc;
   private List<CodeLine> physicalLines;
   private Caret caret;

   public void process(TreeNode snippet, LineWrapperOptions options)
   {
      tbc = new TokenBindingContainer();
      physicalLines = createPhysicalLines(snippet.serialize());
      caret = new Caret();
      if (!physicalLines.isEmpty())
      {
         caret.setStartLine(physicalLines.get(0).get(0).getToken().getLine());
      }
      new StructuralInformationPreprocessingStep().preprocess(options, physicalLines, tbc, caret);
      new WrappingRulesPreprocessingStep().preprocess(options, physicalLines, tbc, caret);
   }

   /**
    * A token continues the current physical line if it starts on the line where the token before
    * it ends.
    */
   private List<CodeLine> createPhysicalLines(List<TokenNode> tokenNodes)
   {
      List<CodeLine> lines = new ArrayList<CodeLine>();
      CodeLine line = null;
      int endLineOfPrevious = -1;
      for (TokenNode tokenNode : tokenNodes)
      {
         if (line == null || tokenNode.getToken().getLine() != endLineOfPrevious)
         {
            line = new CodeLine();
            lines.add(line);
         }
         line.add(tokenNode);
         endLineOfPrevious = tokenNode.getToken().getEndLine();
      }
      return lines;
   }

   public TokenBindingContainer getTbc()
   {
      return tbc;
   }

   public List<CodeLine> getPhysicalLines()
   {
      return physicalLines;
   }

   public Caret getCaret()
   {
      return caret;
   }
}
