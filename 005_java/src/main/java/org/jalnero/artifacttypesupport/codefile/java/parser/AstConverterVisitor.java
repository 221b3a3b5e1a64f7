/*
 * Converts a JDT DOM tree of one Java source into the repository's TreeNode tree, adding a
 * TokenNode for every keyword and punctuation token that the DOM leaves implicit. For each DOM
 * node, preVisit creates a tree node, registers it with its parent's container under its start
 * offset, and scans the gaps between the node's DOM children for known tokens. postVisit then
 * attaches the collected children in offset order through addChild, which groups them under nodes
 * such as Modifiers, Parameters, Body or IfSection. Comments are collected first, so tokens inside
 * them are skipped. After the walk, getTree adds name information to declarations once, and
 * getCommentTree returns the comments as a separate flat tree.
 */
package org.jalnero.artifacttypesupport.codefile.java.parser;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.jalnero.artifacttypesupport.codefile.PositionConverter;
import org.jalnero.repository.ast.Position;
import org.jalnero.repository.ast.Token;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.annotation.astname.AstNameInformation;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.ChildPropertyDescriptor;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimplePropertyDescriptor;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * ASTVisitor for converting the JDT tree into our tree, while preserving the
 * exact AST and the tokens.
 */
@SuppressWarnings("unchecked")
public class AstConverterVisitor extends ASTVisitor {
	/**
	 * Defines all tokens. The first element in each array is the input string
	 * and the second element in the name that the token should get in the
	 * TokenNode.
	 */
	private static final String[][] tokens = {
	{ "(", "LPAREN" },
			{ ")", "RPAREN" },
			{ "{", "LBRACE" },
			{ "}", "RBRACE" },
			{ "[", "LBRACKET" },
			{ "]", "RBRACKET" },
			{ "@", "AT" },
			{ ",", "COMMA" },
			{ ".", "DOT" },
			{ ";", "SEMICOLON" },
			{ "...", "ELLIPSE" },
			{ "?", "QUESTION" },
			{ ":", "COLON" },
			{ "=", "ASSIGN" },
			{ "!", "EXCLAM" },
			{ "~", "TILDE" },
			{ "&", "AMPERSAND" },
			{ "|", "PIPE" },
			{ "^", "CARET" },
			{ "&&", "LOGICALAND" },
			{ "||", "LOGICALOR" },
			{ "+", "PLUS" },
			{ "-", "MINUS" },
			{ "*", "MUL" },
			{ "/", "DIV" },
			{ "%", "MOD" },
			{ "++", "INCREMENT" },
			{ "--", "DECREMENT" },
			{ "+=", "ADDASSIGN" },
			{ "-=", "SUBASSIGN" },
			{ "*=", "MULASSIGN" },
			{ "/=", "DIVASSIGN" },
			{ "%=", "MODASSIGN" },
			{ "|=", "BITWISEORASSIGN" },
			{ "&=", "BITWISEANDASSIGN" },
			{ "^=", "BITWISEXORASSIGN" },
			{ "==", "EQUALS" },
			{ "!=", "NOTEQUALS" },
			{ "<", "LT" },
			{ ">", "GT" },
			{ "<=", "LE" },
			{ ">=", "GE" },
			{ ".*", "DOTSTAR" },
			{ "<<", "LEFTSHIFT" },
			{ ">>", "RIGHTSHIFT" },
			{ ">>>", "SIGNEDRIGHTSHIFT" },
			{ "<<=", "LEFTSHIFTASSIGN" },
			{ ">>=", "RIGHTSHIFTASSIGN" },
			{ ">>>=", "SIGNEDRIGHTSHIFTASSIGN" },
			{ "null", "NULL" },
			{ "super", "SUPER" },
			{ "this", "THIS" },
			{ "true", "TRUE" },
			{ "false", "FALSE" },
			{ "package", "PACKAGE" },
			{ "import", "IMPORT" },
			{ "static", "STATIC" },
			{ "class", "CLASS" },
			{ "interface", "INTERFACE" },
			{ "enum", "ENUM" },
			{ "extends", "EXTENDS" },
			{ "implements", "IMPLEMENTS" },
			{ "private", "PRIVATE" },
			{ "protected", "PROTECTED" },
			{ "public", "PUBLIC" },
			{ "abstract", "ABSTRACT" },
			{ "final", "FINAL" },
			{ "const", "CONST" },
			{ "byte", "BYTE" },
			{ "short", "SHORT" },
			{ "char", "CHAR" },
			{ "int", "INT" },
			{ "long", "LONG" },
			{ "float", "FLOAT" },
			{ "double", "DOUBLE" },
			{ "boolean", "BOOLEAN" },
			{ "void", "VOID" },
			{ "new", "NEW" },
			{ "instanceof", "INSTANCEOF" },
			{ "throw", "THROW" },
			{ "throws", "THROWS" },
			{ "try", "TRY" },
			{ "catch", "CATCH" },
			{ "finally", "FINALLY" },
			{ "if", "IF" },
			{ "else", "ELSE" },
			{ "for", "FOR" },
			{ "while", "WHILE" },
			{ "do", "DO" },
			{ "goto", "GOTO" },
			{ "switch", "SWITCH" },
			{ "case", "CASE" },
			{ "default", "DEFAULT" },
			{ "break", "BREAK" },
			{ "continue", "CONTINUE" },
			{ "return", "RETURN" },
			{ "assert", "ASSERT" },
			{ "synchronized", "SYNCHRONIZED" },
			{ "transient", "TRANSIENT" },
			{ "strictfp", "STRICTFP" },
			{ "volatile", "VOLATILE" },
			{ "native", "NATIVE" },
	};

