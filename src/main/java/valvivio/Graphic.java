/*
 * A Swing component that ties frame timing, the world clock, the player and the world together.
 * initialize must run once before update or render. update advances each part in a fixed order,
 * and render repaints the whole screen synchronously through paintComponent. Drawing goes sky
 * first, then world and player shifted by the negated camera offset, then the GUI and debug text
 * without the shift.
 */
package valvivio;

import sybebex.GameManager;

import game.player.Player;
import game.world.GameWorld;
import game.world.WorldTime;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class Graphic extends JComponent  {
	private static final long serialVersionUID = 5481051069532350402L;

	private FPS fps;
	private WorldTime time;
	private GameWorld gameWorld;
	private Player player;
	
	private int gameMode = 1;	// 1: Game Mode
	
	public Graphic() { } 
	
	public boolean initialize()
	{
		// Stops early when the GUI singleton did not load, because the clock label is added to it
		// below.
		if(!GUI.getInstance().wasLoaded()) return false;
		
		fps = new FPS();
		
		time = new WorldTime();
		
		player = new Player();
		
		// The world takes the camera's horizontal center and top offset, so the player has to be
		// created first.
		gameWorld = new GameWorld(player.getCamera().getCameraToWorldX(), player.getCamera().getCameraToWorldY());
		if(!gameWorld.initialize()) return false;

		// Registers the label that update overwrites every frame. Without it, the updateText call
		// in update finds no entry.
		GUI.getInstance().addText("time", time.toString(), "standard", GameManager.kScreenWidth - 80, 10);
		return true;
	}
	
	
	public void update(float elapsedTime)
	{
		fps.update(elapsedTime);
		time.update(elapsedTime);
		
		// update gui elements
		GUI.getInstance().updateText("time",  time.toString());
		
		gameWorld.update(elapsedTime);
		
		switch(gameMode)
		{
		case 1: 
			player.update(elapsedTime, gameWorld);
		    break;
		}
	}
	
	public void render()
	{
		// paintImmediately paints synchronously instead of queuing a repaint.
		paintImmediately(new Rectangle(0, 0, GameManager.kScreenWidth, GameManager.kScreenHeight));
	}
	
	
	@Override
	public void paintComponent(Graphics g)
	{
		Camera camera = player.getCamera();

	     // draw background color
	     g.setColor(new Color(34, 164, 255)); // Blue color sky
		 Rectangle rect = camera.getVisibleSkyRect();
	     g.fillRect(rect.x, rect.y, rect.width, rect.height);    
	    
	     int offsetX = -camera.getOffsetX();
	     int offsetY = -camera.getOffsetY();
		
		// translate rest of the map
		g.translate(offsetX, offsetY);
		
		gameWorld.render(g);
		player.render(g);
	     
		// camera translation ends here
		g.translate(-offsetX, -offsetY);
		
		// draw gui elements on top
		GUI.getInstance().render(g);
	    
		// draw fps to screen
		g.setColor(Color.BLACK);
		g.drawString("FPS " + fps.getFPS(1) + " (" + fps.getTimePerFrame(1) * 1000 + " ms)", 10, 20);
		
		// Adding 0.5 before truncating rounds to the nearest tile for non-negative offsets. For
		// example, an offset of 40 with 16-pixel scaled tiles gives 40 / 16 + 0.5 = 3.0, so tile
		// 3.
		g.drawString("world tile x: " + (int)((float)camera.getOffsetX() / 
							SpriteManager.kTileWidthScaled + 0.5f) + 
					 " y:" +  (int)((float)camera.getOffsetY() / 
							SpriteManager.kTileHeightScaled + 0.5f), 10, 40);
	}
	
	public Player getPlayer() { return player; }
}
