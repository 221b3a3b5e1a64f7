/*
 * Fills a traceability matrix with "x" wherever one named object property links a source
 * individual to a target individual, then renders it as a Swing JTable. The constructor hands both
 * lists to AbstractTraceabilityMatrix, stores the property name and only then scans every
 * source/target pair through ROModel. getJTableMatrix reads the individuals and cells back from
 * the superclass and adds a label column and a header row.
 */
package org.jalnero.requirementsontology;

import java.util.Collection;
import java.util.List;

import javax.swing.JTable;

public class PropertyTraceabilityMatrix extends AbstractTraceabilityMatrix {

    private String objectPropertyName;

    public PropertyTraceabilityMatrix(String simpleObjectPropertyName, List<String> sourceIndividuals,
            List<String> targetIndividuals, ROModel roModel) {

        // call the AbstractTraceabilityMatrix constructor
        super(sourceIndividuals, targetIndividuals, roModel);

        // Must be assigned before setContent runs, because each edge's simple name is compared
        // against this field.
        this.objectPropertyName = simpleObjectPropertyName;

        // mark cells with "x" where objectPropertyName links source and target individual
        this.setContent(sourceIndividuals, targetIndividuals, roModel);
    }

    private void setContent(List<String> sourceIndividuals, List<String> targetIndividuals, ROModel roModel) {

        for (int sourceIndex = 0; sourceIndex < sourceIndividuals.size(); sourceIndex++) {

            for (int targetIndex = 0; targetIndex < targetIndividuals.size(); targetIndex++) {

                // Every pair is queried, so the cost grows with sources times targets; only edges
                // named objectPropertyName mark the cell, and a repeated match just writes "x"
                // again.
                Collection<ObjectPropertyEdge> edgeCollection = roModel.getObjectProperties(
                        sourceIndividuals.get(sourceIndex), targetIndividuals.get(targetIndex));
                if (!edgeCollection.isEmpty()) {
                    for (ObjectPropertyEdge edge : edgeCollection) {
                        if (edge.getSimpleName().equals(this.objectPropertyName)) {
                            this.setCellContent(sourceIndex, targetIndex, "x");
                        }
                    }
                }
            }
        }
    }

    /**
     * @return, the property on which TM is based (only for a property TM)
     */
    public String getObjectPropertyName() {
        return this.objectPropertyName;
    }

    @Override
    protected JTable getJTableMatrix() {
        //return matrix

        JTable table = new JTable();

        // If either list is empty, an empty JTable is returned.
        if (getSourceIndividuals().length > 0 && getTargetIndividuals().length > 0) {

            // One extra column: column 0 holds the source names under a header showing the
            // property name, so 3 targets give 4 columns.
            String[] columnNames = new String[this.getTargetIndividuals().length + 1];
            columnNames[0] = this.objectPropertyName;
            
            for (int targetIndex = 0; targetIndex < this.getTargetIndividuals().length; targetIndex++) {
                columnNames[targetIndex + 1] = getTargetIndividuals()[targetIndex];
            }

            String[][] rowData = new String[this.getSourceIndividuals().length][this.getTargetIndividuals().length + 1];
            for (int sourceIndex = 0; sourceIndex < this.getSourceIndividuals().length; sourceIndex++) {
                rowData[sourceIndex][0] = this.getSourceIndividuals()[sourceIndex];
            }

            // Matrix cell [r][c] is copied to rowData[r][c+1], leaving column 0 for the source
            // name.
            for (int matrixRowIndex = 0; matrixRowIndex < this.getMatrixCells().length; matrixRowIndex++) {
                for (int matrixColumnIndex = 0; matrixColumnIndex < this.getMatrixCells()[matrixRowIndex].length; matrixColumnIndex++) {
                    rowData[matrixRowIndex][matrixColumnIndex + 1] = this.getMatrixCells()[matrixRowIndex][matrixColumnIndex];
                }
            }

            table = new JTable(rowData, columnNames);
            return table;
        }
        return table;
    }
}
