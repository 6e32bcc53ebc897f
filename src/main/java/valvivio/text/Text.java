/*
 * Draws a string as a row of fixed-size glyph images from a Font chosen by name through the shared
 * FontManager.
 */
package valvivio.text;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Text {

	private String text;
	private Font font;
	private int x = 0;
	private int y = 0;
	
	public Text(String text, String fontName) {
		this.text = text;
		setFont(fontName);
	}

	public void render(Graphics g) {
		for (int i = 0; i < text.length(); i++) {
			// Each glyph sits one font width right of the previous one, so with width 8 the third
			// character (i = 2) starts at x + 16.
			g.drawImage(getCharacterImage(text.charAt(i)), x + i*font.width, y, font.width, font.height, null);
		}
	}
	
	// unknown characters are drawn with the first glyph
	public BufferedImage getCharacterImage(char c) {
		// Linear search in which a repeated character resolves to its first index.
		for (int i = 0; i< font.characters.length(); i++) {
			if (c == font.characters.charAt(i)) {
				return font.fontImage[i];
			}
		}
		return font.fontImage[0];
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setFont(String fontName) {
		// An unknown name falls back to the default font.
		if (FontManager.getInstance().exists(fontName)) {
			this.font = FontManager.getInstance().getFont(fontName);
		} else {
			this.font = FontManager.getInstance().getDefaultFont();
		}
	}
	
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
