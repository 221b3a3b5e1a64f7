/*
 * Runs the code-to-styled-code chain end to end on a small Java source served by a proxy artifact,
 * and checks its parts on their own. The tests configure chain steps by position (2 replaces tabs,
 * 4 filters the tree, 5 hides subtrees, 7 breaks lines), run the chain, and compare the styled
 * document's text and token styles. One test writes the configurations to XML, checks two elements
 * against schema files under the bundles folder, and reads them into a new chain. The last two
 * tests drive the line wrapper and its shared binding step directly on parsed trees.
 */
package org.jalnero.operationchain.code2styledcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.swing.text.BadLocationException;

import org.jalnero.artifacttypesupport.codefile.Parser;
import org.jalnero.operation.ConfigurationXmlValidator;
import org.jalnero.operation.OperationChainConfiguration;
import org.jalnero.operation.astfilter.AstFilterConfiguration;
import org.jalnero.operation.astmodifier.AstModifierConfiguration;
import org.jalnero.operation.linebreak.LineBreakConfiguration;
import org.jalnero.operation.linebreak.exporter.text.PlainTextExporter;
import org.jalnero.operation.linebreak.wrapper.LineWrapper;
import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingKey;
import org.jalnero.operation.linebreak.wrapper.core.SharedLineWrapperFunctionality;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptions;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptionsReader;
import org.jalnero.operation.replacetabs.ReplaceTabsConfiguration;
import org.jalnero.repository.artifacttype.codefile.java.JavaCodeFileArtifactType;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.jxpath.XPath;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.data.StyledToken;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CodeToStyledCodeOperationChainTest {

	/**
	 * Holds tabs for indentation, a doc comment and a string with a non-ASCII character, so the
	 * tests can check tab replacement, comment styling and character preservation in one file.
	 */
	private static final String SOURCE = "package demo;\n"
			+ "\n"
			+ "public class Demo {\n"
			+ "\t/** Adds. */\n"
			+ "\tpublic int add(int first, int second) {\n"
			+ "\t\treturn first + second + first * second + 12345;\n"
			+ "\t}\n"
			+ "\n"
			+ "\tString s = \"h\u00e9\";\n"
			+ "}\n";

	/**
	 * Relative path, so the tests expect to run from a directory that contains the bundles folder
	 * with the schema and options files.
	 */
	private static final File BUNDLES = new File("bundles");

	/**
	 * Answers just the four calls the chain and the XML export make, serving SOURCE as UTF-8
	 * bytes; every other call returns null.
	 */
	private final Artifact artifact = (Artifact) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { Artifact.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "getArtifactContent":
					return SOURCE.getBytes(StandardCharsets.UTF_8);
				case "getLatestRevision":
					return 1;
				case "getArtifactType":
					return new JavaCodeFileArtifactType();
				case "getId":
					return "artifact1";
				default:
					return null;
				}
			});

	/**
	 * Every method of this proxy returns the string "chapter1", whatever it is asked.
	 */
	private final Chapter chapter = (Chapter) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { Chapter.class }, (proxy, method, args) -> "chapter1");

	/**
	 * Reads the document's whole content, from offset 0 to its length.
	 */
	private static String text(TokenizedStyledDocument doc) throws BadLocationException {
		return doc.getText(0, doc.getLength());
	}

	/**
	 * Searches line by line and returns the first token whose text matches exactly, so a repeated
	 * word always yields its first occurrence.
	 */
	private static StyledToken token(TokenizedStyledDocument doc, String text) {
		for (List<StyledToken> line : doc.getLines())
			for (StyledToken t : line)
				if (t.getText().equals(text))
					return t;
		throw new AssertionError("no token " + text);
	}

	/**
	 * The positions refer to the chain's operation order: 4 is the tree filter, 2 tab replacement
	 * and 7 line breaking.
	 */
	private static void configure(CodeToStyledCodeOperationChain chain, String xpath, int tabWidth, int limit) {
		OperationChainConfiguration configs = chain.getChainConfigurations();
		((AstFilterConfiguration) configs.getConfiguration(4)).setXPath(new XPath(xpath));
		((ReplaceTabsConfiguration) configs.getConfiguration(2)).setTabWidth(tabWidth);
		((LineBreakConfiguration) configs.getConfiguration(7)).setCharacterLimit(limit);
	}

	/** Bytes to styled code: tabs replaced, filtered to the method, broken at 30 characters, styled. */
	@Test
	public void turnsAJavaFileIntoStyledCode() throws Exception {
		CodeToStyledCodeOperationChain chain = new CodeToStyledCodeOperationChain();
		// Keeps only the method, turns each tab into two spaces and breaks at 30 characters.
		configure(chain, "//MethodDeclaration", 2, 30);
		assertTrue(chain.isValidInputArtifactType(new JavaCodeFileArtifactType()));
		assertEquals(StyledCodeRepresentation.TYPE, chain.getFinalRepresentationType());

		ArtifactRepresentation rep = chain.executeOperations(artifact);
		assertEquals("org.jalnero.representation.styledcode", rep.getType());
		TokenizedStyledDocument doc = ((StyledCodeRepresentation) rep).getStyledDocument();
		// The method header "public int add(int first, int second) {" is 39 characters, so it
		// breaks after "first,"; the continuation gets four spaces, and the return line, indented
		// by two, continues with 2 + 4 = 6.
		assertEquals("public int add(int first,\n"
				+ "    int second) {\n"
				+ "  return first + second +\n"
				+ "      first * second + 12345;\n"
				+ "}", text(doc));

		// The keyword style is bold, dark purple and Courier New; number literals are blue and
		// identifiers black.
		StyledToken ret = token(doc, "return");
		assertTrue(ret.isBold());
		assertEquals(new Color(127, 0, 85), ret.getColor());
		assertEquals("Courier New", ret.getFontFamily());
		assertEquals(Color.BLUE, token(doc, "12345").getColor());
		assertEquals(Color.BLACK, token(doc, "first").getColor());
	}

	/** The whole file by default; a comment and a non-ASCII string keep their styles and characters. */
	@Test
	public void keepsTheWholeFileAndItsCharacters() throws Exception {
		CodeToStyledCodeOperationChain chain = new CodeToStyledCodeOperationChain();
		TokenizedStyledDocument doc = ((StyledCodeRepresentation) chain.executeOperations(artifact)).getStyledDocument();
		// With the default configurations nothing is filtered and each tab becomes four spaces;
		// trim drops the trailing newline, which the document does not keep.
		assertEquals(SOURCE.replace("\t", "    ").trim(), text(doc));
		assertEquals(new Color(0, 127, 0), token(doc, "/** Adds. */").getColor());
		assertEquals(Color.BLUE, token(doc, "\"h\u00e9\"").getColor());
	}

	/** The configurations are stored as XML with the reference and read back into a new chain. */
	@Test
	public void storesAndReadsTheConfiguration() throws Exception {
		CodeToStyledCodeOperationChain chain = new CodeToStyledCodeOperationChain();
		configure(chain, "//MethodDeclaration", 2, 30);
		((AstModifierConfiguration) chain.getChainConfigurations().getConfiguration(5))
				.setHiddenXPaths(Arrays.asList(new XPath("//MethodDeclaration/Body")));
		// Labels the XML with reference id "ref1" and the proxy artifact's id.
		Document xml = chain.getChainConfigurations().getConfigurationAsXml("ref1", artifact, chapter);

		Element root = xml.getDocumentElement();
		assertEquals("ref1", root.getAttribute("id"));
		assertEquals("artifact1", root.getAttribute("artifact"));
		NodeList operations = root.getElementsByTagName("operation");
		// One operation element per chain step, in chain order, so items 2 and 4 are tab
		// replacement and the filter.
		assertEquals(9, operations.getLength());
		Element tabs = (Element) operations.item(2);
		Element filter = (Element) operations.item(4);
		assertEquals("org.jalnero.operation.replacetabs.ReplaceTabsOperation", tabs.getAttribute("type"));
		// Schema files are taken from the bundles folder, as the plug-ins that normally supply
		// them are not loaded in this test.
		URL tabsSchema = new File(BUNDLES, "org.jalnero.operation.replacetabs/resources/schema.xsd").toURI().toURL();
		URL filterSchema = new File(BUNDLES, "org.jalnero.operation.astfilter/resources/schema.xsd").toURI().toURL();
		assertTrue(ConfigurationXmlValidator.isValid(tabs, tabsSchema));
		assertTrue(ConfigurationXmlValidator.isValid(filter, filterSchema));

		CodeToStyledCodeOperationChain read = new CodeToStyledCodeOperationChain();
		read.getChainConfigurations().loadConfigurationForOperationChain(xml);
		OperationChainConfiguration configs = read.getChainConfigurations();
		assertEquals(30, ((LineBreakConfiguration) configs.getConfiguration(7)).getCharacterLimit());
		assertEquals("//MethodDeclaration/Body",
				((AstModifierConfiguration) configs.getConfiguration(5)).getHiddenXPaths().get(0).getXPathString());
		// the schemas of the other two configurations are looked up in their plug-ins
		ReplaceTabsConfiguration tabsConfig = new ReplaceTabsConfiguration() {
			public URL getSchemaUrl() {
				return tabsSchema;
			}
		};
		tabsConfig.loadFromXml(tabs);
		assertEquals(2, tabsConfig.getTabWidth());
		AstFilterConfiguration filterConfig = new AstFilterConfiguration() {
			public URL getSchemaUrl() {
				return filterSchema;
			}
		};
		filterConfig.loadFromXml(filter);
		assertEquals("//MethodDeclaration", filterConfig.getXPaths().get(0).getXPathString());

		ArtifactRepresentation rep = read.executeOperations(artifact);
		// The hidden body appears as "..." after the method header, proving the reloaded chain
		// uses the stored hiding rule.
		assertTrue(text(((StyledCodeRepresentation) rep).getStyledDocument()).contains("public int add(int first, int second) ...\n"));
	}

	/** The shipped wrapping rules: no break before a parenthesis or a semicolon; continuation indented by 8. */
	@Test
	public void wrapsWithTheShippedOptions() throws Exception {
		LineWrapperOptions options;
		try (InputStream is = new FileInputStream(new File(BUNDLES, "org.jalnero.operation.linebreak/options/Options1.xml"))) {
			// Options come from the shipped Options1.xml rather than defaults, so the test pins
			// the behaviour of that file.
			options = new LineWrapperOptionsReader().read(is);
		}
		TreeNodeRoot root = ((Parser) new JavaCodeFileArtifactType().getValidator())
				.getAst("class A {\n  String m(String p, String q) {\n    return String.format(p, q.length(), p.trim());\n  }\n}\n");
		// The return line is 50 characters; with a limit of 40 it breaks after "q.length()," and
		// the continuation is indented 4 + 8 = 12 spaces.
		new LineWrapper().wrapLines(root, options, 40);
		assertEquals("class A {\n"
				+ "  String m(String p, String q) {\n"
				+ "    return String.format(p, q.length(),\n"
				+ "            p.trim());\n"
				+ "  }\n"
				+ "}", new PlainTextExporter().export(root, true));
	}

	/** Adjacent siblings are bound with the default strength 100. */
	@Test
	public void bindsSiblingsWithTheDefaultStrength() {
		TreeNodeRoot root = ((Parser) new JavaCodeFileArtifactType().getValidator()).getAst("class A {}\n");
		SharedLineWrapperFunctionality shared = new SharedLineWrapperFunctionality();
		// Default options are enough to bind adjacent tokens.
		shared.process(root, new LineWrapperOptions());
		List<TokenNode> tokens = root.serialize();
		// The first two serialized tokens are "class" and "A", adjacent siblings, so their binding
		// has the default strength.
		assertEquals(100, shared.getTbc().getBindingStrength(new TokenBindingKey(tokens.get(0), tokens.get(1))));
	}
}
