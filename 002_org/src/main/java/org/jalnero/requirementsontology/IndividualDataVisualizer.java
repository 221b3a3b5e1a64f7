/*
 * Builds a tabular summary of one named individual from the requirements ontology model, for
 * display as a Table. getIndividualDataSurvey looks the individual up and fills the table with
 * seven sections in a fixed order: name and types, comments, attributes, formal attributes,
 * additional outgoing object properties, additional datatype properties and incoming object
 * properties. Each section is written by its own private method. The sections are separated by
 * empty rows, with none after the last. Every row is either one cell built with 1, 3, a plain cell
 * followed by one built with 1, 2, or three plain cells. A section with nothing to list gets a
 * single "-" row after its header.
 */
package org.jalnero.requirementsontology;

import java.util.Set;

import org.jalnero.representation.table.data.Table;
import org.jalnero.representation.table.data.TableCell;
import org.jalnero.representation.table.data.TableRow;

public class IndividualDataVisualizer {

	/**
	 * Read-only here; each lookup goes through containsIndividual and getIndividual.
	 */
	private AbstractROModel roModel;

	public IndividualDataVisualizer(AbstractROModel roModel) {
		this.roModel = roModel;
	}

	/**
	 * Returns null instead of throwing when the model has no individual with this simple name, so
	 * callers must check for null. The order of the calls below is the order of the sections in
	 * the table.
	 */
	public Table getIndividualDataSurvey(String simpleIndividualName) {
		if (roModel.containsIndividual(simpleIndividualName)) {
			IndividualVertex individual = roModel.getIndividual(simpleIndividualName);
			Table individualDataSurvey = new Table();
			createsMandatoryRows(individualDataSurvey, individual);
			// A separator row goes between every pair of sections but not after the final
			// incoming-properties section.
			individualDataSurvey.addRow(createsEmptyRow());
			createsCommentRows(individualDataSurvey, individual);
			individualDataSurvey.addRow(createsEmptyRow());
			createsAttributeRows(individualDataSurvey, individual);
			individualDataSurvey.addRow(createsEmptyRow());
			createsFormalAttributeRows(individualDataSurvey, individual);
			individualDataSurvey.addRow(createsEmptyRow());
			createsAdditionalObjectPropertyRows(individualDataSurvey, individual);
			individualDataSurvey.addRow(createsEmptyRow());
			createsAdditionalDataPropertyRows(individualDataSurvey, individual);
			individualDataSurvey.addRow(createsEmptyRow());
			createsIncomingObjectPropertyRows(individualDataSurvey, individual);
			return individualDataSurvey;
		} else
			return null;
	}

	/**
	 * Always three label/value rows, with no "-" fallback, because every individual has a name, an
	 * essential type and a main type.
	 */
	private void createsMandatoryRows(Table individualDataSurvey, IndividualVertex individual) {
		TableRow row = new TableRow();
		row.addCell(new TableCell("Name:"));
		row.addCell(new TableCell(individual.getSimpleName(), 1, 2));
		individualDataSurvey.addRow(row);
		row = new TableRow();
		row.addCell(new TableCell("Essential Type:"));
		row.addCell(new TableCell(individual.getEssentialType(), 1, 2));
		individualDataSurvey.addRow(row);
		row = new TableRow();
		row.addCell(new TableCell("Main Type:"));
		row.addCell(new TableCell(individual.getMainType(), 1, 2));
		individualDataSurvey.addRow(row);
	}

	/**
	 * One full-width row per comment, in the iteration order of getComments().
	 */
	private void createsCommentRows(Table individualDataSurvey, IndividualVertex individual) {
		TableRow row = new TableRow();
		row.addCell(new TableCell("Comments:", 1, 3));
		individualDataSurvey.addRow(row);
		if (individual.getComments().size() > 0) {
			for (String comment : individual.getComments()) {
				row = new TableRow();
				row.addCell(new TableCell(comment, 1, 3));
				individualDataSurvey.addRow(row);
			}
		} else {
			individualDataSurvey.addRow(createsRowWithStroke());
		}
	}

