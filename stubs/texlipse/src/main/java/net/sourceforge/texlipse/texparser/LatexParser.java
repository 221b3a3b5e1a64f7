// Replacement for TeXlipse's LaTeX parser (TeXlipse is not served): finds the \input, \include and \bibliography commands of a LaTeX text.
package net.sourceforge.texlipse.texparser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.texlipse.model.OutlineNode;
import net.sourceforge.texlipse.texparser.lexer.LexerException;

public class LatexParser {

	private final List<OutlineNode> outline = new ArrayList<OutlineNode>();
	private final List<OutlineNode> inputs = new ArrayList<OutlineNode>();
	private final List<String> bibs = new ArrayList<String>();

	/**
	 * @param strict not used by this replacement
	 */
	public void parse(LatexLexer lexer, boolean strict) throws LexerException, IOException {
		outline.clear();
		inputs.clear();
		bibs.clear();
		String command;
		while ((command = lexer.nextCommand()) != null) {
			boolean isInput = command.equals("input") || command.equals("include");
			if (!isInput && !command.equals("bibliography")) {
				continue;
			}
			int start = lexer.getOffset() - command.length() - 1;
			String argument = lexer.readArgument();
			if (argument == null) {
				continue;
			}
			String name = argument.trim();
			if (isInput && name.endsWith(".tex")) {
				name = name.substring(0, name.length() - 4);
			}
			OutlineNode node = new OutlineNode(command, name, start, lexer.getOffset() - start);
			outline.add(node);
			if (isInput) {
				inputs.add(node);
			} else {
				for (String bib : name.split(",")) {
					if (!bib.trim().isEmpty()) {
						bibs.add(bib.trim());
					}
				}
			}
		}
	}

	/** @return the \input and \include commands in text order */
	public List<OutlineNode> getInputs() {
		return inputs;
	}

	/** @return the names of the bibliographies, or null if there is none */
	public String[] getBibs() {
		return bibs.isEmpty() ? null : bibs.toArray(new String[bibs.size()]);
	}

	/** @return all found commands in text order */
	public List<OutlineNode> getOutline() {
		return outline;
	}
}
