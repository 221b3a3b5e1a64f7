package org.jalnero.operation.linebreak.wrapper.options;

import org.jalnero.operation.linebreak.wrapper.rules.alignment.AlignmentRule;
import org.jalnero.operation.linebreak.wrapper.rules.alignment.AlignmentRulesContainer;
import org.jalnero.operation.linebreak.wrapper.rules.wrapping.WrappingRule;
import org.jalnero.operation.linebreak.wrapper.rules.wrapping.WrappingRulesContainer;
import org.jalnero.repository.ast.TokenNode;

/**
 * The options of the line wrapper: the wrapping rules, the alignment rules and how existing blank
 * lines are treated. Without rules read from a file only the default alignment rule applies, and
 * blank lines are kept.
 */
public class LineWrapperOptions
{
   private WrappingRulesContainer wrappingRules = new WrappingRulesContainer();
   private AlignmentRulesContainer alignmentRules = new AlignmentRulesContainer();
   private boolean consumeExistingBlankLines = false;
   private int preserveBlankLinesCount = 1;

   public WrappingRule findMatchingWrappingRule(TokenNode firstTokenNode, TokenNode secondTokenNode)
   {
      return wrappingRules.findMatchingWrappingRule(firstTokenNode, secondTokenNode);
   }

   public AlignmentRule findMatchingAlignmentRule(TokenNode firstTokenNode, TokenNode secondTokenNode)
   {
      return alignmentRules.findMatchingWrappingRule(firstTokenNode, secondTokenNode);
   }

   public WrappingRulesContainer getWrappingRules()
   {
      return wrappingRules;
   }

   public AlignmentRulesContainer getAlignmentRules()
   {
      return alignmentRules;
   }

   /**
    * @return whether blank lines beyond {@link #getPreserveBlankLinesCount()} are removed
    */
   public boolean getConsumeExistingBlankLines()
   {
      return consumeExistingBlankLines;
   }

   public void setConsumeExistingBlankLines(boolean consumeExistingBlankLines)
   {
      this.consumeExistingBlankLines = consumeExistingBlankLines;
   }

   /**
    * @return how many blank lines in a row are kept when existing blank lines are consumed
    */
   public int getPreserveBlankLinesCount()
   {
      return preserveBlankLinesCount;
   }

   public void setPreserveBlankLinesCount(int preserveBlankLinesCount)
   {
      this.preserveBlankLinesCount = preserveBlankLinesCount;
   }
}
