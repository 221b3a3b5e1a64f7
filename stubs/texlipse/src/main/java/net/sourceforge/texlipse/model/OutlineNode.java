// Replacement for TeXlipse's outline node (TeXlipse is not served): an \input, \include or \bibliography entry of a LaTeX text.
package net.sourceforge.texlipse.model;

public class OutlineNode {

	private final String command;
	private final String name;
	private final int offset;
	private final int length;

	public OutlineNode(String command, String name, int offset, int length) {
		this.command = command;
		this.name = name;
		this.offset = offset;
		this.length = length;
	}

	/** @return the command without backslash, e.g. "input" */
	public String getCommand() {
		return command;
	}

	/** @return the argument, e.g. the included file's name */
	public String getName() {
		return name;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}
}
