package org.jalnero.operation.linebreak.wrapper.binding;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds for pairs of adjacent token nodes how strongly they are bound (the cost of a line break
 * between them grows with it) and to which column the second one is aligned when the line is
 * broken between them. Pairs without a value have binding strength 1 and alignment column 1.
 */
public class TokenBindingContainer
{
   private static final int DEFAULT_BINDING_STRENGTH = 1;
   private static final int DEFAULT_ALIGNMENT_COL = 1;

   private Map<TokenBindingKey, Integer> bindingStrengths = new HashMap<TokenBindingKey, Integer>();
   private Map<TokenBindingKey, Integer> alignmentCols = new HashMap<TokenBindingKey, Integer>();

   public void setBindingStrength(TokenBindingKey key, int bindingStrength)
   {
      bindingStrengths.put(key, bindingStrength);
   }

   public void setAlignmentCol(TokenBindingKey key, int alignmentCol)
   {
      alignmentCols.put(key, alignmentCol);
   }

   public int getBindingStrength(TokenBindingKey key)
   {
      Integer bindingStrength = bindingStrengths.get(key);
      return bindingStrength != null ? bindingStrength : DEFAULT_BINDING_STRENGTH;
   }

   public int getAlignmentCol(TokenBindingKey key)
   {
      Integer alignmentCol = alignmentCols.get(key);
      return alignmentCol != null ? alignmentCol : DEFAULT_ALIGNMENT_COL;
   }
}
