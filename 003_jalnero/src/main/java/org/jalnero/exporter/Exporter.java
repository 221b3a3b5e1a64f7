/*
 * Declares an exporter: a name and an export of a fragment with an options map.
 */
package org.jalnero.exporter;

import java.util.Map;

import org.jalnero.repository.datamodel.Fragment;

public interface Exporter {

	public String getName();
	
	public void exportWithProgress(final Fragment fragment, final Map<String, Object> options);
	
}
