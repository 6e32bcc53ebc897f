/*
 * Holds one font's glyph images and the character string whose index picks each glyph; the size
 * comes from the first glyph.
 */
package valvivio.text;

import java.awt.image.BufferedImage;

public class Font {
	
	public String characters;
	public int width;
	public int height;
	public BufferedImage[] fontImage;
	
	public Font(BufferedImage[] fontImage, String characters) {
		this.fontImage = fontImage;
		this.characters = characters;
		this.width = fontImage[0].getWidth();
		this.height = fontImage[0].getHeight();
	}
}
