/*
 * Checks WorldTime's clock, whose update takes real seconds. One real second advances the game
 * clock by 60 s, and 24 * 60 real seconds is one day, which brings the clock back to midnight. The
 * starting hour follows the local hour of the default time zone.
 */
package game.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class WorldTimeTest {

	@Test
	public void oneRealSecondIsOneGameMinute() {
		WorldTime time = new WorldTime();
		// a day's worth restarts the clock at midnight, so the minute below never wraps
		time.update(24 * 60);
		int before = secondsOf(time.GetTime());
		time.update(1.0f);
		// For example, 00:00:00 at 0 s becomes 00:01:00 at 60 s.
		assertEquals(before + 60, secondsOf(time.GetTime()));
		assertTrue(time.toString().matches("\\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void clockWrapsToMidnightAfterADay() {
		WorldTime time = new WorldTime();
		time.update(1.0f);
		time.update(24 * 60);
		// One second, then a day, ends exactly at midnight rather than one minute past.
		assertEquals("00:00:00", time.toString());
	}

	@Test
	public void clockStartsAtTheLocalHourOfDay() {
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		try {
			// a zone where it is now 15 o'clock
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (15 - utcHour + 24) % 24));
			assertTrue(new WorldTime().GetTime().hour >= 12);
		} finally {
			// The previous default zone is restored even on failure, so other tests keep their own
			// zone.
			TimeZone.setDefault(zone);
		}
	}

	private static int secondsOf(GameTime time) {
		return time.hour * 3600 + time.minutes * 60 + time.seconds;
	}
}
