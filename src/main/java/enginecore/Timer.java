/*
 * Measures wall-clock milliseconds between update calls and reports them in seconds.
 */
package enginecore;

public class Timer {

	private long startTime;
	private long totalTime;
	private long frameTime;
	private long lastFrameTime;

	public Timer() {
		reset();
	}

	public void update() {
		long currentTime = System.currentTimeMillis();

		lastFrameTime = frameTime;
		// Time since the previous update or reset; 16 ms reads back as 0.016 from getFrameTime.
		frameTime = (currentTime - startTime);
		totalTime += frameTime;
		startTime = currentTime;
	}

	public void reset() {
		startTime = System.currentTimeMillis();

		totalTime = 0;
		frameTime = 0;
		lastFrameTime = 0;
	}

	public float getTotalTime() {
		return totalTime * 0.001f;
	}

	public float getFrameTime() {
		return frameTime * 0.001f;
	}

	public float getLastFrameTime() {
		return lastFrameTime * 0.001f;
	}

}
