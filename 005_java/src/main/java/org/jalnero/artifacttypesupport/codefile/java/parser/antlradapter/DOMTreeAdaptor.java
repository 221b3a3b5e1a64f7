/*
 * Builds a W3C DOM element tree while an ANTLR parser runs, through the tree-construction
 * callbacks create, nil, addChild, becomeRoot, rulePostProcessing and setTokenBoundaries. All
 * elements come from one Document made in the constructor. The Mapping supplies element names for
 * tokens and turns line and column pairs into character offsets. Nil placeholders are NIL elements
 * marked isnil="true": adding one moves its children into the parent, and becoming root through
 * one promotes its single child. Token elements get their text plus startline, startcol, endline,
 * endcol, offset and length attributes.
 */
package org.jalnero.artifacttypesupport.codefile.java.parser.antlradapter;

import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.antlr.runtime.Token;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DOMTreeAdaptor  {

	
	/**
	 * Owner document of every element this adaptor creates; DOM only appends nodes that belong to
	 * the same document, so all callbacks must share this one.
	 */
	private Document doc;
	private Mapping mapping;
	
	public DOMTreeAdaptor(Mapping m) {
		this.doc = makeDocument();
		this.mapping = m;
	}
	
	/**
	 * Returns an empty Document, or null after printing the stack trace when no DocumentBuilder
	 * can be made.
	 */
	private Document makeDocument() {
		Document doc = null;
		try {
			 DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		     DocumentBuilder docBuilder = 
		          docBuilderFactory.newDocumentBuilder();

		      doc = docBuilder.newDocument();
		      
		} catch (Exception e) {
			e.printStackTrace();
		}

		return doc;
		
	}
	
	private void setTokenAttributes(Element e, Token start, Token end) {
		// Only an element for a single token with no children becomes a leaf holding the token
		// text and token="true"; rule spans and parent elements keep just their positions.
		if (start == end && e.getChildNodes().getLength() == 0) {
			e.setTextContent(end.getText());
			e.setAttribute("token", "true");
		}
		
		int startline = start.getLine();
		int startcol =  start.getCharPositionInLine() + 1;
		
		String sLastLine = end.getText();

		// the end position lies behind the last line of a possibly multi-line token
		StringTokenizer st = new StringTokenizer(sLastLine, "\n");
		// Starts one line early because each tokenizer piece adds one; a run of newlines yields no
		// empty piece, so it does not advance the line.
		int endLine = end.getLine() - 1;

		while (st.hasMoreElements()) {
			sLastLine = (String) st.nextToken();
			endLine++;
		}
		int endcol = 0;
		// For a one-line token the end column is measured from the token's start column; when the
		// token spans lines it counts from the start of its last line.
		if (endLine == end.getLine()) {
			endcol = end.getCharPositionInLine() + 1 + sLastLine.length();
		} else {
			endcol = sLastLine.length() + 1;
		}

		// convertPosition takes a zero-based line and column, hence the minus one; length is the
		// converted end position minus the converted start position.
		int offset  = mapping.convertPosition(startline - 1, startcol - 1);
		int length = mapping.convertPosition(endLine - 1, endcol - 1) -offset;
		
		//then add the location information as attributes
		e.setAttribute("startline", Integer.toString(startline));
		e.setAttribute("startcol", Integer.toString(startcol));
		e.setAttribute("endline", String.valueOf(endLine));
		e.setAttribute("endcol", String.valueOf(endcol));
		
		e.setAttribute("offset", String.valueOf(offset));
		e.setAttribute("length", String.valueOf(length));
	}

	public void addChild(Object t, Object child) {
		Element eParent = (Element) t;
		Element eChild = (Element) child;
		
		if (eParent != null && eChild != null) {
			doAddChild(eParent, eChild);
		}

	}

	/**
	 * Renders a subtree as text. Example: an element ID holding the text "x" gives ID ( "x" ) with
	 * a trailing space. Element children recurse, and other nodes are quoted with their text.
	 */
	private String getTreeString(Element e) {
		StringBuilder sb = new StringBuilder();
		sb.append(e.getNodeName());
		
		NodeList nl = e.getChildNodes();
		if (nl.getLength() > 0) {
			sb.append(" ( ");
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					sb.append(getTreeString((Element) nl.item(i))); 					
				} else {
					sb.append("\"").append(n.getTextContent()).append("\"");
				}
			}
			sb.append( " ) ");
		}
		
		return sb.toString();
	}

	/**
	 * Hangs oldRoot under newRoot and returns the new root; a null oldRoot means nothing is built
	 * yet, so newRoot comes back unchanged.
	 */
	public Object becomeRoot(Object newRoot, Object oldRoot) {
		if (oldRoot == null) {
			return newRoot;
		}
		
		Element eOldRoot = (Element)oldRoot;
		Element eNewRoot = (Element)newRoot;
		
		// A nil new root may wrap at most one real node, which becomes the root instead.
		if (isNil(eNewRoot)) {
			if (eNewRoot.getChildNodes().getLength() > 1) {
				throw new RuntimeException("more than one node as root");
			}

			eNewRoot = (Element)eNewRoot.getChildNodes().item(0);
		}
		

		
		doAddChild(eNewRoot, eOldRoot);
		
		return eNewRoot;
	}

	/**
	 * appendChild moves a node out of its current parent, so the nil element's live child list
	 * shrinks on each pass, and taking item 0 repeatedly moves every child across in order.
	 */
	private void doAddChild(Element eParent, Element eChild) {
		if (isNil(eChild)) {
			//if is nil, only insert the children
			NodeList nl = eChild.getChildNodes();
			while (nl.getLength() > 0) {
				eParent.appendChild(nl.item(0));
			}
			return;
		}
		
		eParent.appendChild(eChild);
	}

	public Object becomeRoot(Token newRoot, Object oldRoot) {
		return null;
	}

	/**
	 * A null payload yields a nil placeholder. Otherwise the element name comes from the Mapping,
	 * and positions are set only when the token has text.
	 */
	public Object create(Token payload) {
		
		if (payload == null) {
			Element eNil = doc.createElement("NIL");
			eNil.setAttribute("isnil", "true");
			return eNil;
		}
		
		String elemName = mapping.getTokenName(payload);
		
		Element e = doc.createElement(elemName);
		if (payload.getText() != null) {
			setTokenAttributes(e, payload, payload);
		}
		return e;
	}
	
	public Object create(int tokenType, Token fromToken) {
		return null;
	}
	
	/**
	 * A node made from a type and text gets only a name, with no text or position attributes until
	 * setTokenBoundaries runs.
	 */
	public Object create(int tokenType, String text) {
		String elemName = mapping.getTokenName(text, tokenType);
		
		Element e = doc.createElement(elemName);
		return e;
	}

	public Object create(int tokenType, Token fromToken, String text) {
		return null;
	}

	public Object dupNode(Object treeNode) {
		return null;
	}

	public Object dupTree(Object tree) {
		return null;
	}

	public Object getChild(Object t, int i) {
		return null;
	}

	public int getChildCount(Object t) {
		return 0;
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
	 * getAttribute returns an empty string for a missing attribute, so any element not made by
	 * nil() counts as non-nil.
	 */
	public boolean isNil(Object tree) {
		Element e = (Element) tree;
		return e.getAttribute("isnil").equals("true");
	}

	public Object nil() {
		return create(null);
	}

	/**
	 * Unwraps a nil result that holds exactly one child; a nil with zero or several children is
	 * returned as is.
	 */
	public Object rulePostProcessing(Object root) {
		Element e = (Element) root;
		if (e != null && isNil(e) && e.getChildNodes().getLength() == 1) {
			e =  (Element) e.getChildNodes().item(0);
		}
		return e;
	}

	public void setText(Object t, String text) {

	}

	/**
	 * Receives a rule's first and last token and records the span on the tree; a null tree is
	 * skipped.
	 */
	public void setTokenBoundaries(Object t, Token startToken,
			Token stopToken) {
		if (t == null) {
			return;
		}
		Element eTree = (Element)t;

		setTokenAttributes(eTree, startToken, stopToken);
	}

	

	

	public void setType(Object t, int type) {

	}

}
