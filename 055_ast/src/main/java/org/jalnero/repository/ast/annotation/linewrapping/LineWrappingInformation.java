/*
 * Stores where a token lies after line wrapping, as start and end line and column, and takes part
 * in the node information scheme through a shared ident, a copy and a merge.
 */
package org.jalnero.repository.ast.annotation.linewrapping;

import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.NodeInformation;

/**
 * Position of a token after line wrapping; a TokenNode carrying it reports this position instead
 * of the position of its token.
 */
public class LineWrappingInformation extends NodeInformation {

	public static final Ident IDENT = new Ident("linewrapping");

	private int line, col, endLine, endCol;

	public LineWrappingInformation(int line, int col, int endLine, int endCol) {
		this.line = line;
		this.col = col;
		this.endLine = endLine;
		this.endCol = endCol;
	}

	public int getLine() {
		return line;
	}

	public int getCol() {
		return col;
	}

	public int getEndLine() {
		return endLine;
	}

	public int getEndCol() {
		return endCol;
	}

	@Override
	public Ident getIdent() {
		return IDENT;
	}

	@Override
	public NodeInformation copy() {
		return new LineWrappingInformation(line, col, endLine, endCol);
	}

	@Override
	public void addContentFromOtherNodeInformation(NodeInformation newInformation) {
		// Information of any other kind is ignored; otherwise all four positions are overwritten
		// together, so start and end never come from different sources.
		if (newInformation instanceof LineWrappingInformation) {
			LineWrappingInformation other = (LineWrappingInformation) newInformation;
			line = other.line;
			col = other.col;
			endLine = other.endLine;
			endCol = other.endCol;
		}
	}
}
