/*
 * Scans the fonts folder once, when the shared instance is built, and cuts each PNG into glyphs.
 * Each Font is keyed by the file name before its first dot. INI files seen earlier in name order
 * set the glyph size and character string, and all lookups go through the shared instance.
 */
package valvivio.text;

import sybebex.GameManager;
import sybebex.GameTools;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class FontManager {
	
	private HashMap<String, Font > fonts = new HashMap<String, Font>(1);
	/**
	 * Must stay below the fonts field, because instance fields initialize in declaration order and
	 * LoadFonts needs the map to exist already.
	 */
	private boolean loaded = LoadFonts();

	private FontManager() {}
	
	private boolean LoadFonts() {
		int width = 8;
		int height = 12;
		String filename = null;
		String characters = null;
		BufferedImage[] fontImage = null;
		File folder = null;
		File[] files = null;
		HashMap<String, String> iniMap = new HashMap<String, String>(3);
		
		folder = new File(GameManager.kFonts);
		// listFiles gives null when the path is not a readable directory, so wasLoaded reports
		// false and no fonts exist.
		if ((files = folder.listFiles()) == null) {
			return false;
		}
		
		// Sorted by name, so X.ini comes before X.png. Ini settings carry over to whichever png
		// follows in name order; sCharacters is never reset.
		java.util.Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			filename = files[i].getName();
			if (filename.endsWith(".ini")) {
				
				iniMap.clear();
				// A failed INI read is skipped, and the earlier width, height and characters stay
				// in effect.
				if (!GameTools.loadINIFileToMap(files[i].getAbsolutePath(), iniMap)) {
					continue;
				}
				
				if (iniMap.containsKey("iWidth")) {
					width = Integer.parseInt(iniMap.get("iWidth"));
				}
				if (iniMap.containsKey("iHeight")) {
					height = Integer.parseInt(iniMap.get("iHeight"));
				}
				if (iniMap.containsKey("sCharacters")) {
					characters = iniMap.get("sCharacters");
				}
			}

			if (filename.endsWith(".png")) {
				try {
					fontImage = GameTools.getImageArrayFromImage(ImageIO.read(files[i]), width, height)[0];
				} catch (IOException ioe) {
					System.err.println("can't load fontImage: " + ioe.getMessage());
					continue;
				}
				// A repeated stem replaces the earlier Font, so "a.b.png" and "a.png" share the
				// key "a".
				fonts.put(filename.substring(0, filename.indexOf('.')), new Font(fontImage, characters));
				// back to the default glyph size once the image has been cut
				width = 8;
				height = 12;
			}
		}
		return true;
	}
	
	public Font getDefaultFont() {
		return fonts.get("standard");
	}
	
	public Font getFont(String fontName) {
		return fonts.get(fontName);
	}
	
	public boolean exists(String fontName) {
		return fonts.containsKey(fontName);
	}
	
	public boolean wasLoaded() {
		return loaded;
	}
	
	public static FontManager getInstance() {
		return instance;
	}
	private final static FontManager instance = new FontManager();
}
