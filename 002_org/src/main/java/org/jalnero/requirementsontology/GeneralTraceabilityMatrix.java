package org.jalnero.requirementsontology;

import java.util.Collection;
import java.util.List;

import javax.swing.JTable;

/**
 * A GeneralTraceabilityMatrix is a traceability matrix based on an AbstractTraceabilityMatrix.
 * Two set of individuals can be traced with this matrix. A source set and a target set of
 * individuals. The source individuals and the target individuals can be interchanged.
 *
 */
public class GeneralTraceabilityMatrix extends AbstractTraceabilityMatrix {

	/**
	 * Create a general traceability matrix with two set of individuals.
	 * The first set represents the source individuals and the second set
	 * represents the target individuals. The source individuals and the target
	 * individuals can be interchanged.
	 * 
	 * @param sourceIndividuals The set of source individuals
	 * @param targetIndividuals The set of target individuals
	 * @param roModel			The non-functional goal model that holds the set of traceable individuals
	 * @throws IllegalArgumentException When a source or target individual does not exists in the non-functional goal model
	 */	
	public GeneralTraceabilityMatrix( List<String> sourceIndividuals, List<String> targetIndividuals, ROModel roModel ) {
		super(sourceIndividuals, targetIndividuals, roModel);
		setContent(sourceIndividuals, targetIndividuals, roModel);
	}
	
	/*
	 * Fills the traceability matrix with the names of the object properties
	 * between each source and target individual.
	 * 
	 * @param sourceIndividuals The source individuals
	 * @param targetIndividuals The target individuals
	 * @param roModel			The non-functional goal model that holds the traceability individuals
	 */	
	private void setContent(List<String> sourceIndividuals, List<String> targetIndividuals, ROModel roModel) {		
		for( int i = 0; i < sourceIndividuals.size(); i++ ) 
			for( int j = 0; j < targetIndividuals.size(); j++ ) {
				Collection<ObjectPropertyEdge> edgeCollection = roModel.getObjectProperties(sourceIndividuals.get(i), targetIndividuals.get(j));
					
				if( !edgeCollection.isEmpty() ) {
					StringBuffer cellContent = new StringBuffer();
					
					for( ObjectPropertyEdge edge : edgeCollection )
						cellContent.append(edge.getSimpleName() + ",");

					cellContent.deleteCharAt(cellContent.lastIndexOf(","));
					
					this.setCellContent(i, j, cellContent.toString());
				}
			}
	}
	
	/**
	 * Returns the traceability matrix as swing graphical representation: a JTable (see {@link JTable}).
	 * 
	 * @return The JTable that represents the traceability matrix
	 */
	protected JTable getJTableMatrix() {
		JTable table = new JTable();
		
		if( getSourceIndividuals().length > 0 && getTargetIndividuals().length > 0 ) {
			String[] columnNames = new String[getTargetIndividuals().length + 1];
			columnNames[0] = "";
			
			for( int i = 0; i < getTargetIndividuals().length; i++ ) 
				columnNames[i + 1] = getTargetIndividuals()[i];
			
			String[][] rowData = new String[getSourceIndividuals().length][getTargetIndividuals().length + 1];
			
			for( int i = 0; i < getSourceIndividuals().length; i++ )
				rowData[i][0] = getSourceIndividuals()[i];
			
			for( int i = 0; i < getMatrixCells().length; i++ )
				for( int j = 0; j < getMatrixCells()[i].length; j++ )
					rowData[i][j + 1] = getMatrixCells()[i][j];
			
			table = new JTable(rowData, columnNames);
			return table;
		} 
		else
			return table;
	}
}