	/**
	 * Comments of the compilation unit, filled when the visitor reaches the CompilationUnit node;
	 * token searches consult this list so text inside comments is not taken for a token.
	 */
	private List<Comment> comments = new LinkedList<Comment>();
	/**
	 * Root of the result tree; the container pushed for the CompilationUnit wraps this instance,
	 * so every converted node ends up below it.
	 */
	private TreeNode compilationUnit = new TreeNode("CompilationUnit");
	/**
	 * Source characters; all DOM start positions and lengths are offsets into this array, and
	 * token text is read from it and checked against it.
	 */
	private char[] input;
	/**
	 * Uppercase token names that addChild collects under a shared Modifiers node; they must match
	 * the second entries of the token table and the uppercased keywords made in convertTreeNode.
	 */
	private static final Set<String> modifiers = new HashSet<String>();
	/**
	 * Declaration nodes that receive name information in getTree, gathered while children are
	 * attached in postVisit.
	 */
	private Set<TreeNode> namedNodes = new HashSet<TreeNode>();
	private PositionConverter positionConverter;

	// Holds the containers of the nodes currently being visited; pushed in
	// preVisit and popped in postVisit.
	private Stack<TreeNodeContainer> stack = new Stack<TreeNodeContainer>();

	/**
	 * Guards getTree so name information is added only on the first call.
	 */
	private boolean astNameInformationAdded = false;

	static {

		// Same spelling as the uppercased Modifier keywords, e.g. the keyword "public" becomes the
		// node name PUBLIC.
		modifiers.add("ABSTRACT");
		modifiers.add("FINAL");
		modifiers.add("NATIVE");
		modifiers.add("PRIVATE");
		modifiers.add("PROTECTED");
		modifiers.add("PUBLIC");
		modifiers.add("STRICTFP");
		modifiers.add("STATIC");
		modifiers.add("SYNCHRONIZED");
		modifiers.add("TRANSIENT");
		modifiers.add("VOLATILE");
	}

	public AstConverterVisitor(char[] input) {
		this.input = input;
		// The whole input is read once up front so PositionConverter can map any offset to a line
		// and column.
		BufferedReader reader = new BufferedReader(new CharArrayReader(input));
		try {
			positionConverter = new PositionConverter(reader);
		} catch (IOException e) {
			// An IOException from the char array reader is rethrown unchecked, so construction
			// either yields a ready converter or fails.
			throw new RuntimeException("Error while trying to read input stream.", e);
		}
	}

	public AstConverterVisitor(char[] input, PositionConverter pConv) {
		// The given converter is used as is; it has to describe this same input, or all positions
		// will be off.
		this.input = input;
		this.positionConverter = pConv;
	}

	/**
	 * Converts the given ASTNode into a TokenNode holding the node's source
	 * text.
	 */
	private TokenNode convertTokenString(String name, ASTNode node) {
		// Literal nodes keep their raw source spelling, quotes and suffixes included, because the
		// source substring from the start offset over the node's length is taken.
		String string = new String(this.input, node.getStartPosition(), node.getLength());
		// The end passed here is one past the node's last character, as for all other tokens.
		Token token = new Token(string, convertPosition(node.getStartPosition(), node.getStartPosition() + node.getLength()));
		TokenNode result = new TokenNode(name, token);
		return result;
	}

