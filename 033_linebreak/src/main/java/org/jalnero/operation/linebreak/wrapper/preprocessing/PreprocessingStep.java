package org.jalnero.operation.linebreak.wrapper.preprocessing;

import java.util.Iterator;
import java.util.List;

import org.jalnero.operation.linebreak.debug.AbstractDebuggable;
import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingContainer;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptions;
import org.jalnero.operation.linebreak.wrapper.util.Caret;
import org.jalnero.operation.linebreak.wrapper.util.CodeLine;

/**
 * A preprocessing step is the atomic step within the preprocessing phase.
 * Preprocessing happens line by line. The subclass has to provide a 
 * {@link #doPreprocess(LineWrapperOptions, CodeLine, CodeLine, TokenBindingContainer, Caret)}
 * method, which gets the currently processed physical line and the following physical line
 * as parameters. For the last line the following line is <code>null</code>.
 */
public abstract class PreprocessingStep extends AbstractDebuggable {

	protected abstract void doPreprocess(LineWrapperOptions lineWrapperOptions, CodeLine physicalLine, CodeLine nextPhysicalLine,
			TokenBindingContainer tbc, Caret caret);

	/**
	 * Iterates over all physical lines in the given list. Thereby the current line
	 * and the next line are fed to
	 * {@link #doPreprocess(LineWrapperOptions, CodeLine, CodeLine, TokenBindingContainer, Caret)}
	 * of the subclass.
	 *
	 * @param lineWrapperOptions the line wrapper options
	 * @param physicalLines the physical lines to process
	 * @param tbc the token binding container
	 * @param caret the caret
	 */
	public void preprocess(LineWrapperOptions lineWrapperOptions, List<CodeLine> physicalLines,
			TokenBindingContainer tbc, Caret caret) {
		CodeLine currentPhysicalLine = null;
		CodeLine nextPhysicalLine = null;
		Iterator<CodeLine> iterator = physicalLines.iterator();
		while (iterator.hasNext()) {
			nextPhysicalLine = iterator.next();
			if (currentPhysicalLine != null) {
				doPreprocess(lineWrapperOptions, currentPhysicalLine, nextPhysicalLine, tbc, caret);
			}
			currentPhysicalLine = nextPhysicalLine;
		}
		// no lines at all: nothing to process
		if (currentPhysicalLine == null) {
			return;
		}
		doPreprocess(lineWrapperOptions, currentPhysicalLine, null, tbc, caret);
	}
}
