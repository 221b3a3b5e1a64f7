package org.jalnero.operation.linebreak.wrapper.rules.alignment;

import org.jalnero.operation.linebreak.wrapper.exceptions.AlignmentImpossibleException;

/**
 * This class describes a way of how to align wrapped lines. It consists of an anchor for the
 * alignment and an indentation, where the indentation's meaning depends on the anchor. 
 * 
 * For example, if the anchor is alignment_original_line, then the new line will be aligned with
 * the token that caused line wrapping, and the indentation will add spaces to this position.
 * 
 */
public class Alignment
{
   
   // Constants for the different anchors
   public static final int UNKNOWN_ANCHOR = -1;
   public static final int FIRST_COLUMN_ANCHOR = 0;
   public static final int ORIGINAL_LINE_ANCHOR = 1;
   public static final int NEXT_LINE_IF_INDENTED_ANCHOR = 2;
   
   private int anchor;
   private int indentation;
   
   /**
    * Create an alignment
    * 
    * @param anchor
    * @param indentation
    */
   public Alignment(int anchor, int indentation)
   {
      this.anchor = anchor;
      this.indentation = indentation;
   }
   
   /**
    * Check if the current alignment can also be applied to a given pair of lines
    * 
    * @param colOfOriginalLine
    * @param colOfNextLine
    * @return
    */
   public boolean matches(int colOfOriginalLine, int colOfNextLine)
   {
      try
      {
         getColForAnchor(colOfOriginalLine,colOfNextLine);
         return true;
      }
      catch(AlignmentImpossibleException e)
      {
         return false;
      }
   }
   
   /**
    * How much does this alignment align next lines?
    * 
    * @param colOfOriginalLine
    * @param colOfNextLine
    * @return
    * @throws AlignmentImpossibleException
    */
   public int getAlignedCol(int colOfOriginalLine, int colOfNextLine) throws AlignmentImpossibleException
   {
      int colForAnchor = getColForAnchor(colOfOriginalLine,colOfNextLine);
      return colForAnchor + indentation;
   }

   /**
    * Helper method to determine the actual column for the current alignment and a given pair of lines
    * 
    * @param colOfOriginalLine
    * @param colOfNextLine
    * @return
    * @throws AlignmentImpossibleException
    */
   private int getColForAnchor(int colOfOriginalLine, int colOfNextLine) throws AlignmentImpossibleException
   {
      switch(anchor)
      {
         case Alignment.FIRST_COLUMN_ANCHOR:
            return 1;
         case Alignment.ORIGINAL_LINE_ANCHOR:
            return colOfOriginalLine;
         case Alignment.NEXT_LINE_IF_INDENTED_ANCHOR:
            if(colOfNextLine > colOfOriginalLine)
            {  
               return colOfNextLine;
            }  
      }           
      throw new AlignmentImpossibleException();   
   }

   /**
    * Creates an (anchor) constant from an anchor string
    * 
    * @param anchor
    * @return
    */
   public static int createAnchor(String anchor)
   {
      if(anchor.equals("firstColumn"))
      {
         return FIRST_COLUMN_ANCHOR;
      }
      else if(anchor.equals("originalLine"))
      {
         return ORIGINAL_LINE_ANCHOR;
      }
      else if(anchor.equals("nextLineIfIndented"))
      {
         return NEXT_LINE_IF_INDENTED_ANCHOR;
      }
      return UNKNOWN_ANCHOR;  
   }
   
}