	private TreeNode convertTreeNode(ASTNode node) {
		// The DOM class name is the default node name, so names such as IfStatement or
		// ImportDeclaration that addChild tests come from JDT's class names.
		String name = node.getClass().getSimpleName();
		TreeNode child = null;
		if (node instanceof Modifier) {
			final Modifier mod = (Modifier) node;
			// Keyword tokens are checked against the input at the node's start, so a mismatch
			// between the DOM and the text stops conversion with an exception.
			final String text = mod.getKeyword().toString();
			child = new TokenNode(text.toUpperCase(), createCheckedToken(text, node.getStartPosition()));
		} else if (node instanceof PrimitiveType) {
			PrimitiveType pt = (PrimitiveType) node;
			String text = pt.getPrimitiveTypeCode().toString();
			child = new TokenNode(text.toUpperCase(), createCheckedToken(text, node.getStartPosition()));
		} else if (node instanceof SimpleName) {
			// Every SimpleName becomes a leaf named Identifier; the name-information methods later
			// look up these leaves.
			child = new TokenNode("Identifier", createCheckedToken(((SimpleName) node).getIdentifier(), node.getStartPosition()));
		} else if (node instanceof NumberLiteral || node instanceof StringLiteral || node instanceof CharacterLiteral) {
			child = convertTokenString(name, node);
		} else if (node instanceof TypeDeclaration) {
			final TypeDeclaration td = (TypeDeclaration) node;
			if (td.isInterface()) {
				child = new TreeNode("InterfaceDeclaration");
			} else {
				child = new TreeNode("ClassDeclaration");
			}
		} else if (node instanceof MethodDeclaration) {
			final MethodDeclaration md = (MethodDeclaration) node;
			if (md.isConstructor()) {
				child = new TreeNode("ConstructorDeclaration");
			} else {
				child = new TreeNode("MethodDeclaration");
			}
		} else if (node instanceof Block) {
			// The parent is tested by its DOM class name; JDT also models constructors as
			// MethodDeclaration, so constructor bodies are named Body as well.
			final String parentName = node.getParent().getClass().getSimpleName();
			if (parentName.equals("MethodDeclaration")) {
				/*
				 * A block directly below a method declaration is the method's
				 * body.
				 */
				child = new TreeNode("Body");
			} else {
				// Blocks anywhere else keep the name Block.
				child = new TreeNode(name);
			}
		} else {
			// Generic node
			child = new TreeNode(name);
		}
		return child;
	}

	private Map<Integer, String[]> findAllTokenPositions(ASTNode node) {
		// The result maps each token's start offset to its token table entry, text first and name
		// second.
		HashMap<Integer, String[]> result = new HashMap<Integer, String[]>();
		// Get all children and sort them according to their offset
		final List<StructuralPropertyDescriptor> list = node.structuralPropertiesForType();
		LinkedList<ASTNode> children = new LinkedList<ASTNode>();
		for (StructuralPropertyDescriptor desc : list) {
			if (desc instanceof SimplePropertyDescriptor) {
				/*
				 * Simple properties hold plain values, not child nodes.
				 */
				continue;
			}
			final Object object = node.getStructuralProperty(desc);
			if (object == null) {
				continue;
			}

			if (desc instanceof ChildPropertyDescriptor) {
				children.add((ASTNode) object);
			}
			if (desc instanceof ChildListPropertyDescriptor) {
				children.addAll((Collection<? extends ASTNode>) object);
			}
		}
		// Sorting by start offset lets the gaps be walked from left to right.
		Collections.sort(children, new AstNodeComparator());

		int firstPosToCheck = node.getStartPosition();
		// Without children, the whole node is scanned; the upper bound is one past its last
		// character.
		int lastPosToCheck = children.size() == 0 ? getEndPosition(node) + 1 : children.getFirst().getStartPosition();
		addTokensInRange(firstPosToCheck, lastPosToCheck, result);

		if (children.size() == 0) {
			return result;
		}

		// The first child is skipped in the loop because the leading gap up to it was already
		// scanned.
		ASTNode last = children.getFirst();
		for (ASTNode child : children) {
			if (child == last) {
				continue;
			}
			// Search for tokens between the previous child and this one.
			firstPosToCheck = getEndPosition(last) + 1;
			lastPosToCheck = child.getStartPosition();
			addTokensInRange(firstPosToCheck, lastPosToCheck, result);
			last = child;
		}
		// Handle the part between the last child and the end of the node
		firstPosToCheck = getEndPosition(last) + 1;
		lastPosToCheck = getEndPosition(node) + 1;
		addTokensInRange(firstPosToCheck, lastPosToCheck, result);

		return result;
	}

