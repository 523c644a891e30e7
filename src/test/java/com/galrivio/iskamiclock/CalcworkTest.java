/*
 * Robolectric tests of calcwork's prayer-time, Hijri-date and alarm subs. times runs _getsalattime
 * and reads the seven results from moddata's static fields, so each call overwrites the one
 * before. Settings saved through Robo before a call choose the method, the Asr rule and the manual
 * shift. near compares "h:mm" strings with decimal hours to within a minute.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Prayer times and Hijri dates, called as lockscreen calls them. Expected times are our own
 * working (Meeus, Astronomical Algorithms ch. 25 and 28: the sun's declination and equation of
 * time taken at each event's own instant, sun's upper limb 0.833° below the horizon, Asr when a
 * shadow is 1 or 2 lengths plus the noon shadow), rounded to the minute; for Cairo and Mecca
 * they agree with the published Egyptian Survey and Umm al-Qura timetables of those days.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcworkTest {
	/**
	 * Day, month, year, latitude, longitude and UTC offset, as strings, in the order the subs take
	 * them.
	 */
	private static final String[] CAIRO_JUNE = {"21", "6", "2024", "30.0444", "31.2357", "2"};

	@Before
	public void setUp() throws Exception {
		Robo.reset();
	}


	private static double[] times(String... a) throws Exception {
		calcwork._getsalattime(null, a[0], a[1], a[2], a[3], a[4], a[5]);
		return new double[] {moddata._fajr, moddata._sunrise, moddata._dhuhr, moddata._asr, moddata._sunset, moddata._maghrib, moddata._isha};
	}

	/** Each "h:mm" (or "-") against the hours, to a minute. */
	private static void near(String expected, double... hours) {
		String[] e = expected.split(" ");
		for (int i = 0; i < e.length; i++)
			if (!e[i].equals("-")) {
				String[] hm = e[i].split(":");
				// Compares hours plus minutes/60 with the computed hour, allowing just over a
				// minute so that rounding either way passes; "18:59" is 18.983 h.
				assertEquals(expected + " #" + i, Integer.parseInt(hm[0]) + Integer.parseInt(hm[1]) / 60.0, hours[i], 1.01 / 60);
			}
	}

	/** Umm al-Qura isha minutes after maghrib today: 90, or 120 in Ramadan (either one near its edges). */
	private static void ishaAfterMaghrib(double isha, double maghrib) {
		Set<Boolean> ramadan = new HashSet<>();
		for (int i = -2; i <= 2; i++)
			ramadan.add(HijrahDate.from(LocalDate.now().plusDays(i)).get(ChronoField.MONTH_OF_YEAR) == 9);
		// Converts hours to minutes rounded to a tenth, so a gap of 1.5 h becomes 90.0.
		double gap = Math.round((isha - maghrib) * 600) / 10.0;
		assertTrue("gap " + gap, gap == 90 && ramadan.contains(false) || gap == 120 && ramadan.contains(true));
	}

	@Test
	public void cairoByEachMethodAsrAndManualTime() throws Exception {
		// Cairo, 21 June 2024, UTC+2; defaults: method 1, Asr 1, ManualTime 0
		double[] base = times(CAIRO_JUNE);
		near("3:08 4:54 11:57 15:32 18:59 18:59 20:33", base);
		// fajr and isha at each method's angles: 19.5/17.5, 15/15, 18/17, 18.5/-, 18/18
		String[] fajrIsha = {"3:08 20:33", "3:36 20:18", "3:18 20:30", "3:15 -", "3:18 20:36"};
		for (int m = 1; m <= 5; m++) {
			Robo.save("CalMethod", "" + m);
			double[] t = times(CAIRO_JUNE);
			// Only fajr and isha are compared for each method. The "-" skips method 4's isha,
			// which is checked as a gap by ishaAfterMaghrib instead.
			near(fajrIsha[m - 1], t[0], t[6]);
		}
		Robo.save("CalMethod", "1", "AsrMethod", "2");
		// Asr by the two-length shadow rule comes later: 16:50 against 15:32.
		assertEquals(16 + 50 / 60.0, times(CAIRO_JUNE)[3], 1.01 / 60);
		Robo.save("AsrMethod", "1", "ManualTime", "30");
		double[] shifted = times(CAIRO_JUNE);
		for (int i = 0; i < 7; i++)
			assertEquals(base[i] + 0.5, shifted[i], 1e-9);
	}

	@Test
	public void equinoxAndTropicsBothSubs() throws Exception {
		// Cairo, 21 March 2024: the mean sun and the true sun sit either side of 0h right ascension
		near("4:30 5:57 12:02 15:30 18:07 18:07 19:25", times("21", "3", "2024", "30.0444", "31.2357", "2"));
		// Mecca, 21 June 2024, UTC+3, Umm al-Qura (4): the sun stands north of the zenith at noon
		Robo.save("CalMethod", "4");
		calcwork._mysalattime(null, "21", "6", "2024", "21.4225", "39.8262", "3");
		// _mysalattime fills the temp fields. Isha is left to ishaAfterMaghrib because its gap
		// depends on whether today falls in Ramadan.
		near("4:11 5:39 12:23 15:42 19:06 19:06", moddata._tempfajr, moddata._tempsunrise, moddata._tempdhuhr,
			moddata._tempasr, moddata._tempsunset, moddata._tempmaghrib);
		ishaAfterMaghrib(moddata._tempisha, moddata._tempmaghrib);
		// The plain fields still hold the last _getsalattime result, Cairo's March dhuhr, which
		// shows that _mysalattime did not touch them.
		near("12:02", moddata._dhuhr);
	}

	@Test
	public void hijriDateWithinADay() throws Exception {
		// 1 Ramadan 1445 = 11 March 2024 and 1 Ramadan 1447 = 18 February 2026 (Umm al-Qura)
		String[][] cases = {{"11", "3", "2024", "1445"}, {"18", "2", "2026", "1447"}};
		for (String[] c : cases) {
			String got = calcwork._calhigree(null, c[0], c[1], c[2]);
			// Accepts a day either side of the start of Ramadan, because the computed calendar can
			// differ from the published one by that much.
			assertTrue(got, Arrays.asList("29/شعبان/" + c[3], "30/شعبان/" + c[3], "1/رمضان/" + c[3], "2/رمضان/" + c[3]).contains(got));
		}
	}

	@Test
	public void alarmOnlyWhenAddToAlarm() throws Exception {
		Robo.started();
		calcwork._addalram(main.processBA, 4, 30, "الفجر", true);
		// Without AddToAlarm set to 1, no activity is started.
		assertNull(Robo.nextStarted());
		Robo.save("AddToAlarm", "1");
		calcwork._addalram(main.processBA, 4, 30, "الفجر", true);
		Intent i = Robo.nextStarted();
		assertEquals("android.intent.action.SET_ALARM", i.getAction());
		assertEquals(4, i.getIntExtra("android.intent.extra.alarm.HOUR", -1));
		assertEquals(30, i.getIntExtra("android.intent.extra.alarm.MINUTES", -1));
		assertEquals("الفجر", i.getStringExtra("android.intent.extra.alarm.MESSAGE"));
	}
}
