/*
 * Holds a fixed grid of tile cells plus a list of animated or static objects that are updated and
 * drawn over the tiles. The grid comes from a Random seeded with the hash of a constant string, so
 * every run produces the same layout: water columns, then sand, then a grass-topped ground row
 * over weighted random earth. Tiles are placed in pixels from a world origin. Removed tiles draw
 * as a flat brown fill and stop counting as collisions. Collision queries and tile removal convert
 * pixel positions into grid indices around the player.
 */
package game.world;

import game.object.GameAnimation;
import game.object.GameObject;
import game.object.Object2D;
import game.player.Player;

import valvivio.SpriteManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Random;
import java.util.Vector;

public class GameWorld  {
	
	private final  int tileCountX = 200;
	private final  int tileCountY = 20;
	private int worldStartY;
	private int worldStartX;
	private Random rndGen;
	/**
	 * Indexed as map[y][x], so it is tileCountY rows of tileCountX cells.
	 */
	private TileInfo[][] map;
	private int[] earthWeight;
	private int earthWeightSum;
	private Vector<Object2D> objects;
	/**
	 * A single ten-slot array is reused for every collision query and returned directly, so each
	 * call overwrites the previous result.
	 */
	private Rectangle[] collisions;
	
	public GameWorld(int offsetX, int offsetY){
		worldStartX = offsetX;
		worldStartY = offsetY;
		map = new TileInfo[tileCountY][tileCountX];
		// String.hashCode is defined by the Java specification, so the seed and the generated
		// world are the same on every run.
		rndGen = new Random(generateSeedFromString("Glimmland"));
		objects = new Vector<Object2D>();
		collisions = new Rectangle[10];
	}
	
	public boolean initialize() {
		buildStartArea();
		return true;
	}
	
    public void update(float elapsedTime) { 
    	for(Object2D object : objects) {
    		object.update(elapsedTime);
    	}
    }
    
    public void render(Graphics g) {
    	renderWorldTiles(g);
    	for(Object2D object : objects) {
    		object.render(g);
    	}
    }
    
    /**
     * Cells are drawn row by row from the world origin. Null cells draw nothing, but the x
     * position still advances so later cells stay aligned.
     */
    private void renderWorldTiles(Graphics g) {
    	TileInfo tile;
    	int x, y, tileX = worldStartX, tileY = worldStartY;
    	
    	for (y = 0; y < tileCountY; y++ ) {
    		for (x = 0; x < tileCountX; x++) {
    			tile = map[y][x];
    			if(tile != null){
	    			if(!tile.wasRemoved()) 
	    				g.drawImage(SpriteManager.getInstance().getTiles(tile.name)[tile.row][tile.column],
	    						tileX, tileY, SpriteManager.kTileWidthScaled, SpriteManager.kTileHeightScaled, null);
	    			else{
	    				g.setColor(new Color(51, 34, 14));
	    				g.fillRect(tileX, tileY, SpriteManager.kTileWidthScaled, SpriteManager.kTileHeightScaled);
	    			}
    			}
    			tileX += SpriteManager.kTileWidthScaled;
    		}
    		tileX = worldStartX;
			tileY += SpriteManager.kTileHeightScaled;
    	}
    }
    
    private void buildStartArea() {
    	int x, y, tileX;
    	// With 200 columns this gives 25 water columns (0 to 24), sand in columns 25 to 39, and
    	// earth from column 40 to the end.
    	int water = tileCountX >> 3;
    	int coast = 15;
    	int earth = water + coast;
    
		// Waves sit one tile row above the world origin, over the first water-1 = 24 columns.
		int tileY = worldStartY - SpriteManager.kTileHeightScaled;
		tileX = worldStartX;
		int waterTileCount = SpriteManager.getInstance().getTiles("coast").length;
		
		for(x = 0; x < water-1; x++){
			objects.add(new GameAnimation(SpriteManager.getInstance().getAnimation("waves"), tileX, tileY));
			tileX += SpriteManager.kTileWidthScaled;
		}
		
		for(y = 0; y < tileCountY; y++){
			for(x = 0; x < water; x++) {
				map[y][x] = new TileInfo(rndGen.nextInt(waterTileCount), "coast");
				// The last water column and the last sand column use fixed sheet columns, 8 and 4,
				// instead of the default 0.
				if (x == water-1) map[y][x].column = 8;
			}
		}
				
		int coastTileCount = SpriteManager.getInstance().getTiles("sand").length;
		
		for(y = 0; y < tileCountY; y++){
			for(x = water; x < earth; x++) {
				map[y][x] = new TileInfo(rndGen.nextInt(coastTileCount), "sand");
				if (x == earth-1) map[y][x].column = 4;
			}
		}
		
		tileY = worldStartY - SpriteManager.kTileHeightScaled;
		int earthTileCount = SpriteManager.getInstance().getTiles("ground").length;
	
		// Row 0 of the earth columns holds ground tiles, each with a grass animation one tile
		// above it.
		for (x = earth; x < tileCountX; x++){
			// gras
			map[0][x] = new TileInfo(rndGen.nextInt(earthTileCount), "ground");
			objects.add(new GameAnimation(SpriteManager.getInstance().getAnimation("gras2"),
								 worldStartX+x*SpriteManager.kTileWidthScaled, tileY));
		}
		
		// The weights must exist before getWeightedRandom runs, because it reads earthWeightSum.
		// An empty earth sheet gives a sum of 0, and Random.nextInt(0) throws
		// IllegalArgumentException.
		calculateEarthWeights();

		for (y = 1; y < tileCountY; y++)
			for (x = earth; x < tileCountX; x++){
				map[y][x] = new TileInfo(getWeightedRandom(), "earth");
			}
		
		// add boat
		
		GameObject boat = new GameObject(SpriteManager.getInstance().getObject("boatwithsail"),
							 worldStartX+25*SpriteManager.kTileWidthScaled, worldStartY - 3*SpriteManager.kTileHeightScaled);		
		// The boat sits at column 25, three tile rows above the world origin, and is drawn with
		// the other objects after the tiles.
		objects.add(boat);
	}
	
