/*
 * Tests the Java parser both through the code file artifact type and directly, on one source text.
 * One test checks tree shape, positions, token-type decoration and XPath selection, including that
 * a generated path finds the node it was made from. The others check that the validator rejects
 * broken code, that token text rebuilds the source exactly, and that a throws clause ends before
 * the semicolon.
 */
package org.jalnero.artifacttypesupport.codefile.java.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.jalnero.artifacttypesupport.codefile.LanguageSpecifics;
import org.jalnero.artifacttypesupport.codefile.Parser;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.artifacttype.codefile.java.JavaCodeFileArtifactType;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.decoration.Templates;
import org.jalnero.repository.ast.decoration.tokentype.TokenTypeInformation;
import org.jalnero.repository.ast.jxpath.XPath;
import org.jalnero.repository.exception.DeftParseException;
import org.junit.Test;

public class JavaParserTest {

	/**
	 * The source holds a javadoc, a line comment, an abstract method with a throws clause and the
	 * operators %, %=, ^=, ~ and ^; it has no trailing newline, so the closing brace is the last
	 * token.
	 */
	private static final String SOURCE = "package demo;\n"
			+ "\n"
			+ "/** Integer helpers. */\n"
			+ "public abstract class Calc {\n"
			+ "    private int base = 10 % 3;\n"
			+ "\n"
			+ "    // divides\n"
			+ "    public abstract int div(int a, int b) throws ArithmeticException;\n"
			+ "\n"
			+ "    int mix(int x) {\n"
			+ "        x %= 4;\n"
			+ "        x ^= ~x;\n"
			+ "        return x ^ base % 2;\n"
			+ "    }\n"
			+ "}";

	/**
	 * The Java code file artifact type parses a source into a tree with the comments merged in,
	 * decorates its tokens with their types and finds its nodes by XPath.
	 */
	@Test
	public void parseDecorateAndSelect() {
		JavaCodeFileArtifactType type = new JavaCodeFileArtifactType();
		// The validator is cast to Parser, so the test relies on the artifact type's validator
		// also being a parser.
		TreeNodeRoot root = ((Parser) type.getValidator()).getAst(SOURCE);

		TreeNode cu = root.getFirstChild();
		assertEquals("CompilationUnit", cu.getName());
		assertEquals("PackageDeclaration", cu.getChild(0).getName());
		// Child 1 is the javadoc, merged in as a token node between the package declaration and
		// the class.
		TokenNode javadoc = (TokenNode) cu.getChild(1);
		assertEquals("Comment", javadoc.getName());
		assertEquals("/** Integer helpers. */", javadoc.getToken().getText());
		assertEquals(3, javadoc.getStartLine());
		assertEquals(1, javadoc.getStartCol());
		assertEquals(24, javadoc.getEndCol());
		TreeNode cls = cu.getChild(2);
		assertEquals("ClassDeclaration", cls.getName());

		TokenNode name = (TokenNode) cls.executeXPathQuery("Identifier").get(0);
		assertEquals("Calc", name.getToken().getText());
		assertEquals(4, name.getStartLine());
		assertEquals(23, name.getStartCol());
		assertEquals(27, name.getEndCol());
		// The offset counts from 0 into the whole source, unlike the line and column.
		assertEquals(SOURCE.indexOf("Calc"), name.getOffset());
		assertEquals(4, name.getLength());

		// The body's children include both braces and the line comment, in source order.
		List<TreeNode> body = cls.executeXPathQuery("Body/*");
		assertEquals("LBRACE", body.get(0).getName());
		assertEquals("FieldDeclaration", body.get(1).getName());
		assertEquals("// divides", ((TokenNode) body.get(2)).getToken().getText());
		assertEquals("MethodDeclaration", body.get(3).getName());
		assertEquals("MethodDeclaration", body.get(4).getName());
		assertEquals("RBRACE", body.get(5).getName());

		// decoration
		LanguageSpecifics ls = type.getLanguageSpecifics();
		assertEquals("java", ls.getLanguageId());
		// Decoration writes token-type information into the tree in place, so the javadoc node
		// fetched earlier now carries it.
		ls.getTokenTypeDecorator().applyDecoration(root);
		assertEquals("comment", tokenType(javadoc));
		assertEquals("keyword", tokenType(token(root, "//Modifiers/ABSTRACT")));
		assertEquals("builtintype", tokenType(token(root, "//FieldDeclaration/INT")));
		TokenNode ten = token(root, "//FieldDeclaration//NumberLiteral");
		assertEquals("10", ten.getToken().getText());
		assertEquals("number", tokenType(ten));
		// Checked with getInformation directly, because tokenType would throw on an undecorated
		// node.
		assertNull(name.getInformation(Templates.TOKENTYPE));

		// XPath selection
		List<TreeNode> thrown = root.executeXPathQuery("//MethodDeclaration[@astname='div(int,int)']/ThrowsClause/Identifier");
		assertEquals(1, thrown.size());
		assertEquals("ArithmeticException", ((TokenNode) thrown.get(0)).getToken().getText());
		TreeNode mix = body.get(4);
		XPath xpath = ls.getXPathGenerator().generateXPath(mix);
		// The generated path picks the class and method by astname and the compilation unit and
		// body by position.
		assertEquals("/CompilationUnit[position()=1]/ClassDeclaration[@astname='Calc']/Body[position()=1]"
				+ "/MethodDeclaration[@astname='mix(int)']", xpath.toString());
		List<TreeNode> selected = root.executeXPathQuery(xpath);
		assertEquals(1, selected.size());
		// The query must return the very node the path was generated from.
		assertSame(mix, selected.get(0));
	}

