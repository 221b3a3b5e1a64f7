/*
 * Keeps the model objects to be shown expanded as EMF URI fragments, and writes them to and reads
 * them from XML as a "uris" element holding one "uri" child per fragment. The setters turn objects
 * into fragments through each object's resource. getEObjects resolves the fragments back, in list
 * order, against whatever resource the caller passes.
 */
package org.jalnero.operation.ecoreinstance2image;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.operation.AbstractOperationConfiguration;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EcoreInstance2ImageConfiguration extends AbstractOperationConfiguration {

	public static String ID = "org.jalnero.operation.ecoreinstance2image";

	@Override
	public String getId() {
		return ID;
	}
	/**
	 * Fragments are stored instead of objects, so the configuration can be saved and later matched
	 * against a freshly loaded resource. Every setter and loader clears this list first, so each
	 * one replaces the content rather than appending.
	 */
	private List<String> uris = new LinkedList<String>();

	public void setEObjects(List<EObject> eObjects) {
		uris.clear();
		for (EObject eo : eObjects) {
			// Each object must already belong to a resource, or eResource() is null and this call
			// throws.
			String uri = eo.eResource().getURIFragment(eo);
			uris.add(uri);
		}
	}
	
	public void setEObject(EObject eObject) {
		uris.clear();
		uris.add(eObject.eResource().getURIFragment(eObject));
	}
	
	public List<EObject> getEObjects(Resource resource) {
		List<EObject> eObjects = new LinkedList<EObject>();
		for (String uri : uris) {
			EObject eo = resource.getEObject(uri);
			eObjects.add(eo);
		}
		return eObjects;
	}

	public List<String> getUris() {
		// Returns the live list itself, so changes made by a caller alter this configuration.
		return uris;
	}

	@Override
	protected String getLocalSchemaFileLocation() {
		return "resources/schema.xsd";
	}

	@Override
	public void loadFromXml(Element element) {
		// An element that fails validation leaves the current fragments untouched.
		if (!isValid(element)) {
			return;
		}
		loadUris(element);
	}

	private void loadUris(Element element) {
		uris.clear();
		// Only the first "uris" element is read; every "uri" element below it is collected, in
		// document order.
		Element eUris = (Element) element.getElementsByTagName("uris").item(0);
		NodeList nl = eUris.getElementsByTagName("uri");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			loadSingleUriElement(e);
		}
	}

	private void loadSingleUriElement(Element e) {
		String uri = e.getTextContent();
		uris.add(uri);
	}

	@Override
	public void addToXml(Element root) {
		addUrisToXml(root);
	}

	/**
	 * Each call appends a new "uris" element, so calling it twice on one root leaves a second one
	 * that loadUris ignores.
	 */
	private void addUrisToXml(Element root) {
		Document doc = root.getOwnerDocument();
		Element eUris = doc.createElement("uris");
		for (String uri : uris) {
			Element e = createUriElement(uri, doc);
			eUris.appendChild(e);
		}
		root.appendChild(eUris);
	}

	private Element createUriElement(String uri, Document doc) {
		Element e = doc.createElement("uri");
		e.setTextContent(uri);
		return e;
	}
}
