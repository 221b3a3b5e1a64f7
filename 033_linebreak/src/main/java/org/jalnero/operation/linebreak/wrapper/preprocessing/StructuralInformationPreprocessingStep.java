package org.jalnero.operation.linebreak.wrapper.preprocessing;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingContainer;
import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingKey;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptions;
import org.jalnero.operation.linebreak.wrapper.util.Caret;
import org.jalnero.operation.linebreak.wrapper.util.CodeLine;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;

/**
 * For each pair of adjacent token nodes determine the total distance
 * in the AST between them (sum of the distances to their first common ancestor)
 * and derive a binding strength from it.
 */
public class StructuralInformationPreprocessingStep extends PreprocessingStep {

    /**
     * The default value
     */
    private static final int DEFAULT_VALUE = 100;


    /**
     * The decrement per unit of distance
     */
    private static final int DECREMENT = 10;

    @Override
    protected void doPreprocess(LineWrapperOptions lineWrapperOptions, CodeLine physicalLine, CodeLine nextPhysicalLine,
            TokenBindingContainer tbc, Caret caret) {

        Iterator<TokenNode> iterator = physicalLine.iterator();
        List<TreeNode> firstAncestors = null;
        List<TreeNode> secondAncestors = null;
        TokenNode oldTokenNode = null;

        while (iterator.hasNext()) {
            TokenNode currentTokenNode = iterator.next();

            // determine the first common ancestor node
            // and sum the distances to both nodes beneath
            secondAncestors = determineAncestors(currentTokenNode);

            if (firstAncestors != null) {
                int normalizedTotalDistance = getNormalizedTotalDistance(firstAncestors, secondAncestors);

                int bindingStrength = calculateBindingStrengthForNormalizedTotalDistance(normalizedTotalDistance);
                TokenBindingKey key = new TokenBindingKey(oldTokenNode, currentTokenNode);
                tbc.setBindingStrength(key, bindingStrength);
            }

            firstAncestors = secondAncestors;
            oldTokenNode = currentTokenNode;
        }
    }

    /**
     * Derives the binding strength from the distance, never less than 1.
     *
     * @param normalizedTotalDistance the normalized total distance
     * @return the binding strength
     */
    private int calculateBindingStrengthForNormalizedTotalDistance(int normalizedTotalDistance) {
        return Math.max(1, DEFAULT_VALUE - normalizedTotalDistance * DECREMENT);
    }

    private int getNormalizedTotalDistance(List<TreeNode> firstAncestors, List<TreeNode> secondAncestors) {
        int firstNodeLevel = firstAncestors.size() + 1;
        int secondNodeLevel = secondAncestors.size() + 1;

        int startI = Math.max(firstNodeLevel - secondNodeLevel, 0);
        int startJ = Math.max(secondNodeLevel - firstNodeLevel, 0);

        int currentLevel = firstNodeLevel - startI - 1;
        Iterator<TreeNode> firstIterator = firstAncestors.listIterator(startI);
        Iterator<TreeNode> secondIterator = secondAncestors.listIterator(startJ);

        // walk both ancestor lists in parallel until the first common ancestor is found
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            TreeNode firstAncestor = firstIterator.next();
            TreeNode secondAncestor = secondIterator.next();

            // test if we found a common node
            if (firstAncestor.equals(secondAncestor)) {
                int ntd = firstNodeLevel - currentLevel - 1 + (secondNodeLevel - currentLevel - 1);
                return ntd;
            }

            currentLevel--;
        }

        // should not be here
        assert false;
        debug("Should not be here");
        return 0;
    }

    /**
     * Construct a list with all direct ancestor nodes to the given node.
     *
     * @param tn the given node
     * @return the list of ancestors, nearest parent first
     */
    private static List<TreeNode> determineAncestors(TokenNode tn) {
        List<TreeNode> ancestors = new LinkedList<>();
        TreeNode parent = tn.getParent();

        while (parent != null) {
            ancestors.add(parent);
            parent = parent.getParent();
        }
        return ancestors;
    }
}