	private void addTokensInRange(int firstPosToCheck, int lastPosToCheck, Map<Integer, String[]> foundTokens) {
		// From windowStart, whitespace is skipped and every table entry is searched in the rest of
		// the range; each found position is stored unless its span lies inside a token already
		// recorded.
		int windowStart = firstPosToCheck;
		while (windowStart >= firstPosToCheck) {
			// Skip all symbols that can be ignored.
			while (symbolCanBeIgnoredByTokenAnalyser(windowStart)) {
				windowStart++;
			}
			if (windowStart > lastPosToCheck) {
				break;
			}

			// Stays -1 if no entry is found, which makes the outer loop condition false and ends
			// the scan of this range.
			int highestEnd = -1;

			// Try every known token
			for (String[] tokenGroup : tokens) {
				String tokenText = tokenGroup[0];

				// windowEnd is where the entry would end if it started at windowStart; entries
				// that cannot fit before lastPosToCheck are not searched.
				int windowEnd = windowStart + tokenText.length();

				// If the remaining range is long enough for the next token to
				// fit in
				if (windowEnd <= lastPosToCheck) {
					// The search covers the whole rest of the range, not only windowStart, so a
					// found position may lie further right.
					int pos = findTokenPos(tokenText, windowStart, lastPosToCheck);
					if (pos >= 0) {
						// The token was found between windowStart and
						// lastPosToCheck, at position pos
						if (pos > highestEnd) {
							// Store the highest end position of a found token.
							highestEnd = windowEnd;
						}

						// Check if it intersects with an already found token
						boolean intersection = false;
						for (Integer foundTokenPos : foundTokens.keySet()) {
							// A new token is dropped when it starts at or after a stored token and
							// ends at or before that token's end, e.g. ">" at offset 10 inside a
							// stored ">=" at offset 10.
							if (foundTokenPos <= pos && pos + tokenText.length() <= foundTokenPos + foundTokens.get(foundTokenPos)[0].length()) {
								intersection = true;
								break;
							}
						}
						// Assign if it doesn't intersect with any other token
						if (!intersection) {
							foundTokens.put(pos, tokenGroup);
						}
					}
				}
			}

			// The next pass starts from the recorded end.
			windowStart = highestEnd;
		}
	}

	private boolean symbolCanBeIgnoredByTokenAnalyser(int pos) {
		// Positions outside the input count as significant, which halts the whitespace skipping in
		// addTokensInRange.
		if (pos >= input.length || pos < 0) {
			return false;
		}
		// If it is a whitespace or control character
		if (input[pos] <= 32) {
			return true;
		}
		return false;
	}

	private int findTokenPos(String token, int startPos, int endPos) {
		// The raw match comes first; the checks below reject matches that are not tokens of their
		// own.
		int result = findInput(token, startPos, endPos);
		// Occurrences inside comments are passed over, and the search goes on after them.
		while (result >= 0 && isInComments(result)) {
			result = findInput(token, result + 1, endPos);
		}
		if (result < 0) {
			return -1;
		}

		// Check if it is in comments
		if (isInComments(result)) {
			return -1;
		}

		// Check if it contains another token
		for (String[] tokenGroup : tokens) {
			String token2 = tokenGroup[0];
			// Every longer table entry containing this text is searched in the same range,
			// recursively under the same rules, e.g. "=" against "==", "<=", ">=" and the
			// assignment operators.
			if (token2.length() > token.length() && token2.contains(token)) {
				final int pos2 = findTokenPos(token2, startPos, endPos);
				// A match that starts within the longer entry's span, end included, is rejected,
				// so "=" found at 5 is dropped when "==" is found at 4 or 5.
				if (result >= pos2 && result <= pos2 + token2.length()) {
					// Found position would intersect with a bigger token
					return -1;
				}
			}
		}
		return result;
	}

	private int getEndPosition(ASTNode node) {
		// Inclusive end: a node at offset 10 with length 3 ends at 12.
		return node.getStartPosition() + node.getLength() - 1;
	}

	/**
	 * Checks if the position in the input is within comments
	 */
	private boolean isInComments(int pos) {
		for (Comment c : comments) {
			// Both bounds are inclusive.
			if (c.getStartPosition() <= pos && pos <= getEndPosition(c)) {
				return true;
			}
		}
		return false;
	}

	public final void checkInput(String expectedName, int pos) {
		// Compares character by character against the input at pos; reading past the input raises
		// the array's index exception, and a mismatch throws, stopping the whole conversion.
		for (int i = 0; i < expectedName.length(); i++) {
			if (expectedName.charAt(i) != this.input[pos + i]) {
				throw new RuntimeException("Found character at position " + pos + " was not equal to the expected one.");
			}
		}
	}

	public Position convertPosition(int startPos, int endPos) {
		// Line and column come from the converter for both ends; the stored length is endPos minus
		// startPos.
		Position result = new Position(this.positionConverter.getLine(startPos), this.positionConverter.getCol(startPos), this.positionConverter.getLine(endPos),
				this.positionConverter.getCol(endPos), startPos, endPos - startPos);
		return result;
	}

	public Token createCheckedToken(String text, int pos) {
		checkInput(text, pos);
		// The end offset passed is one past the last character, e.g. "if" at 20 gives end 22 and
		// length 2.
		return new Token(text, convertPosition(pos, pos + text.length()));
	}

	public TokenNode createCheckedTokenNode(String name, String text, int pos) {
		// Used by addAllTokens for each token found in the gaps.
		return new TokenNode(name, createCheckedToken(text, pos));
	}

