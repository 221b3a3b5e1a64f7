/*
 * Reads a path's extension from the last dot in its file name, lowercased, and treats cl, krss and
 * cel as the KRSS-style formats; the other constants are plain extension strings.
 */
package quentin.rel.util;

import java.io.File;

public class FileUtil {
	public static final String owl = "owl";
	public static final String rdfs = "rdfs";
	public static final String rdf = "rdf";
	public static final String obo = "obo";
	public static final String cl = "cl";
	public static final String cel = "cel";
	public static final String krss = "krss";

	
	public static String getExtension(String path) {
        String ext = null;
        String name = new File(path).getName();
        int i = name.lastIndexOf('.');

        // A dot that is first or last gives null, so ".cl" and "a." have no extension.
        if (i > 0 && i < name.length() - 1) {
            ext = name.substring(i+1).toLowerCase();
        }
        return ext;
    }
	
	public static boolean isKRSSFormat(String path) {
		String ext = getExtension(path);
		if (ext != null && (ext.equalsIgnoreCase(cl) || ext.equalsIgnoreCase(krss) || ext.equalsIgnoreCase(cel))) {
			return true;
		}
		else {
			return false;
		}
	}	
}
