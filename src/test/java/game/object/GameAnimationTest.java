/*
 * Builds animations from 1x1 frames of solid colours, renders each onto a 1x1 image and reads the
 * pixel to tell which frame is showing. newAnimation makes a template at 0.1 s per frame and
 * returns a copy made with the arguments 0, 0. The tests compare a state change that happens at
 * once with one that waits, the finished flag with and without looping, and the template itself.
 */
package game.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * State 0 shows RED then GREEN, state 1 BLUE then WHITE; each frame lasts 0.1 s.
 */
public class GameAnimationTest {

	private static final int RED = 0xff0000, GREEN = 0x00ff00, BLUE = 0x0000ff, WHITE = 0xffffff;

	@Test
	public void immediateStateChangeStartsTheNewStateAtOnce() {
		GameAnimation animation = newAnimation();
		// At 0.1 s per frame, 0.2 s reaches GREEN, the second frame of state 0.
		animation.update(0.2f);
		assertEquals(GREEN, shown(animation));
		animation.setAnimationState(1);
		assertEquals(BLUE, shown(animation));
	}

	@Test
	public void waitingStateChangeWaitsForTheCycleToFinish() {
		GameAnimation animation = newAnimation();
		animation.update(0.2f);
		// Passing true defers the change to the end of the cycle, so GREEN is still shown.
		animation.setAnimationState(1, true);
		assertEquals(GREEN, shown(animation));
		// Another 0.2 s ends the cycle, which sets finished and starts the queued state 1 at BLUE.
		animation.update(0.2f);
		assertTrue(animation.finished());
		assertEquals(BLUE, shown(animation));
		animation.update(0.2f);
		assertEquals(WHITE, shown(animation));
	}

	@Test
	public void finishedLastsOneUpdateWhenLoopingAndStaysWithoutLoop() {
		GameAnimation looping = newAnimation();
		looping.update(0.2f);
		looping.update(0.2f);
		assertTrue(looping.finished());
		// While looping, a further 0.05 s clears finished again.
		looping.update(0.05f);
		assertFalse(looping.finished());

		GameAnimation once = newAnimation();
		once.setLoop(false);
		once.update(0.2f);
		once.update(0.2f);
		once.update(0.2f);
		assertTrue(once.finished());
		assertEquals(RED, shown(once));
	}

	@Test
	public void templateAnimationKeepsItsBaseSpeed() {
		GameAnimation template = new GameAnimation(new BufferedImage[][] { { frame(RED), frame(GREEN) } }, 1, 1, 0.1f);
		template.update(0.05f);
		// 0.05 s is half a frame, so the template still shows its first frame.
		assertEquals(RED, shown(template));
	}

	private static GameAnimation newAnimation() {
		BufferedImage[][] frames = { { frame(RED), frame(GREEN) }, { frame(BLUE), frame(WHITE) } };
		return new GameAnimation(new GameAnimation(frames, 1, 1, 0.1f), 0, 0);
	}

	private static BufferedImage frame(int rgb) {
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, rgb);
		return image;
	}

	private static int shown(GameAnimation animation) {
		BufferedImage screen = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		animation.render(screen.getGraphics());
		// Masks off alpha so only the RGB bits are compared with the constants.
		return screen.getRGB(0, 0) & 0xffffff;
	}
}
