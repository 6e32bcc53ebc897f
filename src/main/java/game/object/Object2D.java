package game.object;

import java.awt.Graphics;

/**
 * Base of everything the world updates and draws; x and y are the pixel position it is drawn at.
 */
public abstract class Object2D {
	
	/** The x position. */
	public int x;
	
	/** The y position. */
	public int y;
	
	public abstract void update(float elapsedTime);
	
	public abstract void render(Graphics g);
	
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