	private void calculateEarthWeights() {
		earthWeightSum = 0;
		earthWeight = new int[SpriteManager.getInstance().getTiles("earth").length];
		
		for(int i = 0; i < earthWeight.length; i++){
			// Each weight is e raised to (n - i + 1), truncated, so lower indices dominate. For n
			// = 3 the weights are 54, 20 and 7, summing to 81.
			earthWeight[i] = (int)Math.exp(earthWeight.length-i+1.0);
			earthWeightSum += earthWeight[i];
		}
	}
	
	private int getWeightedRandom() {
		// Subtracts weights until the number falls inside one. With weights 54, 20, 7 and a roll
		// of 60: 60 is not below 54, leaving 6, which is below 20, so index 1 is returned.
		int randomNumber = rndGen.nextInt(earthWeightSum);		
		for (int i = 0; i < earthWeight.length; i++) {
		    if (randomNumber < earthWeight[i]) {
		        return i;
		    }
		    randomNumber = randomNumber - earthWeight[i];
		}
		
		return 0;
	}
		
	public long generateSeedFromString(String input) {
		return input.hashCode();	    
	}
	
	/**
	 * Cells outside the grid, null cells and removed cells all report no collision, so the grid
	 * edges are open.
	 */
	public boolean hasCollision(int tileX, int tileY) { 
		if (tileY < 0 || tileY >= map.length)return false;
		if (map[tileY] == null) return false;
		if (tileX < 0 || tileX >= map[tileY].length) return false;
		if(map[tileY][tileX] == null) return false;
		else if(map[tileY][tileX].wasRemoved()){
			return false;	
		}
		else return true;
	}
	
	/**
	 * Looks at the row above tileY, in columns tileX-1 and tileX, and returns the overlap with the
	 * first non-null cell that intersects the player box. The check is only that the cell is
	 * non-null. It returns null when neither cell overlaps or the row is out of range.
	 */
	public Rectangle getCollisionBottom(int tileX, int tileY, Rectangle playerCollision) {
		Rectangle collision;
		int tX;
	
		tileY--;
		if (tileY < 0 || tileY >= map.length)	return null;
		if (map[tileY] == null) return null;
		
		tX = tileX-1;
		
		for (int i = 0; i < 2; i++, tX++) {		
			if (tX >= 0 && tX < map[tileY].length && map[tileY][tX]!=null) {
				collision = new Rectangle(worldStartX+tX*SpriteManager.kTileWidthScaled, 
						worldStartY+tileY*SpriteManager.kTileHeightScaled, 
						SpriteManager.kTileWidthScaled, 
						SpriteManager.kTileHeightScaled);
				
				if (playerCollision.intersects(collision))
					return playerCollision.intersection(collision);
			}
		}
	
		return null;
	}
	
