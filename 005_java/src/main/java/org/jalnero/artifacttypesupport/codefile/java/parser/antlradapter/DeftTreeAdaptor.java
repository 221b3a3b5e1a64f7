/*
 * Builds the repository's TreeNode and TokenNode tree from ANTLR tree-construction callbacks. Real
 * tokens become TokenNodes whose Token carries a 1-based line and column and a character offset
 * computed by the Mapping. Nodes made from a type and text are plain named TreeNodes. Nil
 * placeholders are NilNode instances: adding one moves its children into the parent, and
 * becomeRoot through one promotes its single child. rulePostProcessing unwraps a single-child nil
 * and gives a childless non-token node a VirtualTokenNode, whose position is worked out from
 * neighbouring nodes.
 */
package org.jalnero.artifacttypesupport.codefile.java.parser.antlradapter;

import java.util.List;

import org.antlr.runtime.CommonToken;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.TreeAdaptor;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;

public class DeftTreeAdaptor implements TreeAdaptor {
	
	/**
	 * Marker type for ANTLR nil lists; isNil tests for this class, not for the node name.
	 */
	private class NilNode extends TreeNode {

		public NilNode() {
			super("NIL");
		}
	}
	
	/**
	 * Token node placed under a non-token node that would otherwise have no children. Its
	 * constructor token holds -1 positions and empty text, and its offsets are derived from the
	 * surrounding tree.
	 */
	private class VirtualTokenNode extends TokenNode {

		public VirtualTokenNode() {
			super("_virtual_", new org.jalnero.repository.ast.Token(-1, -1, -1, ""));
		}


		/**
		 * Climbs while the current node is its parent's first child, then returns one past the end
		 * of the sibling just before the ancestor it reached. Example: P has children A, ending at
		 * 9, and Q, and Q holds only this node; climbing stops at Q, whose sibling index is 1, so
		 * the result is 10. With no earlier node the result is 0, and a locked node gives -1.
		 */
		@Override
		/**
		 * XXX searching for neighbours is dangerous!
		 */
		public int getOffset() {
			
			if (this.isLocked()) {
				return -1;
			}
			
			TreeNode tnParent = this.getParent();
			TreeNode tnThis = this;
			
			while (tnParent != null && ((tnThis == tnParent.getFirstChild()))) {
				tnThis = tnParent;
				tnParent = tnParent.getParent();
			}
			
			if (tnParent == null) {
				return 0;
			}
				
			
			int sibIdx = tnThis.getSiblingIndex();
			return tnParent.getChild(sibIdx - 1).getEndOffset() + 1;
		}
		
		/**
		 * Mirror of getOffset: climbs while the node is a last child and returns one before the
		 * offset of the next sibling of the ancestor it reached. It returns -1 when nothing
		 * follows or the node is locked.
		 */
		@Override
		/**
		 * XXX searching for neighbours is dangerous!
		 */
		public int getEndOffset() {
			
			if (this.isLocked()) {
				return -1;
			}
			TreeNode tnParent = this.getParent();
			TreeNode tnThis = this;
			
			while (tnParent != null && ((tnThis == tnParent.getLastChild()))) {
				tnThis = tnParent;
				tnParent = tnParent.getParent();
			}
			
			if (tnParent == null) {
				return -1;
			}
			
			
			int sibIdx = tnThis.getSiblingIndex();
			return tnParent.getChild(sibIdx + 1).getOffset() - 1;
		}
		
	}

	/**
	 * Supplies node names and converts zero-based line and column pairs to offsets.
	 */
	private Mapping mapping;
	
	public DeftTreeAdaptor(Mapping m) {
		this.mapping = m;
	}
	
	@Override
	public void addChild(Object t, Object child) {
		TreeNode eParent = (TreeNode) t;
		TreeNode eChild = (TreeNode) child;
		
		if (eParent != null && eChild != null) {

			doAddChild(eParent, eChild);
		}

	}

	private String getTreeString(TreeNode e) {
		StringBuilder sb = new StringBuilder();
		sb.append(e.getName());
		
		List<TreeNode> nl = e.getChildren();
		if (nl.size() > 0) {
			sb.append(" ( ");
			for (int i = 0; i < nl.size(); i++) {
				TreeNode n = nl.get(i);
				if (n instanceof TokenNode) {
					TokenNode tn = (TokenNode) n;
					sb.append("\"").append(tn.getToken().getText()).append("\"");
				} else {
					sb.append(getTreeString(nl.get(i))); 					
				}
			}
			sb.append( " ) ");
		}
		
		return sb.toString();
	}

	@Override
	public Object becomeRoot(Object newRoot, Object oldRoot) {
		if (oldRoot == null) {
			return newRoot;
		}
		
		TreeNode dOldRoot = (TreeNode)oldRoot;
		TreeNode dNewRoot = (TreeNode)newRoot;
		
		// A nil new root may wrap only one real node, which then takes the root's place.
		if (isNil(dNewRoot)) {
			if (dNewRoot.getChildren().size() > 1) {
				throw new RuntimeException("more than one node as root");
			}

			dNewRoot = (TreeNode)dNewRoot.getChildren().get(0);
		}
		

		
		doAddChild(dNewRoot, dOldRoot);
		
		return dNewRoot;
	}

