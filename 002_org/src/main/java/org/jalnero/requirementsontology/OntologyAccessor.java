package org.jalnero.requirementsontology;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.io.StreamInputSource;
import org.semanticweb.owl.model.OWLAnnotation;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLCommentAnnotation;
import org.semanticweb.owl.model.OWLConstant;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDataPropertyExpression;
import org.semanticweb.owl.model.OWLDataRange;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.manchester.cs.owl.OWLClassImpl;
import uk.ac.manchester.cs.owl.OWLCommentAnnotationImpl;
import uk.ac.manchester.cs.owl.OWLDataSomeRestrictionImpl;
import uk.ac.manchester.cs.owl.OWLObjectSomeRestrictionImpl;

/**
 * Wrapper around the OWL API
 *
 */
public class OntologyAccessor {

    private OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
    private OWLDataFactory factory = manager.getOWLDataFactory();
    private OWLOntology ontology;
    private File file;
    private String ontologyUriString;

    /**
     * Loads an OWL ontology from a file
     * @param fileName, name of file to load ontology from
     */
    public OntologyAccessor(String fileName) {
        loadOntologyFromFile(fileName);
    }

    /**
     * Sets the internal ontology to the specified ontology (created before 
     * instantiation of OntologyAccessor)
     * @param ontology, the ontology to load
     */
    public OntologyAccessor(OWLOntology ontology) {
        loadOntology(ontology);
    }

    /**
     * Loads an OWL ontology from an input stream
     * @param inputStream, input stream to load ontology from
     */
    public OntologyAccessor(InputStream inputStream) {
        loadOntologyFromStream(inputStream);
    }

    // Loads an OWL ontology from a file
    private void loadOntologyFromFile(String fileName) {

        try {
            this.file = new File(fileName);
            this.ontology = manager.loadOntologyFromPhysicalURI(file.toURI());
            ontologyUriString = this.ontology.getURI().toString();
        } catch (OWLOntologyCreationException e) {
            throw new IllegalArgumentException("failed to load ontology from file " + file.toURI() + "\n" + e.getMessage(), e);
        }
    }

    // Sets the internal ontology to the specified ontology (created before 
    // instantiation of OntologyAccessor)
    private void loadOntology(OWLOntology ontology) {

        this.ontology = ontology;
        ontologyUriString = this.ontology.getURI().toString();
    }

    // Loads an OWL ontology from an input stream
    private void loadOntologyFromStream(InputStream inputStream) {
        try {
            StreamInputSource source = new StreamInputSource(inputStream);
            this.ontology = manager.loadOntology(source);
            ontologyUriString = this.ontology.getURI().toString();
        } catch (OWLOntologyCreationException e) {
            throw new IllegalArgumentException("failed to load ontology from input stream\n" + e.getMessage(), e);
        }
    }

    /**
     * @return, the file path name of the ontology file
     */
    public String getFilePath() {
        return file.getAbsolutePath();
    }

    /**
     * @return, the file name of the ontology file
     */
    public String getFileName() {
        return file.getPath();
    }

    /**
     * @return, the internal ontology of the OntologyAcessor
     */
    public OWLOntology getOwlOntology() {
        return ontology;
    }

    /**
     * @param simpleClassOrPropertyOrIndividualName, the (simple) name of a class/property
     * or individual in the ontology
     * @return, the URI for the class/property or individual 
     */
    public URI getUri(String simpleClassOrPropertyOrIndividualName) {
        URI uri = URI.create(ontologyUriString + "#" + simpleClassOrPropertyOrIndividualName);
        return uri;
    }

    /**
     * @param simpleClassOrPropertyOrIndividualName, the (simple) name of a class/property 
     * or individual in the ontology
     * @return, the URI-string for the class/property or individual
     */
    public String getUriString(String simpleClassOrPropertyOrIndividualName) {
        URI uri = getUri(simpleClassOrPropertyOrIndividualName);
        return uri.toString();
    }

