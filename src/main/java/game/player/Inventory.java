package game.player;

import sybebex.GameManager;

import game.object.GameObject;

import valvivio.SpriteManager;

import java.awt.Graphics;

public class Inventory {
	private boolean visible;
	private GameObject inventoryGUI;
	
	public Inventory() {
		visible = false;
		inventoryGUI = SpriteManager.getInstance().getObject("inventory");
		// Draws the sprite at half size; a 300-pixel-wide sprite becomes 150.
		inventoryGUI.width  = inventoryGUI.width >> 1;
		inventoryGUI.height = inventoryGUI.height >> 1;
		// Anchored at the bottom-right corner, 6 pixels from the right edge and 26 from the
		// bottom.
		inventoryGUI.setPosition( GameManager.kScreenWidth - inventoryGUI.width - 6, 
								  GameManager.kScreenHeight - inventoryGUI.height - 26);
	}
	
	public void render(Graphics g) {
		inventoryGUI.render(g);
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public boolean isVisible() {
		return visible;
	}
}
