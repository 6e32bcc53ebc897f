package valvivio;

import sybebex.GameManager;
import sybebex.GameTools;

import game.object.GameAnimation;
import game.object.GameObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * 
 * SpriteManager Singleton load all surfaces for GameObjects, Animations and Tiles
 * It also create some surfaces to store all sprites for GameObjects and tiles in it
 * Main Input are the tiles.ini, tile images, animations and objects Directory with image data
 */
public class SpriteManager {
	
	public static int kTileWidth = 16;
	public static int kTileHeight = 16;
	
	public static int kTileWidthScaled = 16;
	public static int kTileHeightScaled = 16;
	
	// hashes hold the different sprite types after loading them
	private HashMap<String, GameObject>    objects;
	private HashMap<String, BufferedImage[][]>    tiles;
	private HashMap<String, GameAnimation> animations;

	private boolean loaded = false;
	
	/**
	 * Declared after the static tile sizes so their initializers run before loadSprites; placed
	 * above them, the 16s would overwrite loaded values. Reading any static field here triggers
	 * loading.
	 */
	private static final SpriteManager instance = new SpriteManager();
	
	private SpriteManager() 
	{
		objects    = new HashMap<String, GameObject>();
		tiles      = new HashMap<String, BufferedImage[][]>();
		animations = new HashMap<String, GameAnimation>();
		
		loaded = loadSprites();
	}
	