	/** A source with a syntax error is rejected by the validator. */
	@Test
	public void invalidSourceIsRejected() {
		Validator validator = new JavaCodeFileArtifactType().getValidator();
		// The valid source must pass first, so an exception below can only come from the broken
		// text.
		validator.validate(new ByteArrayInputStream(SOURCE.getBytes()));
		try {
			validator.validate(new ByteArrayInputStream("class X { int m( }".getBytes()));
			fail("syntax error not reported");
		} catch (DeftParseException e) {
			// expected
		}
	}

	/**
	 * Every character of the source is in a token at its place: operators such as %, ^ and ~,
	 * literals and the last token of the text.
	 */
	@Test
	public void textContentRebuildsSource() {
		TreeNodeRoot root = new JavaParser().getAst(SOURCE);
		// Joining all token text, whitespace included, must give back the source exactly.
		assertEquals(SOURCE, root.getTextContent());
		TreeNode last = root.serialize().get(root.serialize().size() - 1);
		assertEquals(15, last.getEndLine());
		assertEquals(2, last.getEndCol());
	}

	/** The semicolon ending a method declaration is not part of its throws clause. */
	@Test
	public void throwsClauseEndsBeforeSemicolon() {
		TreeNodeRoot root = new JavaParser().getAst(SOURCE);
		TreeNode div = root.executeXPathQuery("//MethodDeclaration[@astname='div(int,int)']").get(0);
		// The semicolon is the method declaration's own last child, not a child of the throws
		// clause.
		assertEquals("SEMICOLON", div.getLastChild().getName());
		TreeNode throwsClause = div.executeXPathQuery("ThrowsClause").get(0);
		assertTrue(throwsClause.getLastChild() instanceof TokenNode);
		assertEquals("Identifier", throwsClause.getLastChild().getName());
	}

	/**
	 * Returns the first match; a query with no match throws IndexOutOfBoundsException.
	 */
	private static TokenNode token(TreeNode root, String xpath) {
		return (TokenNode) root.executeXPathQuery(xpath).get(0);
	}

	private static String tokenType(TreeNode node) {
		// Throws NullPointerException for a node that has no token-type information.
		return ((TokenTypeInformation) node.getInformation(Templates.TOKENTYPE)).getType();
	}
}
