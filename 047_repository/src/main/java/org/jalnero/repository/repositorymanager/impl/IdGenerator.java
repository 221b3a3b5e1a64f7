/*
 * Produces string ids from EMF-generated UUIDs, with an optional prefix, after turning underscores
 * into dashes. The variants that take a set keep drawing until the id is absent from it and never
 * add to it.
 */
package org.jalnero.repository.repositorymanager.impl;

import java.util.Set;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class IdGenerator {

	public static String generateId() {
		String id = EcoreUtil.generateUUID();
		id = replaceUnwantedCharacters(id);
		return id;
	}

	public static String generateId(String prefix) {
		String id = prefix + EcoreUtil.generateUUID();
		id = replaceUnwantedCharacters(id);
		return id;
	}

	public static String generateId(Set<String> existingIds) {
		String id = generateId();
		while (existingIds.contains(id)) {
			id = generateId();
		}
		return id;
	}

	public static String generateId(String prefix, Set<String> existingIds) {
		String id = generateId(prefix);
		while (existingIds.contains(id)) {
			id = generateId(prefix);
		}
		return id;
	}

	// Replaces all underscores with dashes and collapses runs of dashes
	private static String replaceUnwantedCharacters(String id) {
		// Runs after prefixing, so underscores in the prefix are replaced too; for example, "x__y"
		// becomes "x--y" and then "x-y".
		String newId = id.replaceAll("_", "-");
		newId = newId.replaceAll("--+", "-");

		return newId;
	}

}
