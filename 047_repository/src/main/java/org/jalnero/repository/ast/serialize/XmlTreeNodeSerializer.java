/*
 * Converts a tree of TreeNode and TokenNode objects to and from XML through a DOM Document. read
 * parses a stream, then walks the elements depth-first. Elements marked token="true" become
 * TokenNodes built from their offset, line and col attributes and their text; all other elements
 * become plain TreeNodes. write walks the tree the same way in reverse, and a "name" attribute
 * carries AstNameInformation in both directions. Any failure while reading is logged and read
 * returns null instead of a partial tree.
 */
package org.jalnero.repository.ast.serialize;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.jalnero.repository.ast.Token;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.annotation.astname.AstNameInformation;
import org.jalnero.repository.ast.decoration.Templates;
import org.jalnero.util.XmlUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlTreeNodeSerializer implements ITreeNodeSerializer {
	private static final Logger logger = Logger.getLogger(XmlTreeNodeSerializer.class);
	/**
	 * The caller's stream is not closed here. Parse errors, I/O errors, parser setup errors and
	 * the IllegalArgumentException that convertElement throws for a bad token element all end in a
	 * logged warning and a null result.
	 */
	public TreeNodeRoot read(InputStream is) {
		try {
			DocumentBuilder parser = XmlUtil.getDocumentBuilder();
			InputStream iStream = is;
			// A wrapper is added only when the stream has no buffering yet, so a
			// BufferedInputStream is not wrapped a second time.
			if (!(is instanceof BufferedInputStream)) {
				iStream = new BufferedInputStream(is);
			}
			Document doc = parser.parse(iStream);
			TreeNodeRoot tree = convertToTreeNode(doc);
			return tree;
		} catch (SAXException e) {
			logger.warn("Could not read stream", e);
		} catch (IOException e) {
			logger.warn("Could not read stream", e);
		} catch (ParserConfigurationException e) {
			logger.warn("Could not instantiate XML parser", e);
		} catch (IllegalArgumentException e) {
			logger.warn("Could not read stream", e);
		}
		return null;

	}
	/**
	 * When os is not buffered, closing the wrapper pushes its buffered bytes into os and then also
	 * closes os. A BufferedOutputStream passed in by the caller is not closed here.
	 */
	public void write(TreeNodeRoot root, OutputStream os) {
		Document doc = convertToXml(root);
		OutputStream oStream = os;
		boolean isBuffered=os instanceof BufferedOutputStream;
		if (!isBuffered) {
			oStream = new BufferedOutputStream(os);
		}
		XmlUtil.outputPrettyXml(doc, oStream);
		if (!isBuffered) {
			try {
				oStream.close();
			} catch (IOException ioe) {
				logger.warn("Could not write stream", ioe);
			}
		}
	}
	/**
	 * The document element becomes the only child of a new TreeNodeRoot. This mirrors
	 * convertToXml, which writes only root.getFirstChild().
	 */
	public TreeNodeRoot convertToTreeNode(Document doc) {
		Element e = doc.getDocumentElement();
		TreeNode tn = convertToTreeNode(e);
		return new TreeNodeRoot(tn);
	}
	/**
	 * Children are added in document order. Text, comment and other non-element nodes are skipped
	 * here, so a token's text is read only through getTextContent in convertTokenNode.
	 */
	public TreeNode convertToTreeNode(Element e) {
		TreeNode tn = convertElement(e);
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n instanceof Element) {
				Element eChild = (Element) nl.item(i);
				TreeNode tnChild = convertToTreeNode(eChild);
				tn.addChild(tnChild);
			}
		}
		return tn;
	}
	/**
	 * DOM getAttribute returns "" for an absent attribute. So an element without token="true"
	 * becomes a plain TreeNode, and an element without a name gets no AstNameInformation.
	 */
	private TreeNode convertElement(Element e) {
		TreeNode tn = null;
		Object o;
		if (e.getAttribute("token").equals("true")) {
			o = convertTokenNode(e);
			if (o == null) {
				// Throwing here stops the whole conversion, so read returns null rather than a
				// tree with a missing node.
				throw new IllegalArgumentException("Token element " + e.getNodeName() + " lacks a valid offset, line or col");
			}
		} else {
			o = new TreeNode(e.getNodeName());

		}
		String name = e.getAttribute("name");
		if (!name.equals("")) {
			AstNameInformation ani = new AstNameInformation(name);
			((TreeNode) o).addInformation(ani);
		}
		return ((TreeNode) o);
	}
	/**
	 * An absent attribute reads as "", and Integer.valueOf then throws NumberFormatException,
	 * which the catch turns into a null result. For example, line="12" col="4" offset="230" yields
	 * Token(12, 4, 230, text); note the constructor's order is line, col, offset.
	 */
	private TokenNode convertTokenNode(Element e) {
		try {
			String attOffset = e.getAttribute("offset");
			String attLine = e.getAttribute("line");
			String attCol = e.getAttribute("col");
			String text = e.getTextContent();
			int offset = Integer.valueOf(attOffset);
			int line = Integer.valueOf(attLine);
			int col = Integer.valueOf(attCol);
			Token t = new Token(line, col, offset, text);
			TokenNode tn = new TokenNode(e.getNodeName(), t);
			return tn;
		} catch (Exception ex) {
			logger.warn("Could not convert Element e to TokenNode", ex);
		}
		return null;

	}
	/**
	 * The TreeNodeRoot itself gets no element. Its first child becomes the document element.
	 */
	public Document convertToXml(TreeNodeRoot root) {
		Document doc = XmlUtil.makeDocument();
		Element eRoot = doConvert(doc, root.getFirstChild());
		doc.appendChild(eRoot);
		return doc;
	}
	private Element doConvert(Document doc, TreeNode node) {
		Element eNode = makeElement(doc, node);


		for (TreeNode child : node.getChildren()) {

			Element eChild = doConvert(doc, child);
			eNode.appendChild(eChild);
		}
		return eNode;
	}
	/**
	 * createElement rejects names that are not valid XML names, and that failure is rethrown as
	 * IllegalArgumentException after logging.
	 */
	private Element makeElement(Document doc, TreeNode node) {
		Element e = null;
		try {
			e = doc.createElement(node.getName());
		} catch (Exception ex) {
			logger.warn("Could not make XML Element from TreeNode " + node, ex);
			throw new IllegalArgumentException("Could not make XML Element from TreeNode " + node, ex);
		}
		
		AstNameInformation info = (AstNameInformation) node
				.getInformation(Templates.ASTNAME);
		if (info != null) {
			e.setAttribute("name", info.getAstName());
		}
		if (node instanceof TokenNode) {
			e.setTextContent(((TokenNode) node).getToken().getText());
			e.setAttribute("token", "true");
			// These three attributes and the text content are exactly what convertTokenNode reads
			// back, so a written token can be read in again.
			setAttribute(e, "line", node.getStartLine());
			setAttribute(e, "col", node.getStartCol());
			setAttribute(e, "offset", node.getOffset());
		}
		return e;
	}
	private void setAttribute(Element e, String attName, int value) {
		e.setAttribute(attName, String.valueOf(value));
	}

}
