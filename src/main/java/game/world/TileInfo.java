/*
 * Describes one grid cell: the sprite sheet name, the row and column within that sheet, and a
 * removed flag that starts false and that only remove() sets. Nothing in this class clears the
 * flag again.
 */
package game.world;

public class TileInfo {
	
	public int row;
	public int column;	
	public String name;
	public boolean removed;
	
	public TileInfo(int row, String name) {
		this.row = row;
		this.column = 0;
		this.name = name;
	}
	
	public void setColumn(int column) {
		this.column = column;
	}
	
	public void remove() {
		removed = true;
	}
	
	public boolean wasRemoved() {
		return removed;
	}
}
