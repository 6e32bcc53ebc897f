/*
 * Builds fresh worlds through the GameWorld constructor plus initialize and reads the private map
 * by reflection. The first test checks the start area's layout by column and row, and that two
 * runs give the same tiles. The digging tests call removeTile with pixel coordinates, a tile index
 * times the scaled tile size, and list the cells where hasCollision is false.
 */
package game.world;

import static org.junit.Assert.assertEquals;

import game.player.Player.Direction;
import valvivio.SpriteManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GameWorldTest {

	@Test
	public void startAreaIsWaterSandThenEarthOnEveryRun() throws Exception {
		TileInfo[][] map = mapOf(newWorld());
		TileInfo[][] again = mapOf(newWorld());
		for (int y = 0; y < map.length; y++) {
			for (int x = 0; x < map[y].length; x++) {
				// Columns 0 to 24 are coast and 25 to 39 are sand; from 40 on, row 0 is ground and
				// lower rows are earth. For example, x 30, y 7 is sand.
				String kind = x < 25 ? "coast" : x < 40 ? "sand" : y == 0 ? "ground" : "earth";
				assertEquals(kind, map[y][x].name);
				// Row and column must match between the two worlds, so generation repeats exactly
				// on each run.
				assertEquals(map[y][x].row, again[y][x].row);
				assertEquals(map[y][x].column, again[y][x].column);
			}
		}
	}

	@Test
	public void removeTileDigsTowardsTheDirection() {
		// Digging from column 42, row 5: NONE and DOWN free that cell, UP frees 42,2, and LEFT and
		// RIGHT each free rows 3 and 4 of the neighbouring column.
		assertEquals(Arrays.asList("42,5"), dug(Direction.NONE));
		assertEquals(Arrays.asList("42,5"), dug(Direction.DOWN));
		assertEquals(Arrays.asList("42,2"), dug(Direction.UP));
		assertEquals(Arrays.asList("41,3", "41,4"), dug(Direction.LEFT));
		assertEquals(Arrays.asList("43,3", "43,4"), dug(Direction.RIGHT));
	}

	@Test
	public void digAndCollisionsAtTheMapEdgeStayInTheMap() {
		GameWorld world = newWorld();
		int w = SpriteManager.kTileWidthScaled, h = SpriteManager.kTileHeightScaled;
		// Column 199 and row 20 are the map's last, so digging right or down from them must stay
		// inside the map.
		world.removeTile(Direction.RIGHT, 199 * w, 5 * h);
		world.removeTile(Direction.DOWN, 42 * w, 20 * h);
		// the three neighbours of the bottom right tile that lie in the map, then nulls
		assertEquals(3, Arrays.asList(world.getCollisionRectangles(199 * w, 20 * h)).indexOf(null));
	}

	/**
	 * Digs once from tile column 42, row 5 and lists the cells that no longer collide, as "x,y".
	 */
	private static List<String> dug(Direction direction) {
		GameWorld world = newWorld();
		world.removeTile(direction, 42 * SpriteManager.kTileWidthScaled, 5 * SpriteManager.kTileHeightScaled);
		List<String> cells = new ArrayList<String>();
		// Columns outer and rows inner keep the list in column-then-row order, so 41,3 comes
		// before 41,4.
		for (int x = 0; x < world.getTileCountX(); x++) {
			for (int y = 0; y < world.getTileCountY(); y++) {
				if (!world.hasCollision(x, y)) {
					cells.add(x + "," + y);
				}
			}
		}
		return cells;
	}

	private static GameWorld newWorld() {
		GameWorld world = new GameWorld(0, 0);
		world.initialize();
		return world;
	}

	private static TileInfo[][] mapOf(GameWorld world) throws Exception {
		Field map = GameWorld.class.getDeclaredField("map");
		map.setAccessible(true);
		return (TileInfo[][]) map.get(world);
	}
}
