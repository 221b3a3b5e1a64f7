package org.jalnero.operation.linebreak.wrapper.rules.alignment;

import java.util.ArrayList;
import java.util.List;

import org.jalnero.operation.linebreak.wrapper.exceptions.AlignmentImpossibleException;
import org.jalnero.operation.linebreak.wrapper.rules.Rule;
import org.jalnero.operation.linebreak.wrapper.rules.RuleIdentifier;

/**
 * An alignment rule for alignment after line wrapping
 *
 */
public class AlignmentRule extends Rule
{
   private List<Alignment> alignments;
   
   /**
    * Create an alignment rule
    * 
    * @param ruleIdentifier The ruleIdentifier of the alignment rule
    * @param firstContext The first context of the alignment rule
    * @param secondContext The second context of the alignment rule
    */
   public AlignmentRule(RuleIdentifier ruleIdentifier, String firstContext, String secondContext)
   {
      super(ruleIdentifier,firstContext,secondContext);
      alignments = new ArrayList<Alignment>();
   }

   /**
    * Add an alignment to this rule
    * 
    * @param alignment An alignment
    */
   public void addAlignment(Alignment alignment)
   {
      alignments.add(alignment);
   }
   
   /**
    * Add a list of alignments to this rule
    * 
    * @param alignments A list of alignments
    */
   public void addAlignments(List<Alignment> alignments)
   {
      this.alignments.addAll(alignments);
   }
   
   /**
    * Determines to which column the next token has to be aligned
    * 
    * @param colOfOriginalLine
    * @param colOfNextLine
    * @return
    */
   public int determineColAfterWrap(int colOfOriginalLine, int colOfNextLine)
   {         
      Alignment a = findMatchingAlignment(colOfOriginalLine,colOfNextLine);
      if(a != null)
      {
         try
         {
            return a.getAlignedCol(colOfOriginalLine, colOfNextLine);
         }
         catch(AlignmentImpossibleException e)
         {
            return 1;
         }
      }
      logError("Alignment impossible!");
      return 1;
   }
   
   
   /**
    * Find an alignment that can be applied for a given pair of lines. 
    * 
    * @param colOfOriginalLine
    * @param colOfNextLine
    * @return
    */
   public Alignment findMatchingAlignment(int colOfOriginalLine, int colOfNextLine)
   {
      for(Alignment a : alignments)
         if(a.matches(colOfOriginalLine, colOfNextLine))
            return a;
      return null;
   }

}
