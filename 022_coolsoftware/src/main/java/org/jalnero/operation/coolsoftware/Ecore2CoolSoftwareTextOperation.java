/*
 * Turns an Ecore model into a text document that describes one class. executeOperation unwraps the
 * incoming Ecore representation and the configuration, searches every EClass in the model's
 * resource set for one whose package path and name match the configured dotted name, and fills a
 * new document through three builders before wrapping it as a document representation. Another
 * representation type, another configuration class, or a name that matches no class ends in an
 * exception.
 */
package org.jalnero.operation.coolsoftware;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.coolsoftware.textcompute.AssociationsBuilder;
import org.jalnero.operation.coolsoftware.textcompute.AttributesBuilder;
import org.jalnero.operation.coolsoftware.textcompute.MainCharacteristicsBuilder;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreRepresentation;
import org.jalnero.representation.styleddocument.DocumentContentContainerRepresentation;
import org.jalnero.representation.styleddocument.data.DocumentContentContainer;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class Ecore2CoolSoftwareTextOperation implements Operation {
	
	public static String ID = "org.jalnero.operation.ecore2coolsoftwaretext";

	@Override
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type, OperationConfiguration config) {
		EObject modelRoot = checkAndUnwrap(representation);
		Ecore2CoolSoftwareTextConfiguration csConfig = checkAndUnwrap(config);
		String qualifiedClassName = csConfig.getClassName();
		// The search covers the whole resource set, so classes in resources loaded beside the
		// model root can be chosen too.
		EClass eClassToDocument = getEClass(modelRoot, qualifiedClassName);
		if (eClassToDocument == null)
			throw new DeftInvalidOperationConfigurationException();
		DocumentContentContainer doc = createDocument(eClassToDocument);
		DocumentContentContainerRepresentation rep = new DocumentContentContainerRepresentation(doc);
		return rep;
	}

	/**
	 * The three builders write into the same container in this fixed order: main characteristics,
	 * attributes, references.
	 */
	private DocumentContentContainer createDocument(EClass eClass) {
	    DocumentContentContainer doc = new DocumentContentContainer();
	    MainCharacteristicsBuilder mcb = new MainCharacteristicsBuilder();
	    mcb.addMainCharacteristics(eClass, doc);
	    AttributesBuilder ab = new AttributesBuilder();
	    ab.addAttributes(eClass, doc);
	    AssociationsBuilder asb = new AssociationsBuilder();
	    asb.addReferences(eClass, doc);
	    return doc;
    }

	/**
	 * Walks all contents of the resource set in tree order and returns the first EClass whose path
	 * matches; it returns null when none does, which executeOperation turns into an exception.
	 */
	private EClass getEClass(EObject modelRoot, String qualifiedClassName) {
	    ResourceSet rs = modelRoot.eResource().getResourceSet();
	    for(Iterator<?> i = rs.getAllContents(); i.hasNext(); ) {
	        Object o = i.next();
	        if(o instanceof EClass) {
	            EClass eClass = (EClass) o;
	            if(representsClass(qualifiedClassName, eClass))
	            	return eClass;
	        }
	    }
	    return null;
    }

	/**
	 * Compares segment lists, not strings: "shop.orders.Order" splits into [shop, orders, Order],
	 * which equals the path of class Order in package orders nested in package shop, while an
	 * Order class under another package does not match.
	 */
	private boolean representsClass(String qualifiedClassName, EClass eClass) {
	    String[] classNameElementsArray = qualifiedClassName.split("\\.");
	    List<String> classNameElements = Arrays.asList(classNameElementsArray);
	    List<String> eClassPathElements = getPathElements(eClass);
	    boolean equals = classNameElements.equals(eClassPathElements);
	    return equals;
    }

	/**
	 * Builds the path from the class outwards, prepending each enclosing package name, and stops
	 * once the container is null or is not a package.
	 */
	private List<String> getPathElements(EClass eClass) {
	    List<String> list = new LinkedList<String>();
	    list.add(eClass.getName());
	    EObject container = eClass.eContainer();
	    while(container instanceof EPackage) {
	        EPackage ePackage = (EPackage) container;
	        list.add(0, ePackage.getName());
	        container = ePackage.eContainer();
	    }
	    return list;
    }

	private EObject checkAndUnwrap(ArtifactRepresentation rep) {
        // Checks the type string before the cast, so any other representation is rejected as an
        // invalid chain instead of failing with a ClassCastException.
        if (rep.getType().equals("org.jalnero.representation.ecore")) {
            EcoreRepresentation er = (EcoreRepresentation) rep;
            return er.getModelRoot();
        } else
            throw new DeftInvalidOperationChainException();
    }
	
	private Ecore2CoolSoftwareTextConfiguration checkAndUnwrap(OperationConfiguration config) {
        // Overloads the representation check; this one rejects configurations of any other class.
        if (config instanceof Ecore2CoolSoftwareTextConfiguration) {
            Ecore2CoolSoftwareTextConfiguration e2cConfig = (Ecore2CoolSoftwareTextConfiguration) config;
            return e2cConfig;
        } else
            throw new DeftInvalidOperationConfigurationException();
    }


	@Override
	public OperationConfiguration createConfiguration() {
		return new Ecore2CoolSoftwareTextConfiguration();
	}


	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.ecore";
	}


	@Override
	public String getResultingRepresentationType() {
		return DocumentContentContainerRepresentation.TYPE;
	}

}
