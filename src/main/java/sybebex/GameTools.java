/*
 * Static helpers for reading the key=value config file and for cutting a sprite sheet into equal
 * tiles.
 */
package sybebex;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class GameTools {
	
	/**
	 * Skips blank lines, lines starting with '#' and section headers starting with '['. Text after
	 * a '#' in the value is dropped and both key and value are trimmed, so iWidth = 1280 # wide
	 * stores iWidth as 1280. A repeated key keeps its last value, and the method returns false
	 * only when the file cannot be opened or read.
	 */
	public static boolean loadINIFileToMap(String iniFilename, HashMap<String, String> map) {
		try {
			try (BufferedReader input = new BufferedReader(new FileReader(iniFilename))) {
				String line = null;

				while ((line = input.readLine()) != null) {
					if (line.trim().length() == 0 || line.charAt(0) == '#' || line.charAt(0) == '[') {
						continue;
					}

					// Only the first two parts are used, so text after a second '=' is dropped. A
					// key with nothing after '=' gets an empty value; a line without '=' is skipped.
					String[] keyAndValue = line.split("=", -1);
					if (keyAndValue.length < 2) {
						continue;
					}

					int pos = -1;
					if ((pos = keyAndValue[1].indexOf('#')) != -1) {
						keyAndValue[1] = keyAndValue[1].substring(0, pos).trim() ;
					}
		
					map.put(keyAndValue[0].trim(), keyAndValue[1].trim());
				}	
			}
		} catch (IOException ioe) {
			System.err.println("failed to read config: " + ioe.getMessage());
			return false;
		}

		return true;
	}	

	public static BufferedImage[][] getImageArrayFromImage(BufferedImage image, int width, int height) {		
		BufferedImage[][] imageArray = null;

		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();

		// Tiles are stored as [row][column]; a 64x32 image cut into 16x16 tiles gives 2 rows of 4
		// columns.
		int rows = imageHeight / height;
		int columns = imageWidth / width;
		
		imageArray = new BufferedImage[rows][columns];
		
		int x;
		int y;
		int column;
		int row;

		for (y = 0, row = 0; y < imageHeight; y += height, row++) {
			for (x = 0, column = 0; x < imageWidth; x += width, column++) {
				imageArray[row][column] = image.getSubimage(x, y, width, height);
			}
		}
		
		return imageArray;
	}

}
