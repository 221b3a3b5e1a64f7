/*
 * Key strings under which two preference values are stored.
 */
package org.jalnero.preferences;

public class PreferenceConstants {
	public static final String SHOW_TAGS= "showTags";
	public static final String REPOSITORY_PATH= "repositoryPath";
}
