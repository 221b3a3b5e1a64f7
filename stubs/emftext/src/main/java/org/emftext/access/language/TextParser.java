// Stand-in for an EMFText-generated language plug-in (not rebuilt): parser of one text, giving a null root on syntax errors.
package org.emftext.access.language;

import org.eclipse.emf.ecore.EObject;
import org.emftext.access.resource.IParseResult;
import org.emftext.access.resource.IParser;

public class TextParser implements IParser {

	private final TextLanguage language;
	private final String text;

	public TextParser(TextLanguage language, String text) {
		this.language = language;
		this.text = text;
	}

	@Override
	public IParseResult parse() {
		EObject root;
		try {
			root = language.parse(text).getContents().get(0);
		} catch (TextSyntaxException e) {
			root = null;
		}
		final EObject result = root;
		return new IParseResult() {
			public EObject getRoot() {
				return result;
			}
		};
	}
}
