/*
 * Starts the real game through Core.initialize, finds its window by title, and takes the Graphic
 * and its player's camera from that window. It then runs Core.run on a thread of its own. Each
 * test feeds KeyEvent objects to Core.keyPressed and Core.keyReleased, using codes from
 * GameManager settings. It then polls the camera offsets, world collisions or an offscreen paint
 * until the expected change shows or a timeout passes. After each test the core is shut down, the
 * loop thread gets up to 5 s to end, and the window is disposed, so each test starts a fresh game.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import enginecore.Core;
import game.object.GameObject;
import game.world.GameWorld;
import sybebex.GameManager;
import valvivio.Camera;
import valvivio.Graphic;
import valvivio.SpriteManager;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test starts the game as Main does, runs its loop on a thread of its own and plays it
 * through the keys that binaries/config.ini sets.
 */
public class GameJobsTest {

	private Core core;
	private Thread loop;
	private JFrame frame;
	private Graphic graphic;
	private Camera camera;

	@Before
	public void startGame() {
		core = new Core();
		assertTrue(core.initialize());
		for (Frame f : Frame.getFrames()) {
			// If no showing frame has this title, frame stays null and the cast of its content
			// pane below fails.
			if (f.isShowing() && f.getTitle().equals("Glimmland ver. 0.4")) {
				frame = (JFrame) f;
			}
		}
		// Relies on the game's Graphic being the first component of the content pane.
		graphic = (Graphic) frame.getContentPane().getComponent(0);
		camera = graphic.getPlayer().getCamera();
		loop = new Thread(core::run);
		loop.start();
	}

	@After
	public void stopGame() throws InterruptedException {
		core.shutdown();
		// The bounded join keeps a loop that does not stop from hanging the suite; the window is
		// disposed either way.
		loop.join(5000);
		frame.dispose();
	}

	@Test
	public void startShowsSplashThenGameWindow() {
		SplashScreen screen = new SplashScreen();
		assertTrue(screen.window.isShowing());
		screen.destroy();
		assertTrue(frame.isShowing());
	}

	@Test
	public void configuredKeysMoveThePlayer() {
		int x = camera.getOffsetX();
		// Each move is measured from the offset the move before left, so left then right shows the
		// two keys shift the camera in opposite directions.
		assertTrue(hold("cMoveLeft", () -> camera.getOffsetX() < x));
		int left = camera.getOffsetX();
		assertTrue(hold("cMoveRight", () -> camera.getOffsetX() > left));
		int y = camera.getOffsetY();
		assertTrue(hold("cMoveUp", () -> camera.getOffsetY() < y));
		int up = camera.getOffsetY();
		assertTrue(hold("cMoveDown", () -> camera.getOffsetY() > up));
	}

	@Test
	public void useKeySnapsToGridAndDigsTheTileBelow() throws Exception {
		GameWorld world = (GameWorld) field(graphic, "gameWorld");
		int x = camera.getOffsetX();
		assertTrue(hold("cMoveRight", () -> camera.getOffsetX() != x));

		press("cUse");
		// Snapped means the offset is a whole multiple of the scaled tile width: with a width of
		// 32, an offset of 96 would be column 3.
		boolean snapped = waitFor(() -> camera.getOffsetX() % SpriteManager.kTileWidthScaled == 0, 3000);
		int column = camera.getOffsetX() / SpriteManager.kTileWidthScaled;
		// The column is taken after the snap, and row 0 of that column must stop colliding within
		// 5 s; the key is released before the asserts so a failure leaves it up.
		boolean dug = waitFor(() -> !world.hasCollision(column, 0), 5000);
		release("cUse");
		assertTrue(snapped);
		assertTrue(dug);
	}

	@Test
	public void interactKeyHoldsThePlayer() throws InterruptedException {
		press("cInteract");
		Thread.sleep(500);
		int x = camera.getOffsetX();
		press("cMoveRight");
		Thread.sleep(500);
		// While interact is held, holding right must leave the offset unchanged; once interact is
		// released, the still-held right key must move it.
		assertEquals(x, camera.getOffsetX());
		release("cInteract");
		assertTrue(waitFor(() -> camera.getOffsetX() > x, 3000));
		release("cMoveRight");
	}

	@Test
	public void toggleKeyShowsAndHidesTheInventory() throws Exception {
		BufferedImage art = ImageIO.read(new File("binaries/graphic/objects/inventory.png"));
		// The centre pixel of the inventory art serves as the marker looked for on screen.
		int colour = art.getRGB(art.getWidth() / 2, art.getHeight() / 2);
		assertFalse(inventoryShown(colour));
		assertTrue(hold("cToggle", () -> inventoryShown(colour)));
		// Gives the loop time between the two toggles.
		Thread.sleep(500);
		assertTrue(hold("cToggle", () -> !inventoryShown(colour)));
	}

	//--------------------------------------------------
	//	Helpers
	//--------------------------------------------------

	/**
	 * Whether the middle of the inventory panel is painted in colour, the middle of its art.
	 */
	private boolean inventoryShown(int colour) {
		BufferedImage screen = new BufferedImage(GameManager.kScreenWidth, GameManager.kScreenHeight,
				BufferedImage.TYPE_INT_RGB);
		// Paints the Graphic straight into an offscreen image the size of the screen, independent
		// of the window.
		graphic.paintComponent(screen.getGraphics());
		GameObject inventory = SpriteManager.getInstance().getObject("inventory");
		return screen.getRGB(inventory.x + inventory.width / 2, inventory.y + inventory.height / 2) == colour;
	}

	private boolean hold(String setting, BooleanSupplier condition) {
		press(setting);
		// The release follows the wait even on timeout, so a failed condition leaves no key held.
		boolean reached = waitFor(condition, 3000);
		release(setting);
		return reached;
	}

	private void press(String setting) {
		core.keyPressed(key(KeyEvent.KEY_PRESSED, setting));
	}

	private void release(String setting) {
		core.keyReleased(key(KeyEvent.KEY_RELEASED, setting));
	}

	private KeyEvent key(int id, String setting) {
		// The key code comes from the named setting; no modifiers and no key character are set.
		return new KeyEvent(graphic, id, System.currentTimeMillis(), 0,
				GameManager.getInstance().getASCII(setting), KeyEvent.CHAR_UNDEFINED);
	}

	/**
	 * Polls every 10 ms. A condition already true returns true at once, because the deadline is
	 * only checked after a false result. An interrupt ends the wait with false.
	 */
	private static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException ie) {
				return false;
			}
		}
		return true;
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