	/**
	 * Each attribute row leaves its label cell blank, so the values line up under the value column
	 * of the name and type rows.
	 */
	private void createsAttributeRows(Table individualDataSurvey, IndividualVertex individual) {
		TableRow row = new TableRow();
		row.addCell(new TableCell("Attributes:", 1, 3));
		individualDataSurvey.addRow(row);
		if (individual.getAttributes().size() > 0) {
			for (String attribute : individual.getAttributes()) {
				row = new TableRow();
				row.addCell(new TableCell(""));
				row.addCell(new TableCell(attribute, 1, 2));
				individualDataSurvey.addRow(row);
			}
		} else {
			individualDataSurvey.addRow(createsRowWithStroke());
		}
	}

	/**
	 * One row per formal attribute name and type pair, labelled "name (type):", with the matching
	 * individuals joined in the value cell.
	 */
	private void createsFormalAttributeRows(Table individualDataSurvey, IndividualVertex individual) {
		TableRow row = new TableRow();
		row.addCell(new TableCell("Formal Attributes (Mandatory Object/Datatype Properties):", 1, 3));
		individualDataSurvey.addRow(row);
		if (individual.getFormalAttributeNames().size() > 0) {
			for (String formalAttributeName : individual.getFormalAttributeNames()) {
				// If a name has no types, this loop writes no rows for it. A header whose names
				// all have no types is then followed by no rows at all, not even "-".
				Set<String> formalAttributeTypes = individual.getFormalAttributeTypes(formalAttributeName);
				for (String formalAttributeType : formalAttributeTypes) {
					Set<String> formalAttributeIndividualSet = individual.getFormalAttributeIndividuals(
							formalAttributeName, formalAttributeType);
					row = new TableRow();
					row.addCell(new TableCell(formalAttributeName + " (" + formalAttributeType + "):"));
					StringBuffer formalAttributeIndividualNames = new StringBuffer();
					// Each name is appended with ", ", and the trailing pair is then cut. For
					// {"a","b"} the buffer is "a, b, ", where lastIndexOf(",") is 4 and
					// lastIndexOf(" ") is 5, so delete(4, 6) leaves "a, b".
					for (String formalAttributeIndividual : formalAttributeIndividualSet)
						formalAttributeIndividualNames.append(formalAttributeIndividual + ", ");
					// strip the trailing ", "
					if (formalAttributeIndividualNames.length() > 0)
						formalAttributeIndividualNames.delete(formalAttributeIndividualNames.lastIndexOf(","),
								formalAttributeIndividualNames.lastIndexOf(" ") + 1);
					// An empty individual set leaves the buffer empty, so "-" is shown instead of
					// a blank value cell.
					if (formalAttributeIndividualNames.toString().equals(""))
						formalAttributeIndividualNames.append("-");
					row.addCell(new TableCell(formalAttributeIndividualNames.toString(), 1, 2));
					individualDataSurvey.addRow(row);
				}
			}
		} else {
			individualDataSurvey.addRow(createsRowWithStroke());
		}
	}

	/**
	 * Each name has one type here, unlike formal attributes, so each additional object property
	 * gives exactly one row, built and trimmed the same way as in createsFormalAttributeRows.
	 */
	private void createsAdditionalObjectPropertyRows(Table individualDataSurvey, IndividualVertex individual) {
		TableRow row = new TableRow();
		row.addCell(new TableCell("Additional outgoing Object Properties:", 1, 3));
		individualDataSurvey.addRow(row);
		if (individual.getAdditionalObjectPropertyNames().size() > 0) {
			for (String additionalObjectPropertyName : individual.getAdditionalObjectPropertyNames()) {
				String additionalObjectPropertyType = individual
						.getAdditionalObjectPropertyType(additionalObjectPropertyName);
				Set<String> additionalObjectPropertyIndividualSet = individual.getAdditionalObjectPropertyIndividuals(
						additionalObjectPropertyName, additionalObjectPropertyType);
				row = new TableRow();
				row.addCell(new TableCell(additionalObjectPropertyName + " (" + additionalObjectPropertyType + "):"));
				StringBuffer additionalObjectPropertyIndividualNames = new StringBuffer();
				for (String additionalObjectPropertyIndividual : additionalObjectPropertyIndividualSet)
					additionalObjectPropertyIndividualNames.append(additionalObjectPropertyIndividual + ", ");
				// strip the trailing ", "
				if (additionalObjectPropertyIndividualNames.length() > 0)
					additionalObjectPropertyIndividualNames.delete(
							additionalObjectPropertyIndividualNames.lastIndexOf(","),
							additionalObjectPropertyIndividualNames.lastIndexOf(" ") + 1);
				if (additionalObjectPropertyIndividualNames.toString().equals(""))
					additionalObjectPropertyIndividualNames.append("-");
				row.addCell(new TableCell(additionalObjectPropertyIndividualNames.toString(), 1, 2));
				individualDataSurvey.addRow(row);
			}
		} else {
			individualDataSurvey.addRow(createsRowWithStroke());
		}
	}