	public int findInput(String expectedName, int start, int end) {
		// An end past the input returns -1 instead of reading outside the array.
		if (end > this.input.length) {
			return -1;
		}
		if (end - start < expectedName.length()) {
			return -1;
		}
		int count = 0;
		// Searches [start, end): on a mismatch, i moves back by the number of matched characters,
		// and the loop's increment restarts one after the failed start. Example: for "&&" in
		// "a&&b" from 0 to 4, positions 1 and 2 match, count reaches 2 at i=3, and the result is
		// 1.
		for (int i = start; i < end; i++) {
			if (count == expectedName.length()) {
				return i - count;
			}
			if (expectedName.charAt(count) != this.input[i]) {
				i -= count;
				count = 0;
			} else {
				count++;
			}
		}
		if (count == expectedName.length()) {
			// A match ending exactly at end leaves the loop before the early return, so its start
			// is computed from end.
			return end - count;
		} else {
			return -1;
		}
	}

	public TreeNode getTree() {
		// Name information needs the finished tree, so getTree must be called after the visitor
		// has walked the CompilationUnit.
		if (!this.astNameInformationAdded) {
			// The TreeNodeRoot is created for its effect on the tree; the instance itself is not
			// kept.
			new TreeNodeRoot(this.compilationUnit);
			// namedNodes is a HashSet, so declarations are processed in no fixed order; each is
			// handled on its own.
			for (TreeNode treeNode : this.namedNodes) {
				addAstNameInformation(treeNode);
			}
			this.astNameInformationAdded = true;
		}
		return this.compilationUnit;
	}

	@Override
	public void postVisit(ASTNode astnode) {
		// Pops the container pushed for this node in preVisit; every node, leaf or not, pushes
		// one, so pushes and pops stay paired.
		final TreeNodeContainer container = this.stack.pop();

		// Children run their postVisit before their parent, so each child's subtree is complete
		// when it is attached here; order matters because addChild decides groups from the
		// children already present.
		for (TreeNode treeNode : container.getSortedChildren()) {
			TreeNode parent = container.getTreeNode();
			addChild(parent, treeNode);

			// Candidates are recorded as they are attached, so the root CompilationUnit node
			// itself is never recorded.
			storeIfAstNameInformationCandidate(treeNode);
		}

		super.postVisit(astnode);
	}

	@Override
	public void preVisit(ASTNode node) {
		// The CompilationUnit is visited first, so its comments are known before any token scan.
		if (node instanceof CompilationUnit) {
			for (Object c : ((CompilationUnit) node).getCommentList()) {
				this.comments.add((Comment) c);
			}
			// No token scan runs for the root node.
			this.stack.push(new TreeNodeContainer(this.compilationUnit));
			super.preVisit(node);
			return;
		}

		// The parent's container is on top because the parent's preVisit pushed it and its
		// postVisit has not yet run.
		final TreeNodeContainer parent = this.stack.peek();
		TreeNode child = convertTreeNode(node);
		// Keyed by start offset so the child sorts among the token leaves found by its parent's
		// scan.
		parent.addChild(node.getStartPosition(), child);

		this.stack.push(new TreeNodeContainer(child));

		// Leaves such as identifiers, keywords and literals hold their whole text and need no
		// token scan; their container still goes on the stack to match the pop in postVisit.
		if (child instanceof TokenNode) {
			return;
		}

		addAllTokens(node);
		super.preVisit(node);
	}

	/**
	 * Looks for all tokens within the given ASTNode and adds them as children
	 * to the TreeNode that is on top of the stack.
	 */
	private void addAllTokens(ASTNode node) {
		// Tokens go into the node's own container, which was pushed just before this call.
		final TreeNodeContainer container = this.stack.peek();
		Map<Integer, String[]> positions = findAllTokenPositions(node);
		for (Integer pos : positions.keySet()) {
			final String[] s = positions.get(pos);
			String text = s[0];
			String name = s[1];
			// Each token is checked against the input again when its node is created.
			container.addChild(pos, createCheckedTokenNode(name, text, pos));
		}
	}

	@Override
	public boolean visit(CompilationUnit node) {
		// Problems are only reported; conversion continues, and the default return value lets the
		// visit go on into the children.
		IProblem[] problems = node.getProblems();
		for (int i = 0; i < problems.length; i++) {
			System.err.println("Line[" + problems[i].getSourceLineNumber() + "] :" + problems[i].getMessage());
			System.out.println(problems[i].getClass());
		}
		return super.visit(node);
	}

	public TreeNode getCommentTree() {
		// Builds a separate flat tree with each comment as a leaf under a fresh CompilationUnit
		// node, in comment-list order; it stays empty until the visitor has seen the
		// CompilationUnit.
		final TreeNode tnCu = new TreeNode("CompilationUnit");
		for (Comment c : this.comments) {
			final String name = c.getClass().getSimpleName();
			TreeNode tn = null;
			// Javadoc comments are named JAVADOC, and line and block comments COMMENT; each leaf
			// holds the comment's full source text.
			if (name.equals("Javadoc")) {
				tn = convertTokenString("JAVADOC", c);
			} else {
				tn = convertTokenString("COMMENT", c);
			}
			tnCu.addChild(tn);
		}
		return tnCu;
	}