    /**
     * @param uriString, remove namespace from uriString to retrieve
     * simple name
     * @return, a (simple) name from a uriString, specified as string.
     */
    public String getSimpleName(String uriString) {
        int positionOfChar = uriString.indexOf('#');
        String simpleName = uriString.substring(positionOfChar + 1);
        return simpleName;
    }

    /**
     * @param simpleClassName, the (simple) name of a class
     * @return, the OWLClass instance of the given class 
     */
    public OWLClass getOwlClass(String simpleClassName) {
        URI classUri = getUri(simpleClassName);
        OWLClass owlClass = factory.getOWLClass(classUri);
        return owlClass;
    }

    /**
     * @param simpleIndividualName, the (simple) name of an individual
     * @return, the OWLIndividual instance of the given individual 
     */
    public OWLIndividual getOwlIndividual(String simpleIndividualName) {
        URI individualUri = getUri(simpleIndividualName);
        OWLIndividual individual = factory.getOWLIndividual(individualUri);
        return individual;
    }

    /**
     * @param simpleObjectPropertyName, the (simple) name of an object property
     * @return, the OWLObjectProperty instance of the given object property 
     */
    public OWLObjectProperty getOwlObjectProperty(String simpleObjectPropertyName) {
        URI objectPropertyUri = getUri(simpleObjectPropertyName);
        OWLObjectProperty objectProperty = factory.getOWLObjectProperty(objectPropertyUri);
        return objectProperty;
    }

    /**
     * @param simpleDataPropertyName, the (simple) name of a data property
     * @return, the OWLDataProperty instance of the given data property 
     */
    public OWLDataProperty getOwlDataProperty(String simpleDataPropertyName) {
        URI dataPropertyUri = getUri(simpleDataPropertyName);
        OWLDataProperty dataProperty = factory.getOWLDataProperty(dataPropertyUri);
        return dataProperty;
    }

    /**
     * returns all individuals belonging to a class (not including its
     * subclasses)
     * @param simpleClassName, the (simple) name of a class
     * @return, a set of instances of the class "simpleClassName"
     *
     */
    public Set<OWLIndividual> getOwlIndividuals(String simpleClassName) {
        OWLClass owlClass = getOwlClass(simpleClassName);
        Set<OWLIndividual> individualSet = owlClass.getIndividuals(ontology);
        return individualSet;
    }

    /**
     * @param simpleIndividualName, the (simple) name of an individual
     * @return, returns object properties for an individual:
     * object properties linking it to other individual(s)
     *
     */
    public Map<OWLObjectPropertyExpression, Set<OWLIndividual>> getOwlObjectProperties(String simpleIndividualName) {
        OWLIndividual individual = getOwlIndividual(simpleIndividualName);
        Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = individual.getObjectPropertyValues(ontology);
        return objectPropertyMap;
    }

    /**
     * @param simpleIndividualName, the (simple) name of an individual
     * @return, returns
     * data properties for an individual:
     * data properties linking it to a constant
     *
     */
    public Map<OWLDataPropertyExpression, Set<OWLConstant>> getOwlDataProperties(String simpleIndividualName) {
        OWLIndividual individual = getOwlIndividual(simpleIndividualName);
        Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = individual.getDataPropertyValues(ontology);
        return dataPropertyMap;
    }

    /**
     * @param simpleIndividualName, the (simple) name of an individual
     * @return, the types (class descriptions) of the individual in the ontology
     */
    public Set<OWLDescription> getOwlTypes(String simpleIndividualName) {
        OWLIndividual individual = getOwlIndividual(simpleIndividualName);
        Set<OWLDescription> typeSet = individual.getTypes(ontology);
        return typeSet;

    }

    /**
     * @param simpleIndividualName, the (simple) name of an individual
     * @param simpleClassName, the (simple) name of a class
     * @return, true if an individual is of a given type (isOwlType)
     */
    public boolean isOwlType(String simpleIndividualName, String simpleClassName) {
        Set<OWLDescription> typeSet = this.getOwlTypes(simpleIndividualName);
        boolean isType = false;

        for (OWLDescription type : typeSet) {
            if (type.toString().equals(simpleClassName)) {
                isType = true;
            }
        }
        return isType;
    }

