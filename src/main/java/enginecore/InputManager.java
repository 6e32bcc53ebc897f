/*
 * Holds key bindings and key state: on creation it reads each UserKey's binding from GameManager,
 * keyDown and keyUp record raw key codes as AWT events arrive, and the query methods translate a
 * UserKey through its binding to test that state. keys holds the current up/down state, while
 * lastKeys holds the state last reported by onKeyDown or onKeyUp. Press and release edges are
 * found by comparing the two arrays.
 */
package enginecore;

import sybebex.GameManager;

import java.util.HashMap;

public class InputManager {
	
	public enum UserKey {
	    UP,
	    DOWN,
	    LEFT,
	    RIGHT,
	    USE,
	    INTERACT,
	    SWITCH,
	    SELECT,
	    SAVE,
	    LOAD,
	    TOGGLE, 
	    TOGGLE2
	}

	/**
	 * initialize puts an entry for every UserKey constant, so get never returns null here.
	 */
	private HashMap<UserKey, Integer> keyLink;
	
	/**
	 * Indexed by key code; keyDown and keyUp drop codes of 255 and above.
	 */
	private boolean[] keys = new boolean[256];
	private boolean[] lastKeys = new boolean[256];

	private boolean loaded;

	//--------------------------------------------------
	//	Singleton Interface
	//--------------------------------------------------
	
	private static final InputManager instance = new InputManager();

	private InputManager() { 
		keyLink = new HashMap<UserKey, Integer>();
		loaded = initialize();
	}

	//--------------------------------------------------
	//	Private Methods
	//--------------------------------------------------

    private boolean initialize() {
    	keyLink.put(InputManager.UserKey.UP, GameManager.getInstance().getASCII("cMoveUp"));
    	keyLink.put(InputManager.UserKey.DOWN, GameManager.getInstance().getASCII("cMoveDown"));
    	keyLink.put(InputManager.UserKey.LEFT, GameManager.getInstance().getASCII("cMoveLeft"));
    	keyLink.put(InputManager.UserKey.RIGHT, GameManager.getInstance().getASCII("cMoveRight"));
    	keyLink.put(InputManager.UserKey.USE, GameManager.getInstance().getASCII("cUse"));
    	keyLink.put(InputManager.UserKey.INTERACT, GameManager.getInstance().getASCII("cInteract"));
    	keyLink.put(InputManager.UserKey.SWITCH, GameManager.getInstance().getASCII("cSwitchTool"));
    	keyLink.put(InputManager.UserKey.SELECT, GameManager.getInstance().getASCII("cSelect"));
    	keyLink.put(InputManager.UserKey.SAVE, GameManager.getInstance().getASCII("cSave"));
    	keyLink.put(InputManager.UserKey.LOAD, GameManager.getInstance().getASCII("cLoad"));
    	keyLink.put(InputManager.UserKey.TOGGLE, GameManager.getInstance().getASCII("cToggle"));
    	keyLink.put(InputManager.UserKey.TOGGLE2, GameManager.getInstance().getASCII("cToggle2"));
    	
    	return true;
	}
		
	//--------------------------------------------------
	//	Public Methods
	//--------------------------------------------------
    
    public void keyDown(int key) {
    	if (key < 255) {
    		keys[key] = true;
    	}
    }

    public void keyUp(int key) {
    	if (key < 255) {
    		keys[key] = false;
    	}
    }
    
    /**
     * Reports a press once: true when the key is down now but was not at the last report, after
     * which it is marked reported. A second call before release therefore returns false.
     */
    boolean onKeyDown(UserKey key) {
    	boolean onKeyDown = !lastKeys[keyLink.get(key)] && keys[keyLink.get(key)];
    	
    	if (onKeyDown) {
    		lastKeys[keyLink.get(key)] = true;
    	}
    	
    	return onKeyDown;
    }
    
    /**
     * Mirror of onKeyDown for release. Only onKeyDown sets lastKeys, so a release is reported only
     * after its press was reported.
     */
    boolean onKeyUp(UserKey key) {
    	boolean onKeyUp = lastKeys[keyLink.get(key)] && !keys[keyLink.get(key)];
    	
    	if (onKeyUp) {
    		lastKeys[keyLink.get(key)] = false;
    	}
    	
    	return onKeyUp;
    }

    /**
     * Reads the current state directly, with no edge logic and without touching lastKeys.
     */
    boolean onKeyPressed(UserKey key) {
    	return keys[keyLink.get(key)];
    }

	public boolean wasLoaded() {
		return loaded;
	}

    public static InputManager getInstance() {
    	return instance;
    }
    
}
