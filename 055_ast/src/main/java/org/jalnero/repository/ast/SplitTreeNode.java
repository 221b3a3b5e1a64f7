package org.jalnero.repository.ast;

/**
 * One part of a node that {@link AstCombiner} had to split because a foreign node overlaps it.
 * The parts of one original node are chained by predecessor and successor links. A part takes
 * the name and position of the original node; a part that has children takes its position from
 * them like any TreeNode, a part without children keeps the copied position, whose offsets are
 * moved to the split point.
 */
public class SplitTreeNode extends TreeNode {

	private SplitTreeNode predecessor;
	private SplitTreeNode successor;

	private int startLine, startCol, endLine, endCol;
	private int offset, endOffset;

	public SplitTreeNode(TreeNode original) {
		super(original.getName());
		this.startLine = original.getStartLine();
		this.startCol = original.getStartCol();
		this.endLine = original.getEndLine();
		this.endCol = original.getEndCol();
		this.offset = original.getOffset();
		this.endOffset = original.getEndOffset();
	}

	public SplitTreeNode getPredecessor() {
		return predecessor;
	}

	public void setPredecessor(SplitTreeNode predecessor) {
		this.predecessor = predecessor;
	}

	public SplitTreeNode getSuccessor() {
		return successor;
	}

	public void setSuccessor(SplitTreeNode successor) {
		this.successor = successor;
	}

	@Override
	public int getStartLine() {
		return hasChildren() ? super.getStartLine() : startLine;
	}

	@Override
	public int getStartCol() {
		return hasChildren() ? super.getStartCol() : startCol;
	}

	@Override
	public int getEndLine() {
		return hasChildren() ? super.getEndLine() : endLine;
	}

	@Override
	public int getEndCol() {
		return hasChildren() ? super.getEndCol() : endCol;
	}

	@Override
	public int getOffset() {
		return hasChildren() ? super.getOffset() : offset;
	}

	@Override
	public int getEndOffset() {
		return hasChildren() ? super.getEndOffset() : endOffset;
	}

	@Override
	public int getLength() {
		return hasChildren() ? super.getLength() : endOffset - offset;
	}

	@Override
	protected void setOffset(int offset) {
		this.offset = offset;
		super.setOffset(offset);
	}

	@Override
	protected void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
		super.setEndOffset(endOffset);
	}

	public String toString() {
		return new StringBuilder("SplitTreeNode: ").append(name).toString();
	}
}
