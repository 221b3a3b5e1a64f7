package org.jalnero.operation.linebreak.wrapper.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.jalnero.operation.linebreak.debug.AbstractDebuggable;
import org.jalnero.operation.linebreak.exporter.text.PlainTextExporter;
import org.jalnero.repository.ast.Token;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.annotation.linewrapping.LineWrappingInformation;

/**
 * A combined code line is a collection of token nodes that have to be placed in the final code
 * in a single line. In the best case, this is the same as a line from the original code, but 
 * when for example if an if-statement is inserted in an existing if-statement, they have to be 
 * combined into one code line.
 * If for example the root if-statement is changed into
 * 
 *    if(a)
 *       if(b)
 * 
 * while the inserted if-statement becomes
 * 
 *    if(c)
 * 
 * Then the code line has to look like
 * 
 *    if(a)
 *       if(c)
 * 
 * These code lines can now easily determine where to break lines, when their combined length exceeds
 * a character limit.
 * 
 */
public class CodeLine extends AbstractDebuggable
{
   private List<TokenNode> tokens;
   
   /**
    * Creates an empty code line
    */
   public CodeLine()
   {
      tokens = new ArrayList<TokenNode>();
   }
   
   /**
    * Places the token nodes of this code line into the new code
    * by using the caret as the cursor position.
    * 
    * @param caret
    * @param startIndex
    * @param endIndex
    */
   public void placeTokenNodes(Caret caret, int startIndex, int endIndex)
   {  
      Token token;
      TokenNode tokenNode;
      Iterator<TokenNode> iterator = tokens.listIterator(startIndex);
      int i = startIndex;
      while(iterator.hasNext() && i <= endIndex)
      {    
         // Initialize the line wrapping information for this token
         tokenNode = iterator.next();
         token = tokenNode.getToken();
         int actualLine = caret.convertLine(token.getLine());
         int actualCol = caret.convertCol(token.getCol());
         int actualEndLine = caret.convertLine(token.getEndLine());
         int actualEndCol = caret.convertCol(token.getEndCol());
         
         LineWrappingInformation lwi = new LineWrappingInformation(
            actualLine,
            actualCol,
            actualEndLine,
            actualEndCol
         );
         tokenNode.addInformation(lwi);
         i++;
      }
   }

   
   // Methods for managing subordinate token nodes
   
   public Iterator<TokenNode> iterator()
   {
      return tokens.iterator();
   }
   
   public ListIterator<TokenNode> iterator(int index)
   {
      return tokens.listIterator(index);
   }
   
   public void add(TokenNode tokenNode)
   {
      tokens.add(tokenNode);
   }
   
   public TokenNode get(int index)
   {
      return tokens.get(index);
   }
   
   public int numberOfTokenNodes()
   {
      return tokens.size();
   }
   
   private static PlainTextExporter exporter = new PlainTextExporter();
   
   /*(non-Javadoc)
    * @see org.jalnero.operation.linebreak.debug.AbstractDebuggable#toString()
    */
   @Override
   public String toString()
   {  
      return exporter.exportCodeLine(this);
   }

}
