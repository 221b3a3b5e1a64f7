// Replacement for EMFText's access layer (not served by Maven Central): a parser of one language.
package org.emftext.access.resource;

public interface IParser {

	IParseResult parse();
}
