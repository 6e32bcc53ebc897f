package game.world;

import java.util.Calendar;

public class WorldTime 
{
	private double timeScale = 60; // 1second (real) = 1minute (ingame)
	private double currentTime = 0; // current Time in Seconds 
	
	public WorldTime()
	{
		Calendar cal = Calendar.getInstance();
		
		// Calendar.HOUR_OF_DAY is the 24-hour field (0-23), so the world starts at the local time.
		currentTime = cal.get(Calendar.HOUR_OF_DAY) * 3600
						+ cal.get(Calendar.MINUTE) * 60
						+ cal.get(Calendar.SECOND);
	}
	
	@Override
	public String toString()
	{
		return GetTime().toString();
	}
	
	public GameTime GetTime()
	{
		GameTime time = new GameTime();
		time.hour = (int)((currentTime)/3600);
		time.minutes = (int)(currentTime - time.hour * 3600 )/60;
		time.seconds =  (int)(currentTime - time.hour * 3600 - time.minutes * 60 );
			
		return time;
	}
	
	public void update(float elapsedTime)
	{
		// A 0.5 s frame adds 30 game seconds; passing 86400 resets to 0, dropping the overshoot.
		currentTime += elapsedTime * timeScale;
		
		// 60 * 60 * 24 = 86400 seconds in a day
		if(currentTime > 86400) currentTime = 0;
	}
}