	/**
	 * Adds the child to the given parent, grouping certain children under
	 * intermediate nodes.
	 */
	private void addChild(TreeNode parent, TreeNode child) {
		// Branches are checked in order, so a modifier or an import is grouped whatever its parent
		// is, before any parent-specific rule applies.
		if (modifiers.contains(child.getName())) {
			introduceGroupingNode(parent, child, "Modifiers");
		} else if (child.getName().equals("ImportDeclaration")) {
			introduceGroupingNode(parent, child, "ImportDeclarations");
		} else if (parent.getName().equals("IfStatement")) {
			// Children arrive in source order: IF, LPAREN, the condition and RPAREN make four, so
			// the then-statement is wrapped in IfSection; once ELSE is the sixth child, the next
			// one goes into ElseSection.
			if (parent.getChildCount() == 4) {
				// First block in the if statement
				TreeNode tnIfSection = new TreeNode("IfSection");
				parent.addChild(tnIfSection);
				tnIfSection.addChild(child);
			} else if (parent.getChildCount() == 6) {
				// Statement following the else keyword
				TreeNode tnElseSection = new TreeNode("ElseSection");
				parent.addChild(tnElseSection);
				tnElseSection.addChild(child);
			} else {
				parent.addChild(child);
			}
		} else if (parent.getName().equals("SwitchStatement")) {
			// SWITCH, LPAREN, the selector, RPAREN and LBRACE fill the first five places and are
			// added directly.
			if (parent.getChildCount() < 5) {
				parent.addChild(child);
			} else {
				if (child.getName().equals("RBRACE")) {
					// Add the closing brace
					parent.addChild(child);
					return;
				}

				// Consecutive case labels share one SwitchSection, e.g. "case 1: case 2: foo();"
				// gives one section holding both cases and the statement, while a case after a
				// statement opens a new section.
				if (child.getName().equals("SwitchCase")) {
					TreeNode tnLastChild = parent.getLastChild();
					if (tnLastChild.getName().equals("SwitchSection")) {
						TreeNode tnLastInSection = tnLastChild.getLastChild();
						// If the last child in the previous switch section was
						// a SwitchCase, that means that this is another
						// switch case in the same section.
						if (tnLastInSection.getName().equals("SwitchCase")) {
							tnLastChild.addChild(child);
						} else {
							// If there is a new SwitchCase but not in the same
							// section
							final TreeNode tnNewSwitchSection = new TreeNode("SwitchSection");
							parent.addChild(tnNewSwitchSection);
							tnNewSwitchSection.addChild(child);
						}
					} else {
						// If there is a new SwitchCase but without a section
						// before (the whole switch has no sections yet)
						tnLastChild = new TreeNode("SwitchSection");
						parent.addChild(tnLastChild);
						tnLastChild.addChild(child);
					}
				} else {
					// Add everything else to the last SwitchSection
					TreeNode tnSwitchSection = parent.getLastChild();
					assert (tnSwitchSection.getName().equals("SwitchSection")) : "Expected SwitchSection, but AST contains " + tnSwitchSection.getName();
					tnSwitchSection.addChild(child);
				}
			}
		} else if (parent.getName().equals("TryStatement")) {
			final TreeNode tLastChild = parent.getLastChild();
			final String childName = child.getName();
			// TRY opens TryBlock, and later children join it until a CatchClause or FINALLY
			// arrives; FINALLY opens FinallyClause, which then takes the rest; catch clauses stay
			// direct children.
			if ((childName.equals("TRY") || tLastChild != null && tLastChild.getName().equals("TryBlock")) && !childName.equals("FINALLY") && !childName.equals("CatchClause")) {
				introduceGroupingNode(parent, child, "TryBlock");
			} else if ((childName.equals("FINALLY") || tLastChild != null && tLastChild.getName().equals("FinallyClause")) && !childName.equals("TRY")
					&& !childName.equals("CatchClause")) {
				introduceGroupingNode(parent, child, "FinallyClause");
			} else {
				parent.addChild(child);
			}
		} else if (isAnnotation(child)) {
			introduceGroupingNode(parent, child, "Annotations");
		} else if (isTypeParametersClause(parent, child)) {
			introduceGroupingNode(parent, child, "TypeParameters");
		} else if (isFormalParamtersClause(parent, child)) {
			introduceGroupingNode(parent, child, "Parameters");
		} else if (isThrowsClause(parent, child)) {
			introduceGroupingNode(parent, child, "ThrowsClause");
		} else if (isExtendsClause(parent, child)) {
			introduceGroupingNode(parent, child, "Extends");
		} else if (isImplementsClause(parent, child)) {
			introduceGroupingNode(parent, child, "Implements");
		} else if (isTypeDeclaration(parent) || parent.getName().equals("EnumDeclaration") || parent.getName().equals("AnnotationTypeDeclaration")) {
			final TreeNode lastChild = parent.getLastChild();
			if (child.getName().equals("LBRACE") || lastChild != null && lastChild.getName().equals("Body")) {
				introduceGroupingNode(parent, child, "Body");
			} else {
				parent.addChild(child);
			}
		} else {
			parent.addChild(child);
		}
	}

