/*
 * Loads config.ini from the resource folder into a string map once, when the singleton is first
 * requested, and exposes typed lookups on it. While loading it rewrites the static resource paths
 * and screen size from optional keys, then derives the scale factors from the screen size. If the
 * file cannot be read, these statics keep their defaults and wasLoaded reports false.
 */
package sybebex;

import java.io.File;
import java.util.HashMap;

public class GameManager {

	/**
	 * kRessources is a compile-time constant, so this path is already complete when the
	 * constructor runs.
	 */
	private final String kFilename = kRessources + File.separator + "config.ini";

	public static final int kBorderLeftRight = 6;
	public static final int kBorderTopBottom = 26;

	public static float kScaleX = 1;
	public static float kScaleY = 1;

	public static int kScreenWidth = 1024;
	public static int kScreenHeight = 768;

	public static final String kRessources = "binaries";
	
	public static String kData = kRessources + File.separator + "data" + File.separator;
	public static String kMusic = kRessources + File.separator + "music" + File.separator;
	public static String kGraphic = kRessources + File.separator + "graphic" + File.separator;
	public static String kFonts = kGraphic + "fonts" + File.separator;
	public static String kTiles = kGraphic + "tiles" + File.separator;
	public static String kObjects = kGraphic + "objects" + File.separator;
	public static String kAnimations = kGraphic + "animations" + File.separator;
	
	private final float kTargetResX = 1024;
	private final float kTargetResY = 768;
	private final float kBaseScale = 2;
	
	private HashMap<String, String> map;
	
	private boolean loaded;
	
	//--------------------------------------------------
	//	Singleton Interface
	//--------------------------------------------------
	
	private static final GameManager instance = new GameManager();

	/**
	 * The instance field is declared after the static paths, so they already hold their defaults
	 * when initialize rewrites them.
	 */
	private GameManager() {
		map = new HashMap<String, String>();
		loaded = initialize();
	}

	//--------------------------------------------------
	//	Private Methods
	//--------------------------------------------------
	
	private boolean initialize() {
    	loaded = GameTools.loadINIFileToMap(kFilename, map);
    	if (loaded) {
    		if (map.containsKey("sData")) {
		    	// replace swaps each occurrence of the folder name, e.g. sData=levels turns
		    	// binaries/data/ into binaries/levels/.
		    	kData = kData.replace("data", map.get("sData"));
    		}
    		if (map.containsKey("sMusic")) {
		    	kMusic = kMusic.replace("music", map.get("sMusic"));
    		}
    		if (map.containsKey("sGraphic")) {
    			kGraphic = kGraphic.replace("graphic", map.get("sGraphic"));
    		}
    		if (map.containsKey("sFonts")) {
    			kFonts = kFonts.replace("fonts", map.get("sFonts"));
    		}
    		if (map.containsKey("sTiles")) {
    			kTiles = kTiles.replace("tiles", map.get("sTiles"));
    		}
    		if (map.containsKey("sObjects")) {
    			kObjects = kObjects.replace("objects", map.get("sObjects"));
    		}
    		if (map.containsKey("sAnimations")) {
    			kAnimations = kAnimations.replace("animations", map.get("sAnimations"));
    		}
      		if (map.containsKey("iWidth")) { 
      			kScreenWidth = Integer.parseInt(map.get("iWidth"));
      		}
      		if (map.containsKey("iHeight")) {
      			kScreenHeight = Integer.parseInt(map.get("iHeight"));
      		}
    		// Screen size relative to 1024x768, times the base scale of 2: a width of 1280 gives
    		// 1280*2/1024 = 2.5, and the default 1024 gives 2.
    		kScaleX = (kScreenWidth * kBaseScale / kTargetResX);
    		kScaleY = (kScreenHeight * kBaseScale / kTargetResY);
    	}
		
    	return loaded;
	}

	//--------------------------------------------------
	//	Public Methods
	//--------------------------------------------------
    
	public int getInt(String key) {
		// A missing key yields null, which parseInt rejects with NumberFormatException.
		return Integer.parseInt(map.get(key));
	}
	
	public int getASCII(String key) {
		// Returns the code of the value's first character minus 32, e.g. a value of a (97) gives
		// 65; a missing or empty value throws.
		return map.get(key).charAt(0) - 32;
	}
	
	public String getString(String key) {
		return map.get(key);
	}
	
	public boolean exists(String key) {
		return map.containsKey(key);
	}

	public boolean wasLoaded() {
		return loaded;
	}

	public static GameManager getInstance() {
		return instance;
	}
	
}
