// Stand-in for an EMFText-generated language plug-in (not rebuilt): the token scanner giving each token its style.
package org.emftext.access.language;

import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.ITokenScanner;
import org.eclipse.jface.text.rules.Token;
import org.emftext.access.resource.IColorManager;

public class TokenScanner implements ITokenScanner {

	private final TextLanguage language;
	private final IColorManager colorManager;
	private List<Tokenizer.Token> tokens;
	private int rangeOffset;
	private int index;

	public TokenScanner(TextLanguage language, IColorManager colorManager) {
		this.language = language;
		this.colorManager = colorManager;
	}

	@Override
	public void setRange(IDocument document, int offset, int length) {
		try {
			tokens = language.getTokenizer().tokenize(document.get(offset, length));
		} catch (BadLocationException e) {
			throw new IllegalArgumentException(e);
		}
		rangeOffset = offset;
		index = -1;
	}

	@Override
	public IToken nextToken() {
		index++;
		if (index >= tokens.size()) {
			return Token.EOF;
		}
		Tokenizer.Kind kind = tokens.get(index).kind;
		if (kind == Tokenizer.Kind.WHITESPACE) {
			return Token.WHITESPACE;
		}
		// The style comes from the fixed colours of TextLanguage.getTextAttribute, not from
		// syntax-colouring preferences as in EMFText.
		return new Token(language.getTextAttribute(kind, colorManager));
	}

	@Override
	public int getTokenOffset() {
		return rangeOffset + tokens.get(index).offset;
	}

	@Override
	public int getTokenLength() {
		return tokens.get(index).getLength();
	}
}
