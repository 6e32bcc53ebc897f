/*
 * Drives the game: initialize checks that the configuration, font, input and sprite singletons
 * loaded, then builds the Graphic component inside a fixed-size JFrame and shows it. run then
 * loops over input, update and render until shutdown clears isRunning. Key events on the window
 * are forwarded as raw key codes into InputManager, and processInput reads them back once per
 * frame to steer the player and toggle the inventory.
 */
package enginecore;

import sybebex.GameManager;

import game.player.Player;

import valvivio.GUI;
import valvivio.Graphic;
import valvivio.SpriteManager;
import valvivio.text.FontManager;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.net.MalformedURLException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class Core implements KeyListener, WindowListener {

	public static final String kVersion = "0.4";
	public static final String kGameTitle = "Glimmland";

	private Timer timer;
	private Graphic graphic;

	private JFrame window;
	private boolean isRunning = true;
	
	//--------------------------------------------------
	//	Public Methods
	//--------------------------------------------------
	
	public boolean initialize() {
		// Each getInstance call creates its singleton on first use, so these checks also trigger
		// loading; InputManager reads its bindings from GameManager, which is therefore loaded
		// first.
		if (!GameManager.getInstance().wasLoaded()) {
			return false;
		}
		if (!FontManager.getInstance().wasLoaded()) {
			return false;
		}
		if (!InputManager.getInstance().wasLoaded()) {
			return false;
		}
		if (!SpriteManager.getInstance().wasLoaded()) {
			return false;
		}
		
		// graphic must exist before createWindow, which adds it to the frame.
		graphic = new Graphic();
		if (!graphic.initialize()) {
			return false;
		}
		
		createWindow();
		timer = new Timer();

		// setVisible comes after createWindow so that setUndecorated there runs while the frame is
		// not yet displayable, as Swing requires.
		window.setVisible(true);

		return true;		
	}
	
	/**
	 * Requires a successful initialize, which creates timer and graphic. Sleeping 1 ms per pass
	 * keeps the loop from spinning; an interrupt is ignored and the loop goes on.
	 */
	public void run() {
		timer.reset();

		while (isRunning) {
			processInput();
			onFrameUpdate();
			onFrameRender();
			
			try {
				Thread.sleep(1);
			} catch (InterruptedException ie) {
			}
		}
	}

	public void shutdown() {
		isRunning = false;
	}
	
	//--------------------------------------------------
	//	Private Methods
	//--------------------------------------------------

	private void onFrameUpdate() {
		// timer.update must come first so graphic receives the seconds since the previous pass,
		// e.g. 16 ms arrives as 0.016.
		timer.update();
		graphic.update(timer.getFrameTime());
	}

	private void onFrameRender() {
		graphic.render();
	}

	private void processInput() {
		Player player = graphic.getPlayer();
		InputManager input = InputManager.getInstance();

	    // Held keys, not edges, set the direction, tested in the order LEFT, RIGHT, UP, DOWN, so
	    // holding left and up gives LEFT; with none held the direction is reset to NONE every
	    // frame.
	    if (input.onKeyPressed(InputManager.UserKey.LEFT)) {
    		player.setDirection(Player.Direction.LEFT);
	    } else if (input.onKeyPressed(InputManager.UserKey.RIGHT)) {
    		player.setDirection(Player.Direction.RIGHT);
	    } else if (input.onKeyPressed(InputManager.UserKey.UP)) {
    		player.setDirection(Player.Direction.UP);
	    } else if (input.onKeyPressed(InputManager.UserKey.DOWN)) {
    		player.setDirection(Player.Direction.DOWN);
    	} else {
    		player.setDirection(Player.Direction.NONE);
    	}
	    
	    // The else keeps one key from reporting a press and a release in the same frame. If USE
	    // and INTERACT are pressed together, INTERACT runs later and its DIE replaces DIG.
	    if (input.onKeyDown(InputManager.UserKey.USE)) {
    		player.setAction(Player.Action.DIG);
    		player.centerOnTile();
	    } else if (input.onKeyUp(InputManager.UserKey.USE)) {
    		player.setAction(Player.Action.NONE);
	    }

	    if (input.onKeyDown(InputManager.UserKey.INTERACT)) {
    		player.setAction(Player.Action.DIE);
	    } else if (input.onKeyUp(InputManager.UserKey.INTERACT)) {
    		player.setAction(Player.Action.NONE);
	    }

		// The release edge is read first so it clears the key's reported state and re-arms the
		// press edge; each press toggles the inventory once, however long it is held.
		if (!input.onKeyUp(InputManager.UserKey.TOGGLE)) {
			if (input.onKeyDown(InputManager.UserKey.TOGGLE)) {
				GUI.getInstance().toggleInventar();
			}
		}
	}

	private boolean createWindow() {
		window = new JFrame(kGameTitle + " " + "ver. " + kVersion);
		window.setSize(GameManager.kScreenWidth, GameManager.kScreenHeight);
		window.setResizable(false);
		
		window.addKeyListener(this);
		window.addWindowListener(this);

		// A missing iMode key makes getInt throw; value 1 gives a borderless window without an
		// icon.
		if (GameManager.getInstance().getInt("iMode") == 1) {
			window.setUndecorated(true);
		} else {			
			File imageFile = new File(GameManager.kRessources + File.separator + "icon.png");

			try {
				ImageIcon icon = new ImageIcon(imageFile.toURI().toURL(), "icon");
				window.setIconImage(icon.getImage());
			} catch (MalformedURLException mue) {
				System.err.println("cant find icon: " + mue.getMessage());
			}
		}
		
		window.add(graphic);
		window.setLocationRelativeTo(null);
		
		return true;
	}

	//--------------------------------------------------
	//	Interfaces
	//--------------------------------------------------
	
	@Override
	public void windowClosing(WindowEvent event) {
		// Ends the JVM after stopping the loop, so run never returns normally after a close.
		window.dispose();
		shutdown();

		System.exit(0);
	}
	
	@Override
	public void windowClosed(WindowEvent event) {
	}

	@Override
	public void windowActivated(WindowEvent event) {
	}

	@Override
	public void windowDeactivated(WindowEvent event) {
	}

	@Override
	public void windowDeiconified(WindowEvent event) {
	}

	@Override
	public void windowIconified(WindowEvent event) {
	}

	@Override
	public void windowOpened(WindowEvent event) {
	}

	@Override
	public void keyPressed(KeyEvent keyE) {
		InputManager.getInstance().keyDown(keyE.getKeyCode());
	}
	
	@Override
	public void keyReleased(KeyEvent keyE) {
		InputManager.getInstance().keyUp(keyE.getKeyCode());
	}
	
	@Override
	public void keyTyped(KeyEvent event) {
	}
	
}
