/*
 * Loads the "inventory" sprite object, halves its size, and anchors it at the bottom-right of the
 * screen inside the border margins. It keeps a visibility flag with a setter and a getter, but
 * render does not check the flag.
 */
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
		// The right shift by one halves each dimension and drops any remainder, so a width of 301
		// becomes 150.
		inventoryGUI.width  = inventoryGUI.width >> 1;
		inventoryGUI.height = inventoryGUI.height >> 1;
		// Anchored at the bottom-right corner, inside the window border.
		inventoryGUI.setPosition( GameManager.kScreenWidth - inventoryGUI.width - GameManager.kBorderLeftRight, 
								  GameManager.kScreenHeight - inventoryGUI.height - GameManager.kBorderTopBottom);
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