	private boolean loadSprites()
	{
		// temporary vars for sprite loading
		BufferedImage   image = null;
		BufferedImage[][] surfaceArray = null;
		
		HashMap<String, String> iniMap = new HashMap<String, String>();
		
		/**
		 *  LOAD GameObjects
		 */
		File file = new File(GameManager.kObjects);
		File[] files = null;
		
		// A missing or unlistable directory fails the whole load; maps keep what was already
		// loaded.
		if ((files = file.listFiles()) == null) return false;
		for(int i = 0; i < files.length; i++) 
		{
			String filename = files[i].getName();
			if (filename.endsWith(".png"))
			{
				try {
					image = ImageIO.read(files[i]);
				} catch (IOException ioe) {
					System.err.println("cant load object image: " + ioe.getMessage());
					continue;
				}
				
				// dynamic resizing of sprite according to resolution settings
				int width  = (int)(image.getWidth()  * GameManager.kScaleX + 0.5f);
				int height = (int)(image.getHeight() * GameManager.kScaleY + 0.5f);
				
				GameObject gameObject = new GameObject(image, width, height);
				
				// Key is the name up to the first dot, so "a.b.png" becomes "a"; equal keys
				// overwrite.
				objects.put(filename.substring(0, filename.indexOf('.')), gameObject);
			}
		}
		
		/**
		 * LOAD GAME TILES
		 */
		file = new File(GameManager.kTiles);
		if ((files = file.listFiles()) == null) return false;
		
		// sprite information by loaded INI files
		float baseSpeed  = 1;
		int   imageWidth = 16;
		int   imageHeight = 16;
		
		// listFiles has no fixed order, so PNGs listed before tiles.ini are cut at the default
		// 16x16.
		for(int i = 0; i < files.length; i++) 
		{
			String filename = files[i].getName();
			
			// load ini file if present
			if(filename.equals("tiles.ini")) 
			{
				if(!GameTools.loadINIFileToMap(files[i].getAbsolutePath(), iniMap)) continue;
				
				// A non-numeric value throws NumberFormatException out of the constructor.
				if(iniMap.containsKey("iWidth")) 
					imageWidth  = Integer.parseInt(iniMap.get("iWidth"));
				
				if(iniMap.containsKey("iHeight"))
					imageHeight = Integer.parseInt(iniMap.get("iHeight"));
				
				// set tile size
				kTileWidth = imageWidth;
				kTileHeight = imageHeight;
			}
			
			if (filename.endsWith(".png"))
			{
				// get surfaces from tile and game dimensions
				try {
					surfaceArray = GameTools.getImageArrayFromImage(ImageIO.read(files[i]), imageWidth, imageHeight);
				} catch (IOException ioe) {
					System.err.println("cant load tile: " + ioe.getMessage());
					continue;
				}
				
				tiles.put(filename.substring(0, filename.indexOf('.')), surfaceArray);
			}
		}
		
		/**
		 * LOAD Player and other Animations 
		 */
		file = new File(GameManager.kAnimations);
		if ((files = file.listFiles()) == null) return false;
		
		// start with the tile size (will be overwritten by ini)
		boolean readStateSpeed = false;
		boolean readConfigFile = false;
		int playerWidth = imageWidth;
		int playerHeight = imageHeight;
		
		// Sorted by name, so X.ini comes before X.png. Each .ini configures only the next non-ini
		// file in name order; every non-ini file resets the settings.
		java.util.Arrays.sort(files);
		for(int i = 0; i < files.length; i++) 
		{
			String filename = files[i].getName();
			
			// load ini file if present
			if(filename.endsWith(".ini")) 
			{
				iniMap.clear();
				if(GameTools.loadINIFileToMap(files[i].getAbsolutePath(), iniMap)) 
				{
					if(iniMap.containsKey("iWidth")) 
						playerWidth  = Integer.parseInt(iniMap.get("iWidth"));
					
					if(iniMap.containsKey("iHeight")) 
						playerHeight = Integer.parseInt(iniMap.get("iHeight"));
					
					if(iniMap.containsKey("fSpeed")) 
						baseSpeed = Float.parseFloat(iniMap.get("fSpeed"));
					
					// Per-state speeds are read when the ini has more than three entries,
					// whichever keys they are.
					readStateSpeed = iniMap.size() > 3;
					
					readConfigFile = true;
				}
			}
			else
			{
				GameAnimation gameAnimation;
				
				// An image that fails to read is skipped; the values below are still reset.
				loadAnimation: if(filename.endsWith(".png"))
				{
					try {
						image = ImageIO.read(files[i]);
					} catch (IOException ioe) {
						System.err.println("cant load animation image: " + ioe.getMessage());
						break loadAnimation;
					}
					
					// Without an ini the frame size is the whole image.
					if(!readConfigFile) // fill default values
					{
						baseSpeed    = 1;
						playerWidth  = image.getWidth();
						playerHeight = image.getHeight();
					}
					
					// create surfacearray from sourcefile
					surfaceArray = GameTools.getImageArrayFromImage(image, playerWidth, playerHeight);
					
					// dynamic sprite resizing according to resolution settings
					int scaleW = (int)(playerWidth  * GameManager.kScaleX + 0.5f);
					int scaleH = (int)(playerHeight * GameManager.kScaleY + 0.5f);
					
					gameAnimation = new GameAnimation(surfaceArray, scaleW, scaleH, baseSpeed);
					
					if(readStateSpeed)
					{
						int numStates = surfaceArray.length;
						float[] stateSpeed = new float[numStates];
						
						for(int j = 0; j < numStates; j++) 
						{
							// A missing fStateSpeedN falls back to baseSpeed; N runs over the
							// first array dimension.
							String stateSpeedValue = iniMap.get("fStateSpeed" + j);
							if(stateSpeedValue == null) 
									stateSpeed[j] = baseSpeed;
							else
								stateSpeed[j] = Float.parseFloat(stateSpeedValue);
						}
							
						gameAnimation.setStateSpeed(stateSpeed);
					}
					
					animations.put(filename.substring(0, filename.indexOf('.')), gameAnimation);	
				}
				
				// reset to default values
				readConfigFile = false;
				readStateSpeed = false;
				// After the first reset, an ini lacking iWidth or iHeight gets 16x32 instead of
				// the tile size.
				playerWidth = 16;
				playerHeight = 32;
				baseSpeed = 1.0f; 
			}
		}
		
		// Computed last, from the ini tile size, e.g. 16 at scale 2.0 gives 32.
		kTileWidthScaled = (int) (kTileWidth * GameManager.kScaleX + 0.5f);
		kTileHeightScaled = (int) (kTileHeight * GameManager.kScaleY + 0.5f);
		
		return true;
	}
	
	public GameObject getObject(String key) { return objects.get(key); }
	public GameAnimation getAnimation(String key) { return animations.get(key); }
	public BufferedImage[][] getTiles(String key) { return tiles.get(key);  }
	
	public boolean wasLoaded() { return loaded; }
	
	public static SpriteManager getInstance() { return instance; }
}
