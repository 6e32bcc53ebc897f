/*
 * Keeps a scroll offset next to fixed screen anchors. Player screen coordinates are the center
 * point plus the offset, and the visible sky rectangle gets shorter as the vertical offset grows.
 */
package valvivio;

import sybebex.GameManager;

import java.awt.Rectangle;

public class Camera
{		
	private int playerOffsetTop;
	private int playerOffsetBottom;
	
	private int posX;
	private int posY;
	
	private int centerX;
	private int centerY;
	
	public Camera(int startX, int startY, int playerPosY)
	{
		playerOffsetBottom = playerPosY;
		playerOffsetTop = GameManager.kScreenHeight - playerOffsetBottom;
		
		centerX = GameManager.kScreenWidth >> 1;
		// With a screen height of 600 and a playerPosY of 100, centerY is 300 + 100 = 400 and
		// playerOffsetTop is 600 - 100 = 500.
		centerY = (GameManager.kScreenHeight >> 1) + playerOffsetBottom;
			
		posX = startX;
		posY = startY;	
	}
	
	public Rectangle getVisibleSkyRect()
	{
		// The height is the screen height minus posY, so it reaches zero once posY equals the
		// screen height.
		return new Rectangle(0, 0, GameManager.kScreenWidth, GameManager.kScreenHeight - posY);
	}
	
	public void setPosition(int x, int y) { posX = x; posY = y;	}
	public int getPlayerX() { return centerX + posX; }
	public int getPlayerY() { return centerY + posY; }
	
	public int getCenterX() { return centerX; }
	public int getCenterY() { return centerY; }

	public int getCameraToWorldX() { return centerX; }
	public int getCameraToWorldY() { return playerOffsetTop; }

	public int getOffsetX() { return posX; }
	public int getOffsetY() { return posY; }
}
