/*
 * Drives the shared InputManager instance with raw key codes through keyDown and keyUp, then
 * checks what it reports for the save key. onKeyDown and onKeyUp report a change once, while
 * onKeyPressed reports that the key is held. A new press counts only after its release has been
 * read through onKeyUp. The key code comes from the "cSave" setting in GameManager, so the test
 * follows whatever key the configuration binds.
 */
package enginecore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import enginecore.InputManager.UserKey;
import sybebex.GameManager;

import org.junit.Test;

public class InputManagerTest {

	@Test
	public void pressIsReportedOnceAndAgainOnlyAfterItsRelease() {
		InputManager input = InputManager.getInstance();
		int save = GameManager.getInstance().getASCII("cSave");

		input.keyDown(save);
		assertTrue(input.onKeyDown(UserKey.SAVE));
		// A second read of the same press is false, but the key still counts as held.
		assertFalse(input.onKeyDown(UserKey.SAVE));
		assertTrue(input.onKeyPressed(UserKey.SAVE));

		// released and pressed again before the release was seen: no new press
		input.keyUp(save);
		input.keyDown(save);
		// The release at the line before was never read, so pressing again is not a new press, and
		// the release is no longer pending either.
		assertFalse(input.onKeyDown(UserKey.SAVE));
		assertFalse(input.onKeyUp(UserKey.SAVE));

		input.keyUp(save);
		assertTrue(input.onKeyUp(UserKey.SAVE));
		assertFalse(input.onKeyUp(UserKey.SAVE));
		assertFalse(input.onKeyPressed(UserKey.SAVE));
		input.keyDown(save);
		assertTrue(input.onKeyDown(UserKey.SAVE));
		input.keyUp(save);
		// The release is read without an assertion, so the shared instance ends with the key up
		// and that release consumed.
		input.onKeyUp(UserKey.SAVE);

		// codes from 255 on are ignored
		input.keyDown(300);
	}
}
