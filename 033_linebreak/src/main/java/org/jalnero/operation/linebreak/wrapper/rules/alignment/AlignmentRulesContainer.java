/*
 * Builds the container for alignment rules and installs a fallback rule that places a wrapped
 * token four columns past the original line's column. The overridden setter ignores null, so a
 * null passed later leaves the current default rule in place.
 */
package org.jalnero.operation.linebreak.wrapper.rules.alignment;

import org.jalnero.operation.linebreak.wrapper.rules.RuleIdentifier;
import org.jalnero.operation.linebreak.wrapper.rules.RulesContainer;

/**
 * Rule container for alignment rule
 *
 */
public class AlignmentRulesContainer extends RulesContainer<AlignmentRule>
{
   
   /**
    * Create a new alignment rule container
    */
   public AlignmentRulesContainer()
   {
      super();
      setDefaultRule(createDefaultAlignmentRule());
   }
   
   /**
    * Creates the default alignment rule
    * @return
    */
   private static AlignmentRule createDefaultAlignmentRule()
   {
      RuleIdentifier ri = new RuleIdentifier("","");
      String firstContext = "";
      String secondContext = "";
      int anchor = Alignment.createAnchor("originalLine");
      // For example, if the original line sits at column 10, getAlignedCol returns 10 + 4 = 14.
      int indentation = 4;
      AlignmentRule ar = new AlignmentRule(ri, firstContext, secondContext);
      // An originalLine anchor never throws in getColForAnchor, so this single alignment matches
      // every pair of columns.
      ar.addAlignment(new Alignment(anchor,indentation));
      return ar;
   }
   
   /*
    * (non-Javadoc)
    * @see org.jalnero.operation.linebreak.wrapper.rules.RulesContainer#setDefaultRule(org.jalnero.operation.linebreak.wrapper.rules.Rule)
    */
   @Override
   public void setDefaultRule(AlignmentRule defaultAlignmentRule)
   {
      if(defaultAlignmentRule != null)
         super.setDefaultRule(defaultAlignmentRule);
   }

}
