/*
 * For each pair of adjacent tokens on a physical line, looks up a wrapping rule and an alignment
 * rule in the line wrapper options and stores what they yield in the token binding container,
 * keyed by the token pair. A wrapping rule supplies the binding strength; an alignment rule turns
 * the start columns of this line and the next into an alignment column.
 */
package org.jalnero.operation.linebreak.wrapper.preprocessing;

import java.util.Iterator;

import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingContainer;
import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingKey;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptions;
import org.jalnero.operation.linebreak.wrapper.rules.alignment.AlignmentRule;
import org.jalnero.operation.linebreak.wrapper.rules.wrapping.WrappingRule;
import org.jalnero.operation.linebreak.wrapper.util.Caret;
import org.jalnero.operation.linebreak.wrapper.util.CodeLine;
import org.jalnero.repository.ast.TokenNode;

/**
 * Processes the given wrapping and alignment rules and copies the rules' information into the
 * token binding container.
 */
public class WrappingRulesPreprocessingStep extends PreprocessingStep {

    @Override
    protected void doPreprocess(LineWrapperOptions lineWrapperOptions, CodeLine physicalLine, CodeLine nextPhysicalLine,
            TokenBindingContainer tbc, Caret caret) {

        // Requires at least one token on the line; its first token's start column, converted
        // through the caret, serves as the line's column.
        int colOfOriginalLine = caret.convertCol(physicalLine.get(0).getStartCol());
        // Stays -1 for the last line, where there is no next line, and is passed on as is.
        int colOfNextLine = -1;
        if (nextPhysicalLine != null) {
            colOfNextLine = caret.convertCol(nextPhysicalLine.get(0).getStartCol());
        }

        Iterator<TokenNode> iterator = physicalLine.iterator();
        TokenNode oldTokenNode = null;

        while (iterator.hasNext()) {
            TokenNode currentTokenNode = iterator.next();
            // The first token has no predecessor, so a one-token line records nothing.
            if (oldTokenNode != null) {
                WrappingRule wr = lineWrapperOptions.findMatchingWrappingRule(oldTokenNode, currentTokenNode);
                AlignmentRule ar = lineWrapperOptions.findMatchingAlignmentRule(oldTokenNode, currentTokenNode);

                TokenBindingKey key = new TokenBindingKey(oldTokenNode, currentTokenNode);
                // Either rule may be missing; each is applied on its own, so a pair can get a
                // strength, a column, both or neither.
                if (wr != null) {
                    tbc.setBindingStrength(key, wr.getBindingStrength());
                }

                if (ar != null) {
                    int alignmentCol = ar.determineColAfterWrap(colOfOriginalLine, colOfNextLine);
                    tbc.setAlignmentCol(key, alignmentCol);
                }
            }

            oldTokenNode = currentTokenNode;
        }
    }
}
