package org.jalnero.operation.linebreak.wrapper;

import java.util.List;

import org.jalnero.operation.linebreak.wrapper.core.SharedLineWrapperFunctionality;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptions;
import org.jalnero.operation.linebreak.wrapper.strategies.DefaultLineWrappingStrategy;
import org.jalnero.operation.linebreak.wrapper.strategies.LineWrappingStrategy;
import org.jalnero.operation.linebreak.wrapper.util.Caret;
import org.jalnero.operation.linebreak.wrapper.util.CodeLine;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNodeRoot;

/**
 * Breaks the lines of a tree that are longer than a character limit. The new positions are
 * attached to the token nodes as line wrapping information; lines are counted from the first line
 * of the tree. The limit counts the columns after the indentation common to all lines, as the code
 * is shown without it.
 */
public class LineWrapper
{
   public void wrapLines(TreeNodeRoot root, LineWrapperOptions options, int characterLimit)
   {
      SharedLineWrapperFunctionality shared = new SharedLineWrapperFunctionality();
      shared.process(root, options);
      List<CodeLine> physicalLines = shared.getPhysicalLines();
      Caret caret = shared.getCaret();
      int limit = characterLimit + getIndentation(physicalLines);
      LineWrappingStrategy strategy = new DefaultLineWrappingStrategy();
      CodeLine previousLine = null;
      for (CodeLine line : physicalLines)
      {
         if (previousLine != null)
         {
            consumeBlankLines(previousLine, line, options, caret);
         }
         strategy.wrapPhysicalLine(line, caret, shared.getTbc(), limit);
         previousLine = line;
      }
   }

   private int getIndentation(List<CodeLine> physicalLines)
   {
      int minCol = Integer.MAX_VALUE;
      for (CodeLine line : physicalLines)
      {
         minCol = Math.min(minCol, line.get(0).getToken().getCol());
      }
      return physicalLines.isEmpty() ? 0 : minCol - Caret.FIRST_COL;
   }

   private void consumeBlankLines(CodeLine previousLine, CodeLine line, LineWrapperOptions options, Caret caret)
   {
      TokenNode last = previousLine.get(previousLine.numberOfTokenNodes() - 1);
      int blankLines = line.get(0).getToken().getLine() - last.getToken().getEndLine() - 1;
      int surplus = blankLines - options.getPreserveBlankLinesCount();
      if (options.getConsumeExistingBlankLines() && surplus > 0)
      {
         caret.consumeLines(surplus);
      }
   }
}
