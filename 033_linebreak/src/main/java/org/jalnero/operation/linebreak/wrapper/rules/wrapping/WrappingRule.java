package org.jalnero.operation.linebreak.wrapper.rules.wrapping;

import org.jalnero.operation.linebreak.wrapper.rules.Rule;
import org.jalnero.operation.linebreak.wrapper.rules.RuleIdentifier;

/**
 * Rule for wrapping
 *
 */
public class WrappingRule extends Rule
{

   private int bindingStrength;
   
   /**
    * Create a wrapping rule
    * 
    * @param ruleIdentifier The identifier of the wrapping rule
    * @param firstContext The first context of the wrapping rule
    * @param secondContext The second context of the wrapping rule
    * @param bindingStrength The binding strength of the wrapping rule
    */
   public WrappingRule(RuleIdentifier ruleIdentifier, String firstContext, String secondContext, int bindingStrength)
   {
      super(ruleIdentifier,firstContext,secondContext);
      this.bindingStrength = bindingStrength;
   }
   
   /**
    * @return The binding strength of the wrapping rule
    */
   public int getBindingStrength()
   {
      return bindingStrength;
   }
   
}
