/*
 * Renders a Text whose font was set to a name with no matching font; the test passes when no
 * exception is thrown.
 */
package valvivio.text;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class TextTest {

	@Test
	public void unknownFontFallsBackToTheDefault() {
		Text text = new Text("12:00", "standard");
		text.setFont("missing");
		text.render(new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB).getGraphics());
	}
}
