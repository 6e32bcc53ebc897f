package game.object;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * A still sprite, drawn at x, y scaled to width x height.
 */
public class GameObject extends Object2D {
	
	/** The width. */
	public int width;
	
	/** The height. */
	public int height;
	
	private BufferedImage image;
	
	public GameObject(BufferedImage image, int width, int height) {
		this.image = image;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Shares the image of go by reference and places the copy at x, y.
	 */
	public GameObject(GameObject go, int x, int y) {
		this.x = x;
		this.y = y;
		
		width = go.width;
		height = go.height;
		image = go.image;
	}

	@Override
	public void update(float elapsedTime) {
	}

	@Override
	public void render(Graphics g) {
		g.drawImage(image, x, y, width, height, null);
	}
}
