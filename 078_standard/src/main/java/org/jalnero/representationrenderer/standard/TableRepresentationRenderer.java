/*
 * Hands a table representation's Table object straight through without converting it to markup,
 * and refuses to provide a byte stream for it.
 */
package org.jalnero.representationrenderer.standard;

import java.io.InputStream;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.table.TableRepresentation;
import org.jalnero.representation.table.data.Table;
import org.jalnero.representationrenderer.RepresentationRenderer;

public class TableRepresentationRenderer implements RepresentationRenderer {

	public static final String ID = "org.jalnero.representationrenderer.table";

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Table";
	}

	@Override
	public boolean canRender(String representationType) {
		boolean canRender = "org.jalnero.representation.table"
				.equals(representationType);
		return canRender;
	}

	/**
	 * Returns whatever getTable yields; the cast fails with ClassCastException for other
	 * representation classes.
	 */
	@Override
	public Table render(ArtifactRepresentation representation) {
		TableRepresentation tableRep = (TableRepresentation) representation;

		Table table = tableRep.getTable();
		return table;
	}

	@Override
	public InputStream getInputStream(ArtifactRepresentation representation) {
		// Every call throws, whatever the argument, so callers needing bytes must use render and
		// serialize the Table themselves.
		throw new UnsupportedOperationException("No input stream available");
	}

}
