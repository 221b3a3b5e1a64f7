package org.jalnero.operation.linebreak.exporter.text;

import java.util.Iterator;
import java.util.List;

import org.jalnero.operation.linebreak.wrapper.util.CodeLine;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;

/**
 * Writes token nodes as plain text, each token at its (possibly wrapped) position.
 */
public class PlainTextExporter
{
   /**
    * @return the text of the tokens of the line, separated as in the code
    */
   public String exportCodeLine(CodeLine codeLine)
   {
      StringBuilder sb = new StringBuilder();
      TokenNode previous = null;
      for (Iterator<TokenNode> iterator = codeLine.iterator(); iterator.hasNext();)
      {
         TokenNode tokenNode = iterator.next();
         appendToken(sb, previous, tokenNode);
         previous = tokenNode;
      }
      return sb.toString();
   }

   /**
    * @param snippet the code snippet
    * @param fromFirstColumn whether the text starts at the first column of the snippet's first
    *        line, i.e. with the spaces before its first token, so that every token stands at its
    *        column
    * @return the text of the snippet
    */
   public String export(TreeNode snippet, boolean fromFirstColumn)
   {
      StringBuilder sb = new StringBuilder();
      List<TokenNode> tokenNodes = snippet.serialize();
      if (fromFirstColumn && !tokenNodes.isEmpty())
      {
         for (int i = 1; i < tokenNodes.get(0).getStartCol(); i++)
         {
            sb.append(' ');
         }
      }
      TokenNode previous = null;
      for (TokenNode tokenNode : tokenNodes)
      {
         appendToken(sb, previous, tokenNode);
         previous = tokenNode;
      }
      return sb.toString();
   }

   private void appendToken(StringBuilder sb, TokenNode previous, TokenNode tokenNode)
   {
      if (previous != null)
      {
         sb.append(previous.computeSpacesBetweenNodes(tokenNode));
      }
      sb.append(tokenNode.getToken().getText());
   }
}
