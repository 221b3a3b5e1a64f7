// Stand-in for an EMFText-generated language plug-in (not rebuilt): tokenizer, colours, parser and resource factory of one text language.
package org.emftext.access.language;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.ITokenScanner;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.emftext.access.resource.IColorManager;
import org.emftext.access.resource.IParser;
import org.emftext.access.resource.IResource;
import org.emftext.access.resource.IUIMetaInformation;

/**
 * A language is known by its syntax name, which is also the file extension its resource factory
 * is registered for. Subclasses give the lexical rules and build the model from the tokens.
 */
public abstract class TextLanguage implements IUIMetaInformation, Resource.Factory {

	private Tokenizer tokenizer;

	public abstract String getSyntaxName();

	protected abstract Set<String> getKeywords();

	/** regular expression of a comment, e.g. line comments */
	protected abstract String getCommentRegex();

	protected abstract String getStringRegex();

	/** regular expression of the operators of more than one character */
	protected abstract String getOperatorRegex();

	/**
	 * Builds the model of the text and records each element's text span in the location map.
	 */
	protected abstract EObject parse(TokenStream tokens, LocationMap locations) throws TextSyntaxException;

	public Tokenizer getTokenizer() {
		if (tokenizer == null) {
			tokenizer = new Tokenizer(getKeywords(), getCommentRegex(), getStringRegex(), getOperatorRegex());
		}
		return tokenizer;
	}

	/**
	 * @return the style of a token kind, null for unstyled text
	 */
	public TextAttribute getTextAttribute(Tokenizer.Kind kind, IColorManager colorManager) {
		switch (kind) {
		case KEYWORD:
			return new TextAttribute(colorManager.getColor(new RGB(127, 0, 85)), null, SWT.BOLD);
		case STRING:
			return new TextAttribute(colorManager.getColor(new RGB(42, 0, 255)));
		case NUMBER:
			return new TextAttribute(colorManager.getColor(new RGB(0, 0, 192)));
		case COMMENT:
			return new TextAttribute(colorManager.getColor(new RGB(63, 127, 95)), null, SWT.ITALIC);
		default:
			return null;
		}
	}

	/**
	 * Parses the text into a new resource of this language.
	 */
	public TextLanguageResource parse(String text) throws TextSyntaxException {
		TextLanguageResource resource = new TextLanguageResource(URI.createURI("dummy." + getSyntaxName()), this);
		EObject root = parse(new TokenStream(text, getTokenizer().tokenize(text)), resource.getLocationMap());
		resource.getContents().add(root);
		return resource;
	}

	@Override
	public IParser createParser(InputStream inputStream, String encoding) {
		try {
			return new TextParser(this, read(inputStream, encoding));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public IColorManager createColorManager() {
		return new ColorManager();
	}

	@Override
	public ITokenScanner createTokenScanner(IResource resource, IColorManager colorManager) {
		return new TokenScanner(this, colorManager);
	}

	@Override
	public Resource createResource(URI uri) {
		return new TextLanguageResource(uri, this);
	}

	static String read(InputStream inputStream, String encoding) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = inputStream.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toString(encoding == null ? "UTF-8" : encoding);
	}
}
