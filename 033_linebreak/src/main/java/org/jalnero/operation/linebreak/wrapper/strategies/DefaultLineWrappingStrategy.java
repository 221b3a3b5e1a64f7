package org.jalnero.operation.linebreak.wrapper.strategies;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.jalnero.operation.linebreak.wrapper.util.CodeLine;
import org.jalnero.repository.ast.TokenNode;

/**
 * Line wrapping strategy that minimizes the extra cost of the line wrapping
 *  
 * It calculates for each character limit offset once what best line wrapping it generates.
 * If then another character offset tries to be the best solution but comes to a point where it is
 * worse then a previously found line wrapping, then it stops searching in this direction.
 * 
 * This offers a balance between finding a optimal solution and the calculation time. Best runtime
 * would be to choose the first possible wrapping for every offset. But this gives really bad results.
 * So finding the optimal solution for every offset combined with the early stopping is definitely 
 * the best solution in worst case, also very bad runtimes of O(n^2*k), where n is the length of the line
 * and k is the number of character limit offsets (exponential worstcase may happen but is very unlikely).
 * 
 * 
 */
public class DefaultLineWrappingStrategy extends LineWrappingStrategy
{   
   // The best solution found and its cost
   private List<Integer> bestSolution = new LinkedList<Integer>();
   private int costOfBestSolution;
   
   // Some precalculated utility variables
   private int indexOfLastToken;
   private int lastColOfPhysicalLine;
   
   /**
    * Initializes this line wrapping strategy
    */
   private void initialize(CodeLine physicalLine)
   {
      bestSolution.clear();
      costOfBestSolution = -1;
      indexOfLastToken = physicalLine.numberOfTokenNodes()-1;
      lastColOfPhysicalLine = physicalLine.get(indexOfLastToken).getEndCol()-1;
   }
   
   /**
    * Sets the best solution
    * @param costSoFar
    */
   private void initializeBestSolution(int costSoFar)
   {
      costOfBestSolution = costSoFar;
      bestSolution.clear();
   }
   
   /*(non-Javadoc)
    * @see org.jalnero.operation.linebreak.wrapper.LineWrappingStrategy#doWrapSinglePhysicalLine(org.jalnero.operation.linebreak.wrapper.util.CodeLine)
    */
   protected void doWrapSinglePhysicalLine(CodeLine physicalLine)
   { 
      initialize(physicalLine);
      findBestSolution(physicalLine,0,0,0);
      wrapAccordingToBestSolution(physicalLine);
   }
   
   /**
    * Recursive method to find the best solution with a given startIndex, an offset in which a
    * character limit can be exceeded and a cost. 
    * 
    * @param startIndex
    * @param colOffset
    * @param costSoFar
    * @return
    */
   private boolean findBestSolution(CodeLine physicalLine, int startIndex, int colOffset, int costSoFar)
   {
      // Check if old solution is already better
      if(costOfBestSolution != -1 && costSoFar >= costOfBestSolution)
      {
         return false;
      }
      
      // Recalculate the column offset for next line if there is one
      if(startIndex > 0)
      {
         colOffset = getCaret().convertCol(physicalLine.get(startIndex).getStartCol()) - getAlignmentCol(startIndex);
      }
      
      // Compute our maximum col, where a character limit can be exceeded
      int maximumCol = getCharacterLimit() + colOffset;
      
      // If our maximum col is greater or equal to the last col of the physical line
      // then this is the absolute best solution
      if(maximumCol >= lastColOfPhysicalLine)
      {
         if(costSoFar <= costOfBestSolution || costOfBestSolution == -1)
         {
            initializeBestSolution(costSoFar);
            return true;
         }  
      }
      // If we reached the end of the physical line, then make this the best solution 
      else if(startIndex == indexOfLastToken)
      {
         initializeBestSolution(costSoFar);
         return true;
      }
      // Try to assemble a solution
      return tryToAssembleBestSolution(physicalLine,startIndex,maximumCol,colOffset,costSoFar);
   }
   
   /**
    * Starts searching for the best solution for the current matchingResult.
    *  
    * @param startIndex
    * @param maximumCol
    * @param colOffset
    * @param costSoFar
    * @return
    */
   private boolean tryToAssembleBestSolution(CodeLine physicalLine, int startIndex, int maximumCol, int colOffset, int costSoFar)
   {
      // Find the first and last index where an endmatch of the previous matching could start
      int firstPotentialWrappingIndex = startIndex+1;
      int lastPotentialWrappingIndex = findLastPotentialWrappingIndex(physicalLine,startIndex,maximumCol);
      
      // Check out all solutions from the last startpoint down to the first one
      // because then we know if it isn't good then it won't be any better when moving on
      // and this helps to find the best solution without checking out all possible solutions
     
      int bestIndex = -1; // The index where the best solution starts
      int bindingStrength;
      boolean partOfBestSolution;
      int newCost;
      for(int i = lastPotentialWrappingIndex; i >= firstPotentialWrappingIndex; i--)
      {
         // The binding strength of this potential wrapping (square costs...)
         bindingStrength = getBindingStrength(i);
         newCost = costSoFar + bindingStrength*bindingStrength; 
         partOfBestSolution = findBestSolution(physicalLine,i,colOffset,newCost);
         if(partOfBestSolution)
         {
            bestIndex = i;
         }
      }
      // If there is a solution with a least one enter 
      // the best solution starts at the best index
      if(bestIndex != -1)
      {
         bestSolution.add(bestIndex); 
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Finds the last point where a line wrap can occur, starting from the startIndex
    * 
    * @param startIndex
    * @param maximumCol
    * @return
    */
   private int findLastPotentialWrappingIndex(CodeLine physicalLine, int startIndex, int maximumCol)
   {  
      // Iterate over the tokens until one exceeds the maximum col
      int i = startIndex+1;
      Iterator<TokenNode> iterator = physicalLine.iterator(i);
      while(iterator.hasNext() && i <= indexOfLastToken)
      {
         if(iterator.next().getEndCol()-1 > maximumCol)
         {
            return i;
         }
         i++;
      }
      
      // If we did not find one but the startIndex isn't the last token index yet
      // then make sure not to return the startIndex so we won't break
      // the termination guarantee of this algorithm
      if(startIndex < indexOfLastToken && costOfBestSolution == -1)
      {
         return startIndex+1;
      }
      // Otherwise return startIndex as the last potential index
      return startIndex;
   }
   
   /**
    * Line wrap the physical line according to the best solution found
    */
   private void wrapAccordingToBestSolution(CodeLine physicalLine)
   {   
      // Iterate backwards over the best solution 
      ListIterator<Integer> iterator = bestSolution.listIterator(bestSolution.size());
      int startIndex = 0;
      while(iterator.hasPrevious())
      {
         // Wrap the current code fragment
         int wrapIndex = iterator.previous();
         int endIndex = wrapIndex-1;
         TokenNode wrappedNode = physicalLine.get(wrapIndex);
         int alignmentCol = getAlignmentCol(wrapIndex);
         physicalLine.placeTokenNodes(getCaret(),startIndex,endIndex);
         updateCaretForLineWrap(wrappedNode,alignmentCol);
         startIndex = wrapIndex;
      }
      // Last fragment
      physicalLine.placeTokenNodes(getCaret(), startIndex, indexOfLastToken);
   }

}