	private boolean isExtendsClause(TreeNode parent, TreeNode child) {
		// EXTENDS opens the group, and later children stay in it until IMPLEMENTS or LBRACE ends
		// the clause.
		final String parentName = parent.getName();
		final String childName = child.getName();
		if (!parentName.equals("ClassDeclaration") && !parentName.equals("InterfaceDeclaration")) {
			return false;
		}
		if (childName.equals("EXTENDS")) {
			return true;
		}
		final TreeNode lastChild = parent.getLastChild();
		if (lastChild != null && lastChild.getName().equals("Extends")) {
			if (!childName.equals("IMPLEMENTS") && !childName.equals("LBRACE") && !child.getName().equals("SEMICOLON")) {
				return true;
			}
		}
		return false;
	}

	private boolean isImplementsClause(TreeNode parent, TreeNode child) {
		// The same pattern for IMPLEMENTS, which LBRACE ends.
		final String parentName = parent.getName();
		final String childName = child.getName();
		if (!parentName.equals("ClassDeclaration") && !parentName.equals("InterfaceDeclaration")) {
			return false;
		}
		if (childName.equals("IMPLEMENTS")) {
			return true;
		}
		final TreeNode lastChild = parent.getLastChild();
		if (lastChild != null && lastChild.getName().equals("Implements")) {
			if (!childName.equals("LBRACE") && !child.getName().equals("SEMICOLON")) {
				return true;
			}
		}
		return false;
	}

	private boolean isThrowsClause(TreeNode parent, TreeNode child) {
		// THROWS opens the group, and exception types join it until the method's Body arrives.
		final String parentName = parent.getName();
		final String childName = child.getName();
		if (!parentName.equals("MethodDeclaration") && !parentName.equals("ConstructorDeclaration")) {
			return false;
		}
		if (childName.equals("THROWS")) {
			return true;
		}
		final TreeNode lastChild = parent.getLastChild();
		if (lastChild != null && lastChild.getName().equals("ThrowsClause")) {
			if (!childName.equals("Body") && !childName.equals("SEMICOLON")) {
				return true;
			}
		}
		return false;
	}