    /**
     * @param simpleObjectPropertyName, the (simple) name of an OWL object property
     * @return true if an object property is symmetric between class instances (isSymmetric)
     */
    public boolean isSymmetricObjectProperty(String simpleObjectPropertyName) {

        boolean isSymmetric = false;
        Set<OWLObjectProperty> objectPropertySet = ontology.getReferencedObjectProperties();

        for (OWLObjectProperty objectProperty : objectPropertySet) {

            if (objectProperty.toString().equals(simpleObjectPropertyName)) {
                isSymmetric = objectProperty.isSymmetric(ontology);
            }
        }
        return isSymmetric;
    }

    /**
     * @param simpleClassName, the (simple) name of a class
     * @return, all (direct and indirect) subclasses of a class.
     */
    public Set<OWLDescription> getAllOwlSubclasses(String simpleClassName) {

        Set<OWLDescription> subclassSet = this.getOwlSubclasses(simpleClassName);

        if (!subclassSet.isEmpty()) {

            TreeSet<OWLDescription> tempSubclassNameSet = new TreeSet<OWLDescription>();

            for (OWLDescription classDescription : subclassSet) {
                tempSubclassNameSet.add(classDescription);
            }


            for (OWLDescription classDescription : tempSubclassNameSet) {

                subclassSet.addAll(this.getAllOwlSubclasses((classDescription).toString()));
            }
            return subclassSet;
        }
        return subclassSet;
    }

    /**
     * @param simpleClassName, the (simple) name of a class
     * @return, all direct subclasses of a class
     */
    public Set<OWLDescription> getOwlSubclasses(String simpleClassName) {

        OWLClass owlClass = this.getOwlClass(simpleClassName);
        Set<OWLDescription> subclassSet = owlClass.getSubClasses(ontology);

        return subclassSet;
    }

    /**
     * @param simpleClassName, the (simple) name of a class
     * @return, all superclasses of a class presented in a set of OWLdescriptions;
     * only named superclasses are followed further up the hierarchy
     */
    public Set<OWLDescription> getAllOwlSuperclasses(String simpleClassName) {

        Set<OWLDescription> superclassSet = this.getOwlSuperclasses(simpleClassName);

        if (!superclassSet.isEmpty()) {

            TreeSet<OWLDescription> tempSuperclassNameSet = new TreeSet<OWLDescription>();

            for (OWLDescription classDescription : superclassSet) {
                tempSuperclassNameSet.add(classDescription);
            }

            for (OWLDescription classDescription : tempSuperclassNameSet) {
                if (classDescription instanceof OWLClassImpl) {
                    superclassSet.addAll(this.getAllOwlSuperclasses((classDescription).toString()));
                }
            }
            return superclassSet;
        }
        return superclassSet;
    }

    /**
     * @param simpleClassName, the (simple) name of a class
     * @return, all direct superclasses of a class
     */
    public Set<OWLDescription> getOwlSuperclasses(String simpleClassName) {

        OWLClass owlClass = this.getOwlClass(simpleClassName);
        Set<OWLDescription> superclassSet = owlClass.getSuperClasses(ontology);
        return superclassSet;
    }

    /**
     *
     * @param simpleClassName
     * @return, set of Object/DataSome Restrictions as OWLDescriptions of the input class
     */
    public Set<OWLDescription> getOwlSomeRestrictions(String simpleClassName) {

        Set<OWLDescription> someRestrictionSet = this.getAllOwlSuperclasses(simpleClassName);

        if (!someRestrictionSet.isEmpty()) {
            TreeSet<OWLDescription> tempObjectSomeRestrictionSet = new TreeSet<OWLDescription>();
            for (OWLDescription classDescription : someRestrictionSet) {
                tempObjectSomeRestrictionSet.add(classDescription);
            }

            for (OWLDescription classDescription : tempObjectSomeRestrictionSet) {

                if (classDescription instanceof OWLObjectSomeRestrictionImpl 
                        || classDescription instanceof OWLDataSomeRestrictionImpl) {
                    continue;
                } else {
                    someRestrictionSet.remove(classDescription);
                }
            }
            return someRestrictionSet;
        }
        return someRestrictionSet;
    }

