/*
 * Builds an RTF document with iText. init opens a Document bound to an in-memory stream through
 * RtfWriter2, each string or token becomes a Chunk with its own Font, and finish closes the
 * document and reads the stream into the result. Calls must run init, then tokens or strings, then
 * finish; until then getStyledText returns an empty string. A chunk is added only when the next
 * string arrives, so the setters can still change its font.
 */
package org.jalnero.representation.styleddocument.conversion;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.rtf.RtfWriter2;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.jalnero.representation.styleddocument.data.StyledToken;

/**
 * An {@link RtfMapping} is responsible for transforming streamed {@link StyledToken}s in a {@link TokenizedStyledDocument} 
 * into their RTF representation.
 *
 */
public class RtfMapping implements PlainText2StyledTextMapping {

	private Document doc;
	private OutputStream outStream;
	private Chunk currentString;
	private Font currentFont;
	private String styledText = "";
	

	@Override
	public void finish() {
		// The document is closed before the stream is read, so the writer has finished its RTF
		// output.
		this.doc.close();
		this.styledText = this.outStream.toString();
	}

	@Override
	public String getStyledText() {
		return this.styledText;
	}

	@Override
	public void init() { 
		this.doc = new Document();
		this.currentString = null;
		this.outStream = new ByteArrayOutputStream();
		RtfWriter2.getInstance(doc, outStream);
		this.doc.open();
	}

	@Override
	public void nextToken(StyledToken token) {
		nextString(token.getText());
		if (token.isBold()){
			setBold();
		}
		if (token.isItalic()){
			setItalic();
		}
		if (token.isUnderlined()){
			setUnderline();
		}
		if (token.isStrikeThrough()){
			setStrikeThrough();
		}
		// Only the exact family name "Courier New" maps to monospace, and the null check comes
		// first so equals is never called on null.
		if (token.getFontFamily() != null && token.getFontFamily().equals("Courier New")){
			setMonospace();
		}
		final Color c = token.getColor();
		this.setForeground(c.getRed(), c.getGreen(), c.getBlue());
	}

	@Override
	public void nextString(String nextString) {
		// Windows line endings are reduced to single newlines before the text goes into a chunk.
		nextString = nextString.replaceAll("\r\n", "\n");
		if (this.currentString != null){
			try {
				this.currentString.setFont(this.currentFont);
				this.doc.add(this.currentString);
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		}
		Chunk stringToAppend = new Chunk(nextString);
		this.currentString = stringToAppend;
		// Each new chunk starts from a fresh normal black font, so styles never carry over from
		// one token to the next.
		this.currentFont = new Font();
		currentFont.setStyle(Font.NORMAL);
		currentFont.setColor(0, 0, 0);
	}

	@Override
	public void setBold() {
		// Style bits are OR-ed together, so bold plus italic gives BOLD | ITALIC.
		this.currentFont.setStyle(currentFont.getStyle() | Font.BOLD);
	}

	@Override
	public void setForeground(int r, int g, int b) {
		this.currentFont.setColor(r, g, b);
	}

	@Override
	public void setItalic() {
		this.currentFont.setStyle(currentFont.getStyle() | Font.ITALIC);
	}

	@Override
	public void setUnderline() {
		this.currentFont.setStyle(currentFont.getStyle() | Font.UNDERLINE);
	}

	@Override
	public void setStrikeThrough() {
		this.currentFont.setStyle(currentFont.getStyle() | Font.STRIKETHRU);
	}

	@Override
	public void setMonospace() {
		this.currentFont.setFamily("Courier");
	}
	
}
