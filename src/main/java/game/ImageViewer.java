package game;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Shows one image at its own size and paints nothing else, so a translucent frame stays
 * see-through where the image is transparent.
 */
public class ImageViewer extends JComponent {
	private static final long serialVersionUID = 1L;

	private BufferedImage image;
	
	public ImageViewer(BufferedImage image) {
		this.image = image;
		setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
	}
	
	@Override
	public void paintComponent(Graphics g) {
		g.drawImage(image, 0, 0, null);
	}
}