    /**
     * Collects the Some Restrictions of all subclasses of a class
     * @param simpleClassName, the (simple) name of a class
     * @return, set of OWLDescriptions (presumed OWLObject/Data Some Restrictions) of
     * subclasses of the input class
     *
     */
    public Set<OWLDescription> getAllOwlSomeRestrictions(String simpleClassName) {

        Set<OWLDescription> subclassNameSet = this.getAllOwlSubclasses(simpleClassName);
        Set<OWLDescription> someRestrictionSet = new TreeSet<OWLDescription>();

        if (!subclassNameSet.isEmpty()) {

            for (OWLDescription classDescription : subclassNameSet) {
                someRestrictionSet.addAll(this.getOwlSomeRestrictions(classDescription.toString()));
            }
            return someRestrictionSet;
        }

        // no subclasses: use the restrictions of the class itself
        someRestrictionSet = this.getOwlSomeRestrictions(simpleClassName);
        return someRestrictionSet;
    }

    /**
     * Returns the individuals of a class and of all its subclasses
     *
     */
    public Set<OWLIndividual> getAllOwlIndividuals(String simpleClassName) {
        Set<OWLDescription> classNameSet = getAllOwlSubclasses(simpleClassName);
        classNameSet.add(getOwlClass(simpleClassName));
        Set<OWLIndividual> individualSet = new TreeSet<OWLIndividual>();
        for (OWLDescription className : classNameSet) {
            individualSet.addAll(this.getOwlIndividuals(className.toString()));
        }
        return individualSet;
    }

    /**
     * @param simpleObjectPropertyName, the (simple) name of an object property
     * @return set of OWLDescriptions as domain of an object property
     */
    public Set<OWLDescription> getOwlObjectPropertyDomains(String simpleObjectPropertyName) {

        OWLObjectProperty objectProperty = this.getOwlObjectProperty(simpleObjectPropertyName);
        Set<OWLDescription> domainClassSet = objectProperty.getDomains(ontology);
        return domainClassSet;
    }

    // first domain of an object property, or null if it has none
    public OWLDescription getOwlObjectPropertyDomain(String simpleObjectPropertyName) {

        OWLObjectProperty objectProperty = this.getOwlObjectProperty(simpleObjectPropertyName);
        Set<OWLDescription> domainClassSet = objectProperty.getDomains(ontology);

        if (domainClassSet.toArray().length > 0) {
            return (OWLDescription) domainClassSet.toArray()[0];
        }

        return null;
    }

    /**
     * @param simpleObjectPropertyName, the (simple) name of an object property
     * @return set of OWLDescriptions as range (ranges) of an object property
     */
    public Set<OWLDescription> getOwlObjectPropertyRanges(String simpleObjectPropertyName) {

        OWLObjectProperty objectProperty = this.getOwlObjectProperty(simpleObjectPropertyName);
        Set<OWLDescription> rangeClassSet = objectProperty.getRanges(ontology);
        return rangeClassSet;
    }

    // first range of an object property, or null if it has none
    public OWLDescription getOwlObjectPropertyRange(String simpleObjectPropertyName) {

        OWLObjectProperty objectProperty = this.getOwlObjectProperty(simpleObjectPropertyName);
        Set<OWLDescription> rangeClassSet = objectProperty.getRanges(ontology);

        if (rangeClassSet.toArray().length > 0) {
            return (OWLDescription) rangeClassSet.toArray()[0];
        }

        return null;
    }

    /**
     * @param simpleDataPropertyName, the (simple) name of a data property
     * @return set of OWLDescriptions as domain of a data property
     */
    public Set<OWLDescription> getOwlDataPropertyDomains(String simpleDataPropertyName) {

        OWLDataProperty dataProperty = this.getOwlDataProperty(simpleDataPropertyName);
        Set<OWLDescription> domainClassSet = dataProperty.getDomains(ontology);
        return domainClassSet;
    }

