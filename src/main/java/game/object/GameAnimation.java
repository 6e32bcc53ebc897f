/*
 * Plays sprite animations kept as a two-dimensional image array indexed by state, then frame. Each
 * update adds elapsed time and steps one frame once the time passes the current speed. When the
 * frame index runs past the end of the state's frames, it wraps to 0 and marks the cycle finished.
 * A state change either happens at once or is deferred until the running cycle wraps. A
 * non-looping animation stops updating after its first finished cycle. The copying constructor
 * shares the image and speed arrays by reference and restarts at state 0, frame 0, looping.
 */
package game.object;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class GameAnimation extends Object2D {
	
	/** The width. */
	public int width;
	
	/** The height. */
	public int height;
		
	private int currentFrame;
	private float currentTime;
	private float currentSpeed;
	
	private int state;
	private int nextState;
	
	private float baseSpeed;
	private float[] stateSpeed;
	private boolean useStateSpeed; 
	private boolean loop;
	
	private BufferedImage[][] animation;
	private boolean waitFor;
	private boolean changeState;
	private boolean finished;
	
	public GameAnimation(BufferedImage[][] animation, int width, int height, float baseSpeed) {
		this.animation = animation;
		this.width = width;
		this.height = height;
		this.baseSpeed = baseSpeed;
		this.currentSpeed = baseSpeed;
		
		this.stateSpeed = null;
		this.useStateSpeed = false;	
	}
	
	public GameAnimation(GameAnimation ga, int x, int y) {
		this.x = x;
		this.y = y;
		
		width = ga.width;
		height = ga.height;
		animation = ga.animation;
		
		baseSpeed = ga.baseSpeed;
		stateSpeed = ga.stateSpeed;
		useStateSpeed = ga.useStateSpeed;		
		
		state = 0;
		nextState = 0;
		currentTime = 0;
		currentFrame = 0;
		currentSpeed = baseSpeed;
		
		loop = true;
		finished = false;
		changeState = false;
		waitFor = false;
	}

	@Override
	public void update(float elapsedTime) {
		
		// For a looping animation the flag is cleared at the start of every tick, so finished() is
		// true only on the update whose frame wrapped. A non-looping animation keeps it true and
		// stays frozen.
		if (finished && !loop)
			return;
		else
			finished = false;
		
		currentTime += elapsedTime;
		
		if(currentTime > currentSpeed){
			// Time resets to 0 instead of dropping by currentSpeed, so leftover time is lost and
			// at most one frame advances per update. With speed 0.1, two ticks of 0.06 reach 0.12,
			// advance one frame, and discard the extra 0.02.
			currentTime = 0;
			currentFrame++;
			if(currentFrame >= animation[state].length){
				currentFrame = 0;				
				finished = true;		
			} 
			else
				finished = false;
		}
		
		// A deferred switch applies only on the tick the cycle wraps. currentFrame is already 0
		// then, so the new state starts at its first frame.
		if (waitFor && changeState && finished){
			changeState = false;
			state = nextState;
			// When per-state speeds are set, stateSpeed needs an entry for every state index in
			// use.
			currentSpeed = useStateSpeed ? stateSpeed[state] : baseSpeed;
			currentTime = 0;
		}
	}

	@Override
	public void render(Graphics g) {
		g.drawImage(animation[state][currentFrame], x, y, width, height, null);
	}
	
	public void setStateSpeed(float[] stateSpeed) {
		useStateSpeed = true;
		this.stateSpeed = stateSpeed;
	}
	
	public void setAnimationState(int state) {
		setAnimationState(state, false);
	}
	
	public void setAnimationState(int state, boolean waitFor) {
	
		// Asking for the state already playing does nothing. Callers can therefore request the
		// same state every tick without restarting it.
		if (state != this.state){
			this.waitFor = waitFor;
			
			if (!waitFor){
				this.state = state;
				currentFrame = 0;
				currentSpeed = useStateSpeed ? stateSpeed[this.state] : baseSpeed;
			} else {
				changeState = waitFor;
				nextState = state;
			}
		}
	}
	
	public void setLoop(boolean loop) {
		this.loop = loop;
	}
	
	public boolean finished() {
		return finished;
	}

}