	/**
	 * The same one-row-per-name pattern, but the joined strings are datatype values instead of
	 * individual names.
	 */
	private void createsAdditionalDataPropertyRows(Table individualDataSurvey, IndividualVertex individual) {
		TableRow row = new TableRow();
		row.addCell(new TableCell("Additional Datatype Properties:", 1, 3));
		individualDataSurvey.addRow(row);
		if (individual.getAdditionalDataPropertyNames().size() > 0) {
			for (String additionalDataPropertyName : individual.getAdditionalDataPropertyNames()) {
				String additionalDataPropertyType = individual.getAdditionalDataPropertyType(additionalDataPropertyName);
				Set<String> additionalDataPropertyIndividualSet = individual.getAdditionalDataPropertyValues(
						additionalDataPropertyName, additionalDataPropertyType);
				row = new TableRow();
				row.addCell(new TableCell(additionalDataPropertyName + " (" + additionalDataPropertyType + "):"));
				StringBuffer additionalDataPropertyValues = new StringBuffer();
				for (String additionalDataPropertyValue : additionalDataPropertyIndividualSet)
					additionalDataPropertyValues.append(additionalDataPropertyValue + ", ");
				// strip the trailing ", "
				if (additionalDataPropertyValues.length() > 0)
					additionalDataPropertyValues.delete(additionalDataPropertyValues.lastIndexOf(","),
							additionalDataPropertyValues.lastIndexOf(" ") + 1);
				if (additionalDataPropertyValues.toString().equals(""))
					additionalDataPropertyValues.append("-");
				row.addCell(new TableCell(additionalDataPropertyValues.toString(), 1, 2));
				individualDataSurvey.addRow(row);
			}
		} else {
			individualDataSurvey.addRow(createsRowWithStroke());
		}
	}

	/**
	 * Lists the edges that point at this individual as source, property and target, with the
	 * target always this individual's simple name.
	 */
	private void createsIncomingObjectPropertyRows(Table individualDataSurvey, IndividualVertex individual) {
		TableRow row = new TableRow();
		row.addCell(new TableCell("Incoming Object Properties:", 1, 3));
		individualDataSurvey.addRow(row);
		if (individual.getIncomingObjectPropertyNames().size() > 0) {
			for (String incomingObjectPropertyName : individual.getIncomingObjectPropertyNames()) {
				Set<String> incomingObjectPropertySourceIndividualTypes = individual
						.getIncomingObjectPropertySourceIndividualTypes(incomingObjectPropertyName);
				// Rows are nested three deep: property name, then source type, then source
				// individual. Each source gets its own row instead of a joined list, and a
				// property whose sets are empty adds no rows.
				for (String incomingObjectPropertySourceIndividualType : incomingObjectPropertySourceIndividualTypes) {
					Set<String> incomingObjectPropertySourceIndividualSet = individual
							.getIncomingObjectPropertySourceIndividuals(incomingObjectPropertyName,
									incomingObjectPropertySourceIndividualType);
					for (String incomingObjectPropertySourceIndividual : incomingObjectPropertySourceIndividualSet) {
						row = new TableRow();
						row.addCell(new TableCell(incomingObjectPropertySourceIndividual + " ("
								+ incomingObjectPropertySourceIndividualType + "):"));
						row.addCell(new TableCell(incomingObjectPropertyName));
						row.addCell(new TableCell(individual.getSimpleName()));
						individualDataSurvey.addRow(row);
					}
				}
			}
		} else {
			individualDataSurvey.addRow(createsRowWithStroke());
		}
	}

	/**
	 * Full-width "-" placeholder shown under a section header that has nothing to list.
	 */
	private TableRow createsRowWithStroke() {
		TableRow row = new TableRow();
		row.addCell(new TableCell("-", 1, 3));
		return row;
	}

	/**
	 * Full-width blank row used only to separate sections.
	 */
	private TableRow createsEmptyRow() {
		TableRow row = new TableRow();
		row.addCell(new TableCell("", 1, 3));
		return row;
	}

}