    // first domain of a data property, or null if it has none
    public OWLDescription getOwlDataPropertyDomain(String simpleDataPropertyName) {

        OWLDataProperty dataProperty = this.getOwlDataProperty(simpleDataPropertyName);
        Set<OWLDescription> domainClassSet = dataProperty.getDomains(ontology);

        if (domainClassSet.toArray().length > 0) {
            return (OWLDescription) domainClassSet.toArray()[0];
        }

        return null;
    }

    /**
     * @param simpleDataPropertyName, the (simple) name of a data property
     * @return set of OWLDataRanges as range(s) of a data property
     */
    public Set<OWLDataRange> getOwlDataPropertyRanges(String simpleDataPropertyName) {

        OWLDataProperty dataProperty = this.getOwlDataProperty(simpleDataPropertyName);
        Set<OWLDataRange> rangeDataTypeSet = dataProperty.getRanges(ontology);
        return rangeDataTypeSet;
    }

    // first range of a data property, or null if it has none
    public OWLDataRange getOwlDataPropertyRange(String simpleDataPropertyName) {

        OWLDataProperty dataProperty = this.getOwlDataProperty(simpleDataPropertyName);
        Set<OWLDataRange> rangeDataTypeSet = dataProperty.getRanges(ontology);

        if (rangeDataTypeSet.toArray().length > 0) {
            return (OWLDataRange) rangeDataTypeSet.toArray()[0];
        }

        return null;
    }

    /**
     * @return, set of OWLObjectPropertys of the instatiated ontology
     */
    public Set<OWLObjectProperty> getOwlObjectProperties() {
        return ontology.getReferencedObjectProperties();
    }

    /**
     * @return, set of OWLDataPropertys of the instatiated ontology
     */
    public Set<OWLDataProperty> getOwlDataProperties() {
        return ontology.getReferencedDataProperties();
    }

    /**
     * @return, set of OWLClass instances of the instatiated ontology
     */
    public Set<OWLClass> getOwlClasses() {

        Set<OWLClass> wantedClasses = new TreeSet<OWLClass>();
        Set<OWLClass> referencedClassesSet = ontology.getReferencedClasses();

        for (OWLClass referencedClass : referencedClassesSet) {
            if (!referencedClass.isOWLThing()) {
                wantedClasses.add(referencedClass);
            }
        }

        return wantedClasses;
    }

    /**
     * @return, set of OWLClass instances that have neither a named superclass
     * nor equivalent classes
     */
    public Set<OWLClass> getOwlRootClasses() {

        Set<OWLClass> referencedClassSet = this.getOwlClasses();
        Set<OWLClass> wantedClassSet = new TreeSet<OWLClass>();

        for (OWLClass referencedClass : referencedClassSet) {

            if (!this.hasOwlSuperclass(referencedClass)) {
                if (referencedClass.getEquivalentClasses(ontology).isEmpty()) {
                    wantedClassSet.add(referencedClass);
                }
            }
        }
        return wantedClassSet;
    }

    /**
     * Returns the comment annotations of an individual
     * @param simpleIndividualName, the (simple) name of an individual
     * @return, set of OWLCommentAnnotations
     */
    public Set<OWLCommentAnnotation> getOwlCommentAnnotations(String simpleIndividualName) {
        OWLIndividual individual = getOwlIndividual(simpleIndividualName);
        Set<OWLAnnotation> annotationSet = individual.getAnnotations(ontology);
        Set<OWLCommentAnnotation> commentAnnotations = new TreeSet<OWLCommentAnnotation>();
        for (OWLAnnotation annotation : annotationSet) {
            if (annotation instanceof OWLCommentAnnotationImpl) {
                commentAnnotations.add((OWLCommentAnnotation) annotation);
            }
        }
        return commentAnnotations;
    }

    // true if the class has a named (non-anonymous) direct superclass
    private boolean hasOwlSuperclass(OWLClass owlClass) {
        Set<OWLDescription> descriptionSet = owlClass.getSuperClasses(ontology);
        for (OWLDescription description : descriptionSet) {
            if (description instanceof OWLClassImpl) {
                return true;
            }
        }
        return false;
    }
}
