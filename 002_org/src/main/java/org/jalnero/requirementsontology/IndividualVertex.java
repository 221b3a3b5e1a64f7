/*
 * Holds everything recorded for one individual: its name, two type strings, comment and attribute
 * sets, and four pairs of multimaps. In each pair, the first map sends a property name to one or
 * more types, and the second holds contents under a key that joins name and type with a hyphen.
 * Callers typically walk a pair in three steps: list the names, get the types for a name, then get
 * the individuals or values for that name and type. Each lookup builds a new sorted set from the
 * stored collection, or returns null when the key has no entry.
 */
package org.jalnero.requirementsontology;

import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections15.multimap.MultiHashMap;

public class IndividualVertex {

	// atributes of individual:
	private String simpleName = null;
	private String essentialType = null;
	private String mainType = null;
	private Set<String> comments = null;
	private Set<String> attributes = null;
	/**
	 * This map goes with formalAttributesWithContent: here a formal attribute name maps to its
	 * types, and the partner's keys are name and type joined by a hyphen.
	 */
	private MultiHashMap<String, String> formalAttributes = null;
	private MultiHashMap<String, String> formalAttributesWithContent = null;
	/**
	 * The same pairing of name-to-types and name-type-to-contents is repeated for additional
	 * object properties, additional data properties and incoming object properties; for incoming
	 * properties, the stored types are those of the source individuals.
	 */
	private MultiHashMap<String, String> additionalObjectProperties = null;
	private MultiHashMap<String, String> additionalObjectPropertiesWithContent = null;
	private MultiHashMap<String, String> additionalDataProperties = null;
	private MultiHashMap<String, String> additionalDataPropertiesWithContent = null;
	private MultiHashMap<String, String> incomingObjectProperties = null;
	private MultiHashMap<String, String> incomingObjectPropertiesWithContent = null;
	
	/**
	 * Every argument is stored by reference, with no copy and no null check. If a map passed here
	 * is null, its name and lookup methods throw NullPointerException, and later changes to a
	 * passed collection show through this vertex.
	 */
	public  IndividualVertex(String simpleIndividualName, String essentialType, String mainType, Set<String> comments, Set<String> attributes, MultiHashMap<String, String> formalAttributes, MultiHashMap<String, String> formalAttributesWithContent, MultiHashMap<String, String> additionalObjectProperties, MultiHashMap<String, String> additionalObjectPropertiesWithContent, MultiHashMap<String, String> additionalDataProperties, MultiHashMap<String, String> additionalDataPropertiesWithContent, MultiHashMap<String, String> incomingObjectProperties, MultiHashMap<String, String> incomingObjectPropertiesWithContent) {
		super();
		this.simpleName = simpleIndividualName;
		this.essentialType = essentialType;
		this.mainType = mainType;
		this.comments = comments;
		this.attributes = attributes;
		this.formalAttributes = formalAttributes;
		this.formalAttributesWithContent = formalAttributesWithContent;
		this.additionalObjectProperties = additionalObjectProperties;
		this.additionalObjectPropertiesWithContent = additionalObjectPropertiesWithContent;
		this.additionalDataProperties = additionalDataProperties;
		this.additionalDataPropertiesWithContent = additionalDataPropertiesWithContent;
		this.incomingObjectProperties = incomingObjectProperties;
		this.incomingObjectPropertiesWithContent = incomingObjectPropertiesWithContent;
	}

	public String getSimpleName() {
		return simpleName;
	}

	public String getEssentialType() {
		return essentialType;
	}
	
	public String getMainType() {
		return mainType;
	}

	public Set<String> getComments() {
		return comments;
	}

	public Set<String> getAttributes() {
		return attributes;
	}

	public Set<String> getFormalAttributeNames() {
		return formalAttributes.keySet();
	}
	
	/**
	 * Copies the values stored under the name into a new TreeSet, so the result is sorted and has
	 * no duplicates, and changing it does not touch the map. A name with no entry gives null
	 * rather than an empty set, so callers must check for null.
	 */
	public Set<String> getFormalAttributeTypes(String formalAttributeName) {
		Set<String> formalAttributeTypes = new TreeSet<String>();
		if (formalAttributes.get(formalAttributeName) != null) {
			for (String formalAttributeType : formalAttributes.get(formalAttributeName)) {
				formalAttributeTypes.add(formalAttributeType);
			}
			return formalAttributeTypes;
		} else {
			return null;
		}
	}

	/**
	 * The content key joins name and type with a hyphen: name hasPart and type Goal look up
	 * hasPart-Goal. The result is a sorted copy, or null when that combination was never stored.
	 */
	public Set<String> getFormalAttributeIndividuals(String formalAttributeName, String formalAttributeType) {
		Set<String> formalAttributeIndividuals = new TreeSet<String>();
		if (formalAttributesWithContent.get(formalAttributeName+"-"+formalAttributeType) != null) {
			for (String formalAttributeIndividual : formalAttributesWithContent.get(formalAttributeName+"-"+formalAttributeType)) {
				formalAttributeIndividuals.add(formalAttributeIndividual);
			}
			return formalAttributeIndividuals;
		} else {
			return null;
		}
	}

	public Set<String> getAdditionalObjectPropertyNames() {
		return additionalObjectProperties.keySet();
	}

	/**
	 * Unlike the formal-attribute lookup, this returns a single type: the stored types are sorted
	 * in a TreeSet and the first is taken. Stored types B and A therefore give A. It expects at
	 * least one type under a name that has an entry.
	 */
	public String getAdditionalObjectPropertyType(String additionalObjectPropertyName) {
		Set<String> additionalObjectPropertyTypes = new TreeSet<String>();
		if (additionalObjectProperties.get(additionalObjectPropertyName) != null) {
			for (String additionalObjectPropertyType : additionalObjectProperties.get(additionalObjectPropertyName)) {
				additionalObjectPropertyTypes.add(additionalObjectPropertyType);
			}
			return additionalObjectPropertyTypes.toArray()[0].toString();
		} else {
			return null;
		}
	}

