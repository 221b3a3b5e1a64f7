package org.jalnero.operation.linebreak.wrapper.binding;

import org.jalnero.repository.ast.TokenNode;

/**
 * Key of a pair of adjacent token nodes: two keys are equal when they name the same two nodes in
 * the same order.
 */
public class TokenBindingKey
{
   private TokenNode previous;
   private TokenNode next;

   public TokenBindingKey(TokenNode previous, TokenNode next)
   {
      this.previous = previous;
      this.next = next;
   }

   @Override
   public boolean equals(Object other)
   {
      if (other instanceof TokenBindingKey)
      {
         TokenBindingKey key = (TokenBindingKey) other;
         return previous == key.previous && next == key.next;
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      return 31 * System.identityHashCode(previous) + System.identityHashCode(next);
   }
}
