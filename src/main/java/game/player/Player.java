/*
 * Tracks the player's pixel position, a camera that follows it, and an animation, with action and
 * direction set from outside. Each update picks an animation state from the action and direction,
 * moves the position by speed times elapsed time, and, while digging, asks the world to remove
 * tiles each time the dig cycle completes. Rendering draws the animation at the camera's screen
 * position for the player. Collision boxes are drawn only when the debug flag is on.
 */
package game.player;

import sybebex.GameManager;

import game.object.GameAnimation;
import game.world.GameWorld;

import valvivio.Camera;
import valvivio.SpriteManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Player {
	
	public enum Direction { NONE, UP, DOWN, LEFT, RIGHT }
	public enum Action { NONE, MOVE, DIG, DIE };
	
	private final boolean showDebugCollision = false;
	
	private static float baseSpeed = 100;
	private static String SpritesheetName = "character";
	
	private Action action;
	private Direction direction;
	private Camera camera;
	private GameAnimation animation;
	private int posX, posY;
	private float playerSpeed;
	private Rectangle collision;
	private Rectangle[] collisions;

	public Player() {
		action = Action.NONE;
		direction = Direction.NONE;
		// Speed is scaled by the horizontal screen scale, so with kScaleX 2 the player covers 200
		// units of distance per unit of elapsedTime.
		playerSpeed = baseSpeed*GameManager.kScaleX;
		posY = 0;
		posX = 42 * SpriteManager.kTileWidthScaled;
		camera = new Camera(posX, posY, 5*SpriteManager.kTileHeightScaled);
		// The copying constructor gives this player its own timing state while it shares the
		// sheet's frames.
		animation = new GameAnimation(SpriteManager.getInstance().getAnimation(SpritesheetName), 
									  camera.getPlayerX(), camera.getPlayerY());
		collisions = new Rectangle[10];
		collision = new Rectangle(camera.getCenterX(), camera.getCenterY(), 
								  animation.width, animation.height);
	}
	
	public void update(float elapsedTime, GameWorld gameWorld) {
		// The camera takes the position from before this update's move, so rendering follows the
		// position from one update earlier.
		camera.setPosition(posX, posY);

		float newPosX = posX;
		float newPosY = posY;
		
		switch(action) {
			case NONE:
			case MOVE:
				switch(direction) {
				case NONE: 
					animation.setAnimationState(0); break;
				// Up and down use the same animation state, 9.
				case UP:
					animation.setAnimationState(9);
					newPosY-=playerSpeed*elapsedTime; 
					break;
				case DOWN: 
					animation.setAnimationState(9);
					newPosY+=playerSpeed*elapsedTime; 
					break;
					
				case LEFT: 
					animation.setAnimationState(2);
					newPosX-=playerSpeed*elapsedTime; 
					break;
					
				case RIGHT: 
					animation.setAnimationState(1);
					newPosX+=playerSpeed*elapsedTime; 
					break;
				}
				
				break;
			case DIG:
				// finished() comes from the previous animation.update call and is true only on the
				// update where the dig cycle wrapped. That gives one tile removal per completed
				// dig cycle.
				if(animation.finished()){
					gameWorld.removeTile(direction, camera.getOffsetX(), camera.getOffsetY());
				}
					
					switch(direction) {
					case NONE:
					case DOWN: animation.setAnimationState(5); break;	
					case UP:   animation.setAnimationState(3); break;
					case LEFT: animation.setAnimationState(6); break;
					case RIGHT: animation.setAnimationState(4); break;
					}	
				
				break;
				
			case DIE:
				animation.setAnimationState(8); 
				break;
		}
		
		// X rounds to the nearest pixel, while Y always rounds up. Moving up by 0.4 from 100 gives
		// 99.6, which rounds back to 100, but moving down by 0.4 gives 101.
		posX = (int)(newPosX + 0.5f);
		posY = (int)Math.ceil(newPosY);
		animation.update(elapsedTime);
	}

	public void render(Graphics g) {		
		animation.setPosition(camera.getPlayerX(), camera.getPlayerY());
		animation.render(g);


		// showDebugCollision is a final false, so this branch never runs as written. When enabled,
		// it shifts world-space boxes by the camera offset into screen space.
		if(showDebugCollision){
			for(int i = 0; i < collisions.length; ++i){
				if(collisions[i] != null){
					g.setColor(Color.RED);
					g.drawRect(collisions[i].x-camera.getOffsetX(),
							collisions[i].y-camera.getOffsetY(), 
							collisions[i].width, 
							collisions[i].height);
				}
			}
			
			g.setColor(Color.GREEN);
			g.drawRect(collision.x-camera.getOffsetX(),
					collision.y-camera.getOffsetY(),
					collision.width, 
					collision.height);
		}
	}
	
	/**
	 * Snaps to the nearest whole tile: with a tile width of 32, posX 50 gives 50/32 + 0.5 = 2.06,
	 * truncated to 2, so posX becomes 64.
	 */
	public void centerOnTile() {
		posX = (int)((float)posX/SpriteManager.kTileWidthScaled + 0.5f)*SpriteManager.kTileWidthScaled;
		posY = (int)((float)posY/SpriteManager.kTileHeightScaled + 0.5f)*SpriteManager.kTileHeightScaled;
	}

	public void setAction(Action action) {
		this.action = action; 
	}

	public void setDirection(Direction direction) {
		this.direction = direction;	
	}
	
	public Camera getCamera() {
		return camera;
	}

}
