package game.world;

public class GameTime {
	
	public int hour;
	public int minutes;
	public int seconds;
	
	/**
	 * The clock as HH:MM:SS, each part zero-padded to two digits.
	 */
	@Override
	public String toString() {
		return String.format("%02d:%02d:%02d", hour, minutes, seconds);
	}
}