	/**
	 * Takes the nil node's first child on each pass until its child list is empty, keeping the
	 * children's order under the new parent.
	 */
	private void doAddChild(TreeNode dParent, TreeNode dChild) {
		if (isNil(dChild)) {
			//if is nil, only insert the children
			List<TreeNode> nl = dChild.getChildren();
			while (nl.size() > 0) {
				dParent.addChild(nl.get(0));
			}
			return;
		}
		
		dParent.addChild(dChild);
	}

	public Object becomeRoot(Token newRoot, Object oldRoot) {
		return null;
	}

	@Override
	public Object create(Token payload) {
		
		if (payload == null) {
			TreeNode dNil = (TreeNode) nil();
			return dNil;
		}
		
		String name = mapping.getTokenName(payload);
		
		int line = payload.getLine();
		int col = payload.getCharPositionInLine() + 1;
		int offset = mapping.convertPosition(line - 1, col - 1);
		String text = payload.getText();
		
		org.jalnero.repository.ast.Token deftToken = new org.jalnero.repository.ast.Token(line, col, offset, text);
		
		return new TokenNode(name, deftToken);
	}
	
	/**
	 * Copies fromToken into a new CommonToken so the caller's token keeps its own type, then
	 * builds the node from the copy.
	 */
	public Object create(int tokenType, Token fromToken) {
		Token tok = new CommonToken(fromToken);
		tok.setType(tokenType);
		return create(tok);
	}
	
	/**
	 * A node made from a type and text has only a name, with no token and no position.
	 */
	@Override
	public Object create(int tokenType, String text) {
		String name = mapping.getTokenName(text, tokenType);
		TreeNode e = new TreeNode(name);
		
		return e;
	}

	/**
	 * Same as the two-argument form, but the copy also takes the given text, which becomes the
	 * node's token text.
	 */
	public Object create(int tokenType, Token fromToken, String text) {
		Token tok = new CommonToken(fromToken);
		tok.setType(tokenType);
		tok.setText(text);
		return create(tok);
	}

	public Object dupNode(Object treeNode) {
		return null;
	}

	public Object dupTree(Object tree) {
		return null;
	}

	@Override
	public Object errorNode(TokenStream input, Token start, Token stop,
			RecognitionException e) {
		return null;
	}

	public Object getChild(Object t, int i) {
		return null;
	}

	public int getChildCount(Object t) {
		return 0;
	}

	/**
	 * Index and parent come straight from the TreeNode's own links.
	 */
	public int getChildIndex(Object t) {
		TreeNode tn = (TreeNode) t;
		return tn.getSiblingIndex();
	}

	public Object getParent(Object t) {
		TreeNode tn = (TreeNode) t;
		return tn.getParent();
	}
	
	public String getText(Object t) {
		return null;
	}

	public Token getToken(Object t) {
		return null;
	}

	public int getTokenStartIndex(Object t) {
		return 0;
	}

	public int getTokenStopIndex(Object t) {
		return 0;
	}

	public int getType(Object t) {
		return 0;
	}

	public int getUniqueID(Object node) {
		return 0;
	}

	/**
	 * Nil is decided by type only, so a plain TreeNode named NIL is not nil.
	 */
	public boolean isNil(Object tree) {
		return tree instanceof NilNode;
	}

	@Override
	public Object nil() {
		return new NilNode();
	}

	@Override
	public Object rulePostProcessing(Object root) {
		TreeNode t = (TreeNode) root;
		if (t != null && isNil(t) && t.getChildCount() == 1) {
			t =  t.getFirstChild();
			t = fixLeafTreeNode(t);
		}
		return t;
	}
	
	// a non-token node without children gets a virtual token as its only child
	private TreeNode fixLeafTreeNode(TreeNode t) {
		if (!(t instanceof TokenNode) && t.getChildCount()== 0) {
			t.addChild(new VirtualTokenNode());
		}
			
		return t;
	}

	public void replaceChildren(Object parent, int startChildIndex,
			int stopChildIndex, Object t) {
		
	}

	public void setChild(Object t, int index, Object child) {
	}

	/**
	 * Resolves the index to a node before removing it, and returns the removed child.
	 */
	public Object deleteChild(Object t, int i) {
		TreeNode tn = (TreeNode) t;
		TreeNode tnChild = (TreeNode) tn.getChild(i);
		((TreeNode)t).removeChild(tnChild);
		
		return tnChild;
	}

	
	
	public void setChildIndex(Object t, int index) {

	}


	public void setParent(Object t, Object parent) {

	}

	public void setText(Object t, String text) {

	}

	@Override
	public void setTokenBoundaries(Object t, Token startToken,
			Token stopToken) {
	}

	

	

	public void setType(Object t, int type) {

	}

}
