/*
 * Picks a city in showcity, opened by main's city menu event. It checks the saved place and the
 * lock screen's next-prayer text, which it recomputes from the same inputs through calcwork.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ShowcityTest {
	@Before
	public void setUp() throws Exception {
		Robo.reset();
		Robo.started();
	}

	@Test
	public void pickingACitySavesItsFourValues() throws Exception {
		main.processBA.raiseEvent(null, "mnucity_click");
		showcity a = Robo.follow(showcity.class);
		ListView lv = a._lvcity.getObject();
		assertEquals(29, lv.getAdapter().getCount());
		assertEquals("القاهرة", ((TextView) lv.getChildAt(0)).getText().toString());
		assertEquals("مكة المكرمة", ((TextView) lv.getChildAt(1)).getText().toString());
		// Clicking row 1 saves latitude, longitude, time zone and name, then finishes the
		// activity.
		lv.performItemClick(lv.getChildAt(1), 1, lv.getItemIdAtPosition(1));
		Robo.idle(100);
		assertEquals("21.4225", Robo.setting("Lat"));
		assertEquals("39.8262", Robo.setting("Lng"));
		assertEquals("3", Robo.setting("CTimeZone"));
		assertEquals("مكة المكرمة", Robo.setting("CityName"));
		assertTrue(a.isFinishing());
		assertLockScreenFollows("21.4225", "39.8262", "3");
	}

	/** The lock screen shown now has in lbl3 calcwork's next prayer for this place. */
	static void assertLockScreenFollows(String lat, String lng, String tz) throws Exception {
		lockscreen l = Robo.start(lockscreen.class, new Intent(RuntimeEnvironment.getApplication(), lockscreen.class));
		Calendar c = Calendar.getInstance();
		// The current time in decimal hours, the unit the moddata times are compared in; for
		// example, 14:30 gives 14.5.
		double n = c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0;
		// Calendar months start at 0, hence the + 1; the date and place are passed as text.
		calcwork._getsalattime(null, "" + c.get(Calendar.DAY_OF_MONTH), "" + (c.get(Calendar.MONTH) + 1), "" + c.get(Calendar.YEAR), lat, lng, tz);
		double[] t = {moddata._fajr, moddata._dhuhr, moddata._asr, moddata._maghrib, moddata._isha};
		// i stops at the first of the five prayers not yet reached, or at 5 when all of them are
		// past.
		int i = 0;
		while (i < 5 && n >= t[i])
			i++;
		String left;
		if (i < 5) {
			left = lockscreen._formatdiff(t[i] - n);
		} else {
			// After the last prayer, the next one is tomorrow's first: with n at 22 and that time
			// at 4.5, the wait is 24 - 22 + 4.5 = 6.5 hours.
			c.add(Calendar.DAY_OF_MONTH, 1);
			calcwork._mysalattime(null, "" + c.get(Calendar.DAY_OF_MONTH), "" + (c.get(Calendar.MONTH) + 1), "" + c.get(Calendar.YEAR), lat, lng, tz);
			left = lockscreen._formatdiff(24 - n + moddata._tempfajr);
			i = 0;
		}
		// The prayer names in _svtxt are read at i + 1.
		assertEquals("الصلاة القادمة  " + lockscreen._svtxt[i + 1] + " بعد " + left, l._lbl3.getText());
	}
}