	private boolean isFormalParamtersClause(TreeNode parent, TreeNode child) {
		final String parentName = parent.getName();
		// LPAREN and RPAREN always go into Parameters, and children between them join too; once
		// RPAREN is in the group, later children fall through to other rules. For "void m(int a)",
		// the group holds LPAREN, the SingleVariableDeclaration and RPAREN.
		final String childName = child.getName();
		if (!parentName.equals("MethodDeclaration") && !parentName.equals("ConstructorDeclaration")) {
			return false;
		}
		if (!childName.equals("LPAREN") && !childName.equals("RPAREN")) {
			final TreeNode lastChild = parent.getLastChild();
			if (lastChild != null && lastChild.getName().equals("Parameters")) {
				final TreeNode lastParameterChild = lastChild.getLastChild();
				if (!lastParameterChild.getName().equals("RPAREN")) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	private boolean isTypeParametersClause(TreeNode parent, TreeNode child) {
		final String parentName = parent.getName();
		// The same scheme for LT and GT in classes, interfaces, methods and constructors,
		// collecting a type parameter list; it is checked before the parameter rule.
		final String childName = child.getName();
		if (!parentName.equals("MethodDeclaration") && !parentName.equals("ConstructorDeclaration") && !parentName.equals("ClassDeclaration")
				&& !parentName.equals("InterfaceDeclaration")) {
			return false;
		}
		if (!childName.equals("LT") && !childName.equals("GT")) {
			final TreeNode lastChild = parent.getLastChild();
			if (lastChild != null && lastChild.getName().equals("TypeParameters")) {
				final TreeNode lastParameterChild = lastChild.getLastChild();
				if (!lastParameterChild.getName().equals("GT")) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	private boolean isAnnotation(TreeNode node) {
		// Matches the three JDT annotation node classes by name; all annotations of one parent go
		// into one Annotations node.
		final String name = node.getName();
		if (name.equals("SingleMemberAnnotation") || name.equals("MarkerAnnotation") || name.equals("NormalAnnotation")) {
			return true;
		}
		return false;
	}

	private boolean isTypeDeclaration(TreeNode node) {
		final String name = node.getName();
		if (name.equals("ClassDeclaration") || name.equals("InterfaceDeclaration")) {
			return true;
		}
		return false;
	}

	private boolean isMethodDeclaration(TreeNode node) {
		final String name = node.getName();
		if (name.equals("MethodDeclaration") || name.equals("ConstructorDeclaration")) {
			return true;
		}
		return false;
	}

	private void introduceGroupingNode(TreeNode parent, TreeNode child, String groupingNodeName) {
		// Reuses the first child that already carries the grouping name, or else appends a new
		// one, so e.g. all modifiers of a declaration share one Modifiers node.
		TreeNode groupingNode = null;
		for (TreeNode tn : parent.getChildren()) {
			if (tn.getName().equals(groupingNodeName)) {
				groupingNode = tn;
				break;
			}
		}
		if (groupingNode == null) {
			groupingNode = new TreeNode(groupingNodeName);
			parent.addChild(groupingNode);
		}

		groupingNode.addChild(child);
	}

	private void storeIfAstNameInformationCandidate(TreeNode node) {
		final String name = node.getName();
		// Only declarations that carry a name are recorded; each gets one AstNameInformation in
		// getTree.
		if (isTypeDeclaration(node) || name.equals("EnumDeclaration") || name.equals("EnumConstantDeclaration") || name.equals("AnnotationTypeDeclaration")
				|| isMethodDeclaration(node) || name.equals("FieldDeclaration") || name.equals("AnnotationTypeMemberDeclaration")) {
			this.namedNodes.add(node);
		}
	}

	private void addAstNameInformation(TreeNode node) {
		final String name = node.getName();
		// Methods and constructors get a signature, fields a list of variable names, and other
		// declarations their identifier.
		if (name.equals("MethodDeclaration") || name.equals("ConstructorDeclaration")) {
			addMethodAstNameInformation(node);
		} else if (name.equals("FieldDeclaration")) {
			addFieldAstNameInformation(node);
		} else {
			addSimpleAstNameInformation(node);
		}
	}

	private void addSimpleAstNameInformation(TreeNode node) {
		// Takes the first Identifier the query returns, with whitespace removed from its text.
		TokenNode ident = (TokenNode) node.executeXPathQuery("Identifier").get(0);
		String s = ident.getTextContent();
		s = s.replaceAll("\\s", "");
		AstNameInformation ani = new AstNameInformation(s);
		node.addInformation(ani);
	}

	/**
	 * Adds a name of the form identifier(Type,Type...) built from the
	 * method's identifier and its parameter types.
	 */
	private void addMethodAstNameInformation(TreeNode node) {
		TokenNode ident = (TokenNode) node.executeXPathQuery("Identifier").get(0);
		// Parameter nodes are read from the Parameters group built by addChild, so that grouping
		// must stay in place.
		List<TreeNode> types = node.executeXPathQuery("Parameters/SingleVariableDeclaration");
		StringBuilder sb = new StringBuilder();
		sb.append(ident.getTextContent());
		sb.append("(");
		for (int i = 0; i < types.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			TreeNode tn = types.get(i);
			TreeNode tnType = tn.getFirstChild();
			// A parameter's Modifiers group comes first when present, e.g. "final int a" yields
			// Modifiers and then INT.
			if (tnType.getName().equals("Modifiers")) {
				// If the parameter has modifiers, the type follows them.
				tnType = tn.getChild(1);
			}
			sb.append(tnType.getTextContent());
			// Lookup ellipse (varargs)
			List<TreeNode> tnEllipse = tn.executeXPathQuery("ELLIPSE");
			if (!tnEllipse.isEmpty()) {
				// Example: "void foo(final int a, String... b)" yields "foo(int,String...)".
				sb.append("...");
			}
		}
		sb.append(")");
		// Whitespace is stripped, so a parameter type written "Map<K, V>" appears as "Map<K,V>".
		String signature = sb.toString().replaceAll("\\s", "");
		AstNameInformation ani = new AstNameInformation(signature);
		node.addInformation(ani);
	}

	private void addFieldAstNameInformation(TreeNode node) {
		// Every fragment's identifier is joined with commas, e.g. "int a, b = 2;" yields "a,b".
		List<TreeNode> list = node.executeXPathQuery("VariableDeclarationFragment/Identifier");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			TokenNode tn = (TokenNode) list.get(i);
			if (i > 0) {
				sb.append(",");
			}
			sb.append(tn.getTextContent());
		}
		AstNameInformation ani = new AstNameInformation(sb.toString());
		node.addInformation(ani);
	}

	private class AstNodeComparator implements Comparator<ASTNode> {

		@Override
		public int compare(ASTNode n1, ASTNode n2) {
			// Orders only by start offset; equal offsets compare as equal, and Collections.sort is
			// stable, so such nodes keep their property order.
			final int n1Offset = n1.getStartPosition();
			final int n2Offset = n2.getStartPosition();
			if (n1Offset < n2Offset) {
				return -1;
			} else if (n1Offset > n2Offset) {
				return 1;
			}
			return 0;
		}

	}
}