	/**
	 * Uses the same hyphen-joined key scheme as getFormalAttributeIndividuals, applied to the
	 * additional object property content map.
	 */
	public Set<String> getAdditionalObjectPropertyIndividuals(String additionalObjectPropertyName,String additonalObjectPropertyType) {
		Set<String> additionalObjectPropertyIndividuals = new TreeSet<String>();
		if (additionalObjectPropertiesWithContent.get(additionalObjectPropertyName+"-"+additonalObjectPropertyType) != null) {
			for (String additionalObjectPropertyIndividual : additionalObjectPropertiesWithContent.get(additionalObjectPropertyName+"-"+additonalObjectPropertyType)) {
				additionalObjectPropertyIndividuals.add(additionalObjectPropertyIndividual);
			}
			return additionalObjectPropertyIndividuals;
		} else {
			return null;
		}
	}
	
	public Set<String> getAdditionalDataPropertyNames() {
		return additionalDataProperties.keySet();
	}

	/**
	 * Mirrors getAdditionalObjectPropertyType for data properties: it returns the alphabetically
	 * first stored type, or null.
	 */
	public String getAdditionalDataPropertyType(String additionalDataPropertyName) {
		Set<String> additionalDataPropertyTypes = new TreeSet<String>();
		if (additionalDataProperties.get(additionalDataPropertyName) != null) {
			for (String additionalDataPropertyType : additionalDataProperties.get(additionalDataPropertyName)) {
				additionalDataPropertyTypes.add(additionalDataPropertyType);
			}
			return additionalDataPropertyTypes.toArray()[0].toString();
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the sorted stored values for the name and type pair, or null if that pair has no
	 * entry.
	 */
	public Set<String> getAdditionalDataPropertyValues(String additionalDataPropertyName,String additonalDataPropertyType) {
		Set<String> additionalDataPropertyValues = new TreeSet<String>();
		if (additionalDataPropertiesWithContent.get(additionalDataPropertyName+"-"+additonalDataPropertyType) != null) {
			for (String additionalDataPropertyValue : additionalDataPropertiesWithContent.get(additionalDataPropertyName+"-"+additonalDataPropertyType)) {
				additionalDataPropertyValues.add(additionalDataPropertyValue);
			}
			return additionalDataPropertyValues;
		} else {
			return null;
		}
	}
	
	public Set<String> getIncomingObjectPropertyNames() {
		return incomingObjectProperties.keySet();
	}

	/**
	 * For a property pointing at this individual, gives the sorted types of the individuals it
	 * comes from, or null when the name is not stored.
	 */
	public Set<String> getIncomingObjectPropertySourceIndividualTypes(String incomingObjectPropertyName) {
		Set<String> incomingObjectPropertySourceIndividualTypes = new TreeSet<String>();
		if (incomingObjectProperties.get(incomingObjectPropertyName) != null) {
			for (String incomingObjectPropertySourceIndividualType : incomingObjectProperties.get(incomingObjectPropertyName)) {
				incomingObjectPropertySourceIndividualTypes.add(incomingObjectPropertySourceIndividualType);
			}
			return incomingObjectPropertySourceIndividualTypes;
		} else {
			return null;
		}
	}
	
	/**
	 * Looks up name-type in the incoming content map. The type argument must match one returned by
	 * getIncomingObjectPropertySourceIndividualTypes for any entries to be found.
	 */
	public Set<String> getIncomingObjectPropertySourceIndividuals(String incomingObjectPropertyName, String incomingObjectPropertyType) {
		Set<String> incomingObjectPropertySourceIndividuals = new TreeSet<String>();
		if (incomingObjectPropertiesWithContent.get(incomingObjectPropertyName+"-"+incomingObjectPropertyType) != null) {
			for (String incomingObjectPropertySourceIndividual : incomingObjectPropertiesWithContent.get(incomingObjectPropertyName+"-"+incomingObjectPropertyType)) {
				incomingObjectPropertySourceIndividuals.add(incomingObjectPropertySourceIndividual);
			}
			return incomingObjectPropertySourceIndividuals;
		} else {
			return null;
		}
	}
	
	/**
	 * These raw accessors return the stored multimaps themselves, not copies, so changes made
	 * through them alter this vertex.
	 */
	public MultiHashMap<String, String> getFormalAttributes() {
		return formalAttributes;
	}

	public MultiHashMap<String, String> getFormalAttributesWithContent() {
		return formalAttributesWithContent;
	}

	public MultiHashMap<String, String> getAdditionalObjectProperties() {
		return additionalObjectProperties;
	}

	public MultiHashMap<String, String> getAdditionalObjectPropertiesWithContent() {
		return additionalObjectPropertiesWithContent;
	}

	public MultiHashMap<String, String> getAdditionalDataProperties() {
		return additionalDataProperties;
	}
	
	public MultiHashMap<String, String> getAdditionalDataPropertiesWithContent() {
		return additionalDataPropertiesWithContent;
	}
	
	public MultiHashMap<String, String> getIncomingObjectProperties() {
		return incomingObjectProperties;
	}
	
	public MultiHashMap<String, String> getIncomingObjectPropertiesWithContent() {
	    return incomingObjectPropertiesWithContent;
	}
	
	/**
	 * The printed form is only the simple name, so two vertices with the same name print alike.
	 */
	@Override
	public String toString() {
		return getSimpleName();
	}
}
