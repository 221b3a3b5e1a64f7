package org.jalnero.operation.linebreak.wrapper.util;

import org.jalnero.repository.ast.TokenNode;

/**
 * A Caret represents the current cursor position in the resulting code document. If line wrapping 
 * is needed, then the caret will move to the beginning of the next line and offset the later
 * following tokens by an amount of spaces or tabulators.
 * 
 */
public class Caret
{ 
   public static final int FIRST_LINE = 1;
   public static final int FIRST_COL = 1;
   
   private int startLine;
   private int startCol;
   private int lineOffset;
   private int colOffset;

   
   /**
    * Creates an empty line caret
    */
   public Caret()
   {
      this(0,0);
   }
   
   /**
    * Creates a new caret by its lineOffset and colOffset
    * @param lineOffset
    * @param colOffset
    */
   public Caret(int lineOffset, int colOffset)
   {

      this.lineOffset = lineOffset;
      this.colOffset = colOffset;
      this.startLine = FIRST_LINE;
      this.startCol = FIRST_COL;
   }
   
   /**
    * Reset this caret
    */
   public void reset()
   {
      lineOffset = 0;
      returnToFirstColumn();
   }
   
   /**
    * Returns the caret to the first column
    */
   public void returnToFirstColumn()
   {
      colOffset = 0;
   }
   
   /**
    * Use this method if during the placement of new combined code fragments
    * we recognized that we have to line wrap before a exclusively owned tokens 
    * of the existing code. To advance the caret for the first wrapped token we need to know 
    * how many column offset we need to move 
    * 
    * @param firstWrappedNode
    * @param colAfterWrap
    */
   public void advanceForLineWrap(TokenNode firstWrappedNode, int colAfterWrap)
   {
      assert(firstWrappedNode != null);
      assert(colAfterWrap >= 1);
      if(firstWrappedNode == null || colAfterWrap < 1)
      {
         return;
      }
      lineOffset--;
      colOffset = firstWrappedNode.getStartCol() - colAfterWrap;
   }  
   
   /**
    * A code fragment has consumed a certain number of lines so it moves the 
    * line offset of the caret by this number
    * 
    * @param lines
    */
   public void consumeLines(int lines)
   {
      assert(lines >= 0);
      if(lines < 0)
      {
         return;
      }
      lineOffset += lines;
   }
   
   /**
    * Converts a line of the old code document to a line of the new code document
    * by using the lineOffset of this caret
    * 
    * @param line
    * @return
    */
   public int convertLine(int line)
   {
      assert(line >= 1);
      if(line < 1)
      {
         return FIRST_LINE;
      }
      return line-startLine+1-lineOffset;
   }
   
   /**
    * Converts a col of the old code document to a col of the new code document
    * by using the current column offset
    * 
    * @param col
    * @return
    */
   public int convertCol(int col)
   {
      assert(col >= 1);
      if(col < 1)
      {
         return FIRST_COL;
      }
      return col-startCol+1 - colOffset;
   }
 
   /**
    * Sets the startLine
    * 
    * @param startLine
    */
   public void setStartLine(int startLine)
   {
      assert(startLine >= 1);
      if(startLine < 1)
      {
         return;
      }
      this.startLine = startLine;
   }
   
   /**
    * Set the startColumn
    * 
    * @param startCol
    */
   public void setStartCol(int startCol)
   {
      assert(startCol >= 1);
      if(startCol < 1)
      {
         return;
      }
      this.startCol = startCol;
   }
   
   /**
    * @return The startLine of this caret
    */
   public int getStartLine()
   {
      return startLine;
   }
  
   /**
    * @return The startColumn of this caret
    */
   public int getStartCol()
   {
      return startCol;
   }
   
   /**
    * @return A deep copy of this caret
    */
   public Caret copy()
   {
      Caret caret = new Caret(lineOffset,colOffset);
      caret.setStartLine(startLine);
      caret.setStartCol(startCol);
      return caret;
   }
   
   /**
    * @return The line offset of this caret
    */
   public int getLineOffset()
   {
      return lineOffset;
   }
   
   /**
    * @return The col offset of this caret
    */
   public int getColOffset()
   {
      return colOffset;
   }

}
