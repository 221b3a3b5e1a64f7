package org.jalnero.operation.linebreak.wrapper.strategies;

import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingContainer;
import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingKey;
import org.jalnero.operation.linebreak.wrapper.util.Caret;
import org.jalnero.operation.linebreak.wrapper.util.CodeLine;
import org.jalnero.repository.ast.TokenNode;

/**
 * A way of wrapping physical lines that are longer than the character limit. The subclass decides
 * where a single physical line is broken and places its tokens with the caret; this class gives it
 * the binding strengths and alignment columns of the token pairs.
 */
public abstract class LineWrappingStrategy
{
   private Caret caret;
   private TokenBindingContainer tbc;
   private int characterLimit;
   private CodeLine physicalLine;

   /**
    * Wraps one physical line and places its tokens.
    * 
    * @param physicalLine the line
    * @param caret the caret; its column offset is reset, the line offset is kept
    * @param tbc binding strengths and alignment columns of the token pairs
    * @param characterLimit the last column a token may reach
    */
   public void wrapPhysicalLine(CodeLine physicalLine, Caret caret, TokenBindingContainer tbc, int characterLimit)
   {
      this.physicalLine = physicalLine;
      this.caret = caret;
      this.tbc = tbc;
      this.characterLimit = characterLimit;
      caret.returnToFirstColumn();
      doWrapSinglePhysicalLine(physicalLine);
   }

   protected abstract void doWrapSinglePhysicalLine(CodeLine physicalLine);

   protected Caret getCaret()
   {
      return caret;
   }

   /**
    * @return the character limit as a column of the source
    */
   protected int getCharacterLimit()
   {
      return characterLimit + caret.getStartCol() - 1;
   }

   /**
    * @return the binding strength between the token with the given index and the one before it
    */
   protected int getBindingStrength(int tokenIndex)
   {
      return tbc.getBindingStrength(createKey(tokenIndex));
   }

   /**
    * @return the column the token with the given index moves to when the line is broken before it
    */
   protected int getAlignmentCol(int tokenIndex)
   {
      return tbc.getAlignmentCol(createKey(tokenIndex));
   }

   private TokenBindingKey createKey(int tokenIndex)
   {
      return new TokenBindingKey(physicalLine.get(tokenIndex - 1), physicalLine.get(tokenIndex));
   }

   /**
    * Moves the caret so that the given token and the ones after it start on a new line at the
    * given column.
    */
   protected void updateCaretForLineWrap(TokenNode firstWrappedNode, int alignmentCol)
   {
      caret.advanceForLineWrap(firstWrappedNode, alignmentCol + caret.getStartCol() - 1);
   }
}
