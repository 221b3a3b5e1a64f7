/*
 * Static wrappers around the JAXP DOM, transform and XPath APIs, each turning checked exceptions
 * into unchecked ones. Documents come from a default-configured builder, are written with
 * indentation, and are queried for node sets.
 */
package org.jalnero.util;

import java.io.File;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
	public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
		// A new factory with default settings is made on every call.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}

	public static Document makeDocument() {
		try {
			return getDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Document loadXmlFromFile(File file) {
		try {
			// Any parse or file error surfaces as IllegalArgumentException.
			return getDocumentBuilder().parse(file);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static void outputPrettyXml(Document doc, OutputStream os) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// INDENT alone does not fix the width; this property asks transformers that honour it
			// for two spaces per level.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(new DOMSource(doc), new StreamResult(os));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static NodeList evaluateXpath(Node context, String xpath) {
		try {
			// The result is requested as NODESET, which makes the NodeList cast valid; a bad
			// expression becomes IllegalArgumentException.
			return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, context, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