	public Rectangle[] getCollisionRectangles(int pixelX, int pixelY) {
		int tileX, tileY;
		int currentRect;
		
		// Earlier results are cleared first, because the shared array is reused and unfilled slots
		// must read as null.
		for (currentRect = 0; currentRect < collisions.length; currentRect++) {
			collisions[currentRect] = null;
		}
		
		// The pixel position rounds to the nearest tile and is then shifted up one row. With tile
		// size 32, pixel 50 maps to tile 2.
		tileX = (int)((float)pixelX/SpriteManager.kTileWidthScaled+0.5f);
		tileY = (int)((float)pixelY/SpriteManager.kTileHeightScaled+0.5f);
		tileY--;
		currentRect = 0;
		
		// Up to eight neighbouring cells are tested, so they always fit in the ten slots, and
		// filled entries come first.
		if(hasCollision(tileX, tileY-2))
			collisions[currentRect++] = new Rectangle(worldStartX+tileX*SpriteManager.kTileWidthScaled, 
			  										  worldStartY+(tileY-2)*SpriteManager.kTileHeightScaled, 
				     								  SpriteManager.kTileWidthScaled, 
				     								  SpriteManager.kTileHeightScaled);
		
		if(hasCollision(tileX+1, tileY))
			collisions[currentRect++] = new Rectangle(worldStartX+(tileX+1)*SpriteManager.kTileWidthScaled, 
												  worldStartY+(tileY)*SpriteManager.kTileHeightScaled, 
												  SpriteManager.kTileWidthScaled, 
												  SpriteManager.kTileHeightScaled);
		
		if(hasCollision(tileX+1, tileY-1))
			collisions[currentRect++] = new Rectangle(worldStartX+(tileX+1)*SpriteManager.kTileWidthScaled, 
												  worldStartY+(tileY-1)*SpriteManager.kTileHeightScaled, 
												  SpriteManager.kTileWidthScaled, 
												  SpriteManager.kTileHeightScaled);
		
		if(hasCollision(tileX-1, tileY))
			collisions[currentRect++] = new Rectangle(worldStartX+(tileX-1)*SpriteManager.kTileWidthScaled, 
												  worldStartY+(tileY)*SpriteManager.kTileHeightScaled, 
												  SpriteManager.kTileWidthScaled, 
												  SpriteManager.kTileHeightScaled);
		
		if(hasCollision(tileX-1, tileY-1))
			collisions[currentRect++] = new Rectangle(worldStartX+(tileX-1)*SpriteManager.kTileWidthScaled, 
												  worldStartY+(tileY-1)*SpriteManager.kTileHeightScaled, 
												  SpriteManager.kTileWidthScaled, 
												  SpriteManager.kTileHeightScaled);
	
		if(hasCollision(tileX, tileY+1))
			collisions[currentRect++] = new Rectangle(worldStartX+tileX*SpriteManager.kTileWidthScaled, 
												  worldStartY+(tileY+1)*SpriteManager.kTileHeightScaled, 
												  SpriteManager.kTileWidthScaled, 
												  SpriteManager.kTileHeightScaled);
		
		if(hasCollision(tileX-1, tileY+1))
			collisions[currentRect++] = new Rectangle(worldStartX+(tileX-1)*SpriteManager.kTileWidthScaled, 
												  worldStartY+(tileY+1)*SpriteManager.kTileHeightScaled, 
												  SpriteManager.kTileWidthScaled, 
												  SpriteManager.kTileHeightScaled);
		
		if(hasCollision(tileX+1, tileY+1))
			collisions[currentRect++] = new Rectangle(worldStartX+(tileX+1)*SpriteManager.kTileWidthScaled, 
												  worldStartY+(tileY+1)*SpriteManager.kTileHeightScaled, 
												  SpriteManager.kTileWidthScaled, 
												  SpriteManager.kTileHeightScaled);
		
		return collisions;
	}
	
	public void removeTile(Player.Direction direction, int posX, int posY) {
		// Integer division truncates toward zero. With tile size 32, posX 100 and posY 200 give
		// tile (3, 6). For DOWN, tileY becomes 7 and map[6][3] is removed.
		int tileX = posX/SpriteManager.kTileWidthScaled;
		int tileY = posY/SpriteManager.kTileHeightScaled;
		
		switch(direction){
			case NONE:
			case DOWN: 	tileY++;
						break;
						
			case UP: 	tileY-=2;
						break;
			
			case LEFT: 	tileX--;
						break;
			
			case RIGHT: tileX++;
						break;	
		}
		
		// Sideways digs clear two cells in the neighbouring column, rows tileY-1 and tileY-2. UP
		// clears the row three above the truncated position. hasCollision guards the bounds and
		// skips cells already removed.
		if((direction == Player.Direction.RIGHT || direction == Player.Direction.LEFT) && 
		   hasCollision(tileX, tileY-2))
			map[tileY-2][tileX].remove();
		
		if(hasCollision(tileX, tileY-1))
			map[tileY-1][tileX].remove();
	}
	
	public int getTileCountX() {
		return tileCountX;
	}
		
	public int getTileCountY() {
		return tileCountY;
	}
	
	/**
	 * Returns the world's top pixel y, which the water and grass rows are placed against.
	 */
	public int getSeaLevel() {
		return worldStartY;
	}
	
	public int getWorldStart() {
		return worldStartX;
	}
	
	 
}
