/*
 * Checks GameTools' INI loader against a temporary file and its image slicer against a sheet built
 * in memory.
 */
package sybebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;

public class GameToolsTest {

	@Test
	public void iniSkipsCommentsSectionsAndInlineComments() throws Exception {
		File ini = File.createTempFile("settings", ".ini");
		ini.deleteOnExit();
		// The file holds a comment, a section header, a blank line, a value with an inline
		// comment, an indented comment, a plain value and an empty value.
		Files.write(ini.toPath(), "# comment\n[keys]\n\ncMoveUp = w # up\n  # indented\nsName=abc\nsEmpty=\n".getBytes());

		HashMap<String, String> map = new HashMap<String, String>();
		assertTrue(GameTools.loadINIFileToMap(ini.getPath(), map));
		// Only the three key lines become entries; the inline comment and surrounding spaces are
		// trimmed from w, and an empty value is kept as "".
		assertEquals(3, map.size());
		assertEquals("w", map.get("cMoveUp"));
		assertEquals("abc", map.get("sName"));
		assertEquals("", map.get("sEmpty"));

		// A file that does not exist makes the loader return false.
		assertFalse(GameTools.loadINIFileToMap(ini.getPath() + ".missing", map));
	}

	@Test
	public void imageIsCutIntoRowsOfColumns() {
		BufferedImage sheet = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
		sheet.setRGB(16, 16, 0xff0000);

		// A 48x32 sheet cut into 16x16 cells gives 2 rows of 3, indexed row first.
		BufferedImage[][] cells = GameTools.getImageArrayFromImage(sheet, 16, 16);
		assertEquals(2, cells.length);
		assertEquals(3, cells[1].length);
		assertEquals(16, cells[1][1].getWidth());
		// Pixel 16,16 of the sheet is the top-left pixel of the cell at row 1, column 1.
		assertEquals(0xff0000, cells[1][1].getRGB(0, 0) & 0xffffff);
		assertEquals(0, cells[0][1].getRGB(0, 0) & 0xffffff);
	}
}
