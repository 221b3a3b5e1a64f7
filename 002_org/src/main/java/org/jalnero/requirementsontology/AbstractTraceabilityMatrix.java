package org.jalnero.requirementsontology;

import java.util.List;

import javax.swing.JTable;

/**
 * An AbstractTraceabilityMatrix provides the basic facilities to create a 
 * traceability matrix between two set of individuals held by non-functional goal models
 * (see {@link ROModel}).
 *
 */
public abstract class AbstractTraceabilityMatrix {
	
	/**
	 * The names of the source individuals for traceability.
	 */
	private String[] sourceIndividuals;
	
	/**
	 * The names of the target individuals for traceability.
	 */
	private String[] targetIndividuals;
	
	/**
	 * The content of the traceability matrix.
	 */
	private String[][] matrixCells;
	
	/**
	 * Creat an abstract traceability matrix with two set of individuals.
	 * The first set represents the source individuals and the second set
	 * represents the target individuals. The source individuals and the target
	 * individuals can be interchanged.
	 * 
	 * @param sourceIndividuals 	The set of source individuals
	 * @param targetIndividuals		The set of target individuals
	 * @param roModel				The non-functional goal model that holds the set of to be traced individuals
	 * @throws IllegalArgumentException		When a source or target individual does not exists in the non-functional goal model
	 */
	public AbstractTraceabilityMatrix( List<String> sourceIndividuals, List<String> targetIndividuals, ROModel roModel ) {		
		//check if set of individuals are present in the graph
		for( String individualName : sourceIndividuals )
			if( !roModel.containsIndividual(individualName) )
				throw new IllegalArgumentException("source individual <" + individualName + "> does not exists in the goal model graph");
		
		for( String individualName : targetIndividuals )
			if( !roModel.containsIndividual(individualName) )
				throw new IllegalArgumentException("target individual <" + individualName + "> does not exists in the goal model graph");
		
		this.sourceIndividuals = new String[sourceIndividuals.size()];
		this.targetIndividuals = new String[targetIndividuals.size()];
		this.matrixCells = new String[sourceIndividuals.size()][targetIndividuals.size()];
		
		initialize(sourceIndividuals, targetIndividuals);
	}
	
	/*
	 * Initializes the traceability matrix.
	 * 
	 * @param sourceIndividuals	The set of source individuals
	 * @param targetIndividuals	The set of target individuals
	 */
	private void initialize( List<String> sourceIndividuals, List<String> targetIndividuals ) {
		for( int i = 0; i < sourceIndividuals.size(); i++ )
			this.sourceIndividuals[i] = sourceIndividuals.get(i);

		for( int i = 0; i < targetIndividuals.size(); i++ )
			this.targetIndividuals[i] = targetIndividuals.get(i);

		for( int i = 0; i < this.sourceIndividuals.length; i++ )
			for( int j = 0; j < this.targetIndividuals.length; j++ )
				matrixCells[i][j] = "";
	}
	
	/**
	 * Returns the set of traceability source individuals. 
	 * 
	 * @return Thet set of traceability source individuals
	 */
	public String[] getSourceIndividuals() {
		return this.sourceIndividuals;
	}
	
	/**
	 * Returns the set of traceability target individuals.
	 * 
	 * @return The set of traceability target individuals
	 */
	public String[] getTargetIndividuals() {
		return this.targetIndividuals;
	}
	
	/**
	 * Sets the contents of a matrix cell represented by row and column number.
	 * 
	 * @param row The row number of the cell
	 * @param col The column number of the cell
	 * @param cellContent The content of the cell
	 */
	public void setCellContent( int row, int col, String cellContent ) {
		matrixCells[row][col] = cellContent;
	}
	
	/**
	 * Returns the content of each cell of this matrix.
	 * 
	 * @return The cell content of this matrix
	 */
	public String[][] getMatrixCells() {
		return this.matrixCells;
	}
	
	/**
	 * Returns a JTable that represents the traceability matrix.
	 * 
	 * @return The JTable traceability matrix
	 */
	protected abstract JTable getJTableMatrix();
}
