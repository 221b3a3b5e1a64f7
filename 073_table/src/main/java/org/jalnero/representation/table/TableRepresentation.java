/*
 * Wraps a Table as an artifact representation that reports a fixed type string and compares equal
 * by its wrapped table.
 */
package org.jalnero.representation.table;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.table.data.Table;

public class TableRepresentation implements ArtifactRepresentation {

	public static final String TYPE = "org.jalnero.representation.table";
	
	private Table table;
	
	public TableRepresentation(Table table) {
		this.table = table;
	}

	public Table getTable() {
		return table;
	}

	@Override
	public String getType() {
		return TableRepresentation.TYPE;
	}
	
	@Override
	public boolean equals(Object o) {
		// Only another TableRepresentation can match; the result is whatever Table.equals returns
		// for the two wrapped tables.
		if(o instanceof TableRepresentation) {
			TableRepresentation tr2 = (TableRepresentation) o;
			Table t1 = this.getTable();
			Table t2 = tr2.getTable();
			boolean equals = t1.equals(t2);
			return equals;
		}
		
		return false;
	}
}
