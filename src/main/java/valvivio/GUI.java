/*
 * Holds one shared instance that owns named text labels and an inventory. render draws every
 * label, then draws the inventory only while it is visible, and toggleInventar flips that
 * visibility.
 */
package valvivio;

import game.player.Inventory;

import valvivio.text.Text;

import java.awt.Graphics;
import java.util.HashMap;

/**
 * GUI class load graphical fonts and textures to display them for user interface
 */
public class GUI {

	private HashMap<String, Text> guiText;
	private Inventory inventory;
	
	private boolean loaded = false;
	
	/**
	 * Built eagerly when the class loads, so the constructor and initialize have already run by
	 * the time getInstance returns it.
	 */
	private static final GUI instance = new GUI();
	
	private GUI() 
	{
		guiText = new HashMap<String, Text>(1);
		loaded  = initialize();
	}
	
	private boolean initialize()
	{
		inventory = new Inventory();
		return true;
	}
	
	public void update(float elapsedTime)
	{
	}
	
	public void render(Graphics g)
	{
		for(String text : guiText.keySet()) 
			guiText.get(text).render(g);
		
		// call inventory render
		if(inventory.isVisible()) inventory.render(g);
	}
	
	public void addText(String name, String textString, String font, int x, int y)
	{
		Text text = new Text(textString, font);
		text.setPosition(x,y);
		
		// Adding under a name that is already used replaces the earlier label.
		guiText.put(name, text);
	}
	
	public void updateText(String name, String textString)
	{
		// Throws NullPointerException if no label was added under this name, so addText must come
		// first.
		guiText.get(name).setText(textString);
	}
	
	public void toggleInventar()
	{
		inventory.setVisible(!inventory.isVisible());
	}
	
	public boolean wasLoaded() { return loaded; }
	
	public static GUI getInstance() { return instance; }
}
