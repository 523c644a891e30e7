/*
 * Robolectric tests of the lockscreen activity, reached the way the app reaches it: a screen-off
 * broadcast after Robo.started, then Robo.follow. The helpers turn the slider drag and sequences
 * of grid keys into touch events. They also read tick-driven labels without racing the minute, and
 * shift the default time zone so the device clock shows a chosen minute. Settings such as SayD,
 * ShowLockScreen, LockP, Alarm and LockCounter are saved through Robo.save before the screen is
 * shown.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/** The lock screen that the screen turning off shows: labels, stars, slide, pattern, alarm. */
@RunWith(RobolectricTestRunner.class)
public class LockscreenTest {
	/**
	 * The default zone when the test object is built; tearDown restores it because localTime
	 * changes the JVM-wide default.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() throws Exception {
		Robo.reset();
		for (String f : new String[] {"suban.ogg", "alarms1.mp3"})
			ShadowMediaPlayer.addMediaInfo(sound(f), new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robo.started();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	private static DataSource sound(String name) {
		return DataSource.toDataSource(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getPath());
	}


	private static void screen(String action) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
		// Gives the receiver, and whatever it posts, 100 ms to run.
		Robo.idle(100);
	}

	/** The screen turns off: the lock screen that main's library asks for. */
	private static lockscreen screenOff() {
		screen(Intent.ACTION_SCREEN_OFF);
		return Robo.follow(lockscreen.class);
	}

	private static void slide(lockscreen l) {
		SeekBar s = l.findViewById(com.jalledor.widget.R.id.slider_seekbar);
		float y = s.getHeight() / 2f;
		Robo.touch(s, MotionEvent.ACTION_DOWN, s.getPaddingLeft(), y);
		Robo.touch(s, MotionEvent.ACTION_MOVE, s.getWidth(), y);
		Robo.touch(s, MotionEvent.ACTION_UP, s.getWidth(), y);
	}

	/** Down and moves through the keys' centres (0: the gap between keys 1 and 2), not lifted. */
	private static void trace(lockscreen l, int... keys) {
		PanelWrapper g = l._panel0;
		for (int i = 0; i < keys.length; i++) {
			// Key 0 means the gap between keys: a is key 1, and x lies midway between key 1's
			// right edge and key 2's left edge, at key 1's height.
			ConcreteViewWrapper a = g.GetView(Math.max(keys[i], 1) - 1), b = g.GetView(1);
			float x = keys[i] == 0 ? (a.getLeft() + a.getWidth() + b.getLeft()) / 2f : a.getLeft() + a.getWidth() / 2f;
			Robo.touch(g.getObject(), i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, a.getTop() + a.getHeight() / 2f);
		}
	}

	private static void draw(lockscreen l, int... keys) {
		trace(l, keys);
		Robo.touch(l._panel0.getObject(), MotionEvent.ACTION_UP, 0, 0);
	}

	private static boolean marked(lockscreen l, int key) {
		return ((ViewGroup) l._panel0.GetView(key - 1).getObject()).getChildCount() > 0;
	}

	private static void assertSound(MediaPlayer mp, String name, boolean looping) {
		assertTrue(mp.isPlaying());
		assertEquals(sound(name), shadowOf(mp).getDataSource());
		assertEquals(looping, mp.isLooping());
	}

	/** Lets the clock tick and compares the labels' text, again if the minute turned meanwhile. */
	private static void assertTick(Callable<String> expected, LabelWrapper... labels) throws Exception {
		// Makes at most two passes. If the minute changed during the wait, the labels may show
		// either minute, so one more pass compares after a fresh wait.
		for (int i = 0;; i++) {
			long minute = System.currentTimeMillis() / 60000;
			Robo.idle(1000);
			String e = expected.call(), shown = "";
			for (LabelWrapper l : labels)
				shown += l.getText() + "\n";
			if (i > 0 || minute == System.currentTimeMillis() / 60000) {
				assertEquals(e, shown);
				return;
			}
		}
	}

	private static String dmy(Calendar c, int addDays) throws Exception {
		c.add(Calendar.DAY_OF_MONTH, addDays);
		// Returns calcwork's Hijri date for the shifted day, turning Calendar's 0-based month into
		// the 1-based month calcwork takes.
		return calcwork._calhigree(null, "" + c.get(Calendar.DAY_OF_MONTH), "" + (c.get(Calendar.MONTH) + 1), "" + c.get(Calendar.YEAR));
	}

	@Test
	public void screenOffShowsDateClockAndZikr() throws Exception {
		Robo.save("HigreeDiff", "-2");
		lockscreen l = screenOff();
		assertNotNull(l.layout.getBackground());
		assertSame(l.layout, l._adview1.getObject().getParent());
		// Back is pressed and released, and the screen must stay open.
		l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(l.isFinishing());
		String[] days = {"الاحد", "الاثنين", "الثلاثاء", "الاربعاء", "الخميس", "الجمعة", "السبت"};
		String[] months = {"يناير", "فبراير", "مارس", "ابريل", "مايو", "يونيه", "يوليه", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"};
		assertTick(() -> {
			Calendar c = Calendar.getInstance();
			return days[c.get(Calendar.DAY_OF_WEEK) - 1] + " ," + c.get(Calendar.DAY_OF_MONTH) + " " + months[c.get(Calendar.MONTH)]
				+ "   " + c.get(Calendar.YEAR) + " : " + dmy(c, -2).replace("/", " ") + "\n" + new SimpleDateFormat("hh:mm").format(new Date()) + "\n";
		}, l._lbl1, l._lbl2);
		List<Cursor> cursors = new ArrayList<>();
		// Reopens the same database file with a cursor factory that records every cursor, so the
		// test can check that each zikr query closes its cursor.
		lockscreen._sql1.setObject(SQLiteDatabase.openDatabase(lockscreen._sql1.getObject().getPath(), (db, driver, table, query) -> {
			Cursor c = new SQLiteCursor(driver, table, query);
			cursors.add(c);
			return c;
		}, SQLiteDatabase.OPEN_READWRITE));
		String zikr = l._lbl4.getText();
		// A tap can bring back the same text, so up to five taps are tried until the text changes.
		for (int i = 0; i < 5 && zikr.equals(l._lbl4.getText()); i++)
			l._pnllbl.getObject().performClick();
		assertNotEquals(zikr, l._lbl4.getText());
		for (Cursor c : cursors)
			assertTrue(c.isClosed());
		// The text shown must be a row of zlist.
		assertTrue(0 < DatabaseUtils.longForQuery(lockscreen._sql1.getObject(), "SELECT count(*) FROM zlist WHERE ztext = ?", new String[] {l._lbl4.getText()}));
	}

	/** lbl3 as it should show now: the prayer's name and the time to it, at hour `at` of today. */
	private static String next(String name, double at) {
		Calendar c = Calendar.getInstance();
		// Minutes left until the prayer at decimal hour at. For example, at 20.5 with the time now
		// 18:15, (20.5 - 18 - 0.25) * 60 = 135.
		long m = Math.round((at - c.get(Calendar.HOUR_OF_DAY) - c.get(Calendar.MINUTE) / 60.0) * 60);
		// 135 minutes shows as 2 hours and 15 minutes; under 60 minutes, the hour part is left
		// out.
		return "الصلاة القادمة  " + name + " بعد " + (m >= 60 ? m / 60 + " ساعه " : "") + m % 60 + " دقيقة\n";
	}

	/** calcwork's times at the saved place: today's in moddata's fields, tomorrow's in the temp ones. */
	private static void times() throws Exception {
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < 2; i++) {
			String[] d = {"" + c.get(Calendar.DAY_OF_MONTH), "" + (c.get(Calendar.MONTH) + 1), "" + c.get(Calendar.YEAR)};
			// Today's times go to the plain fields and tomorrow's go through _mysalattime to the
			// temp fields, which the after-isha case uses for the next day's fajr.
			if (i == 0)
				calcwork._getsalattime(null, d[0], d[1], d[2], "21.4225", "39.8262", "3");
			else
				calcwork._mysalattime(null, d[0], d[1], d[2], "21.4225", "39.8262", "3");
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/** The device's time zone is set so that the local time is `minutes` past midnight. */
	private static void localTime(long minutes) {
		// The offset in minutes that moves the current UTC minute to the wanted local minute,
		// folded into -720..719. For example, wanting 60 when UTC is 23:00 (1380): -1320 + 1440 =
		// 120, + 720 = 840, % 1440 = 840, - 720 = 120, so +2 h.
		long off = ((minutes - System.currentTimeMillis() / 60000) % 1440 + 1440 + 720) % 1440 - 720;
		TimeZone.setDefault(new SimpleTimeZone((int) off * 60000, "T"));
	}

	@Test
	public void nextPrayerBeforeFajrBeforeAndAfterIsha() throws Exception {
		Robo.save("Lat", "21.4225", "Lng", "39.8262", "CTimeZone", "3");
		lockscreen l = screenOff();
		// Isha as minutes after midnight, read from what the lock screen computed when it opened.
		long isha = Math.round(moddata._isha * 60);
		localTime(60);
		// At 01:00 the next prayer is fajr; 30 minutes before isha it is isha; 30 minutes after
		// isha it is tomorrow's fajr, which is 24 plus the temp value.
		assertTick(() -> { times(); return next("الفجر", moddata._fajr); }, l._lbl3);
		localTime(isha - 30);
		assertTick(() -> { times(); return next("العشاء", moddata._isha); }, l._lbl3);
		localTime(isha + 30);
		assertTick(() -> { times(); return next("الفجر", 24 + moddata._tempfajr); }, l._lbl3);
	}

	@Test
	public void clockAndStarsFollowScreenAndPause() throws Exception {
		lockscreen l = screenOff();
		l._lbl2.setText("");
		Robo.idle(1600);
		assertNotEquals("", l._lbl2.getText());
		View star = l._motionimg.getObject();
		assertSame(l.layout, star.getParent());
		// A second screen-off stops the star timer and removes the star view; screen-on restarts
		// the timer, and the star is back within 5 s.
		screen(Intent.ACTION_SCREEN_OFF);
		Robo.idle(1000);
		assertFalse(lockscreen._motiontimer.getEnabled());
		assertNull(star.getParent());
		screen(Intent.ACTION_SCREEN_ON);
		Robo.idle(1000);
		assertTrue(lockscreen._motiontimer.getEnabled());
		Robo.idle(5000);
		assertSame(l.layout, star.getParent());
		// After a pause the clock stops updating, so the cleared label stays empty.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(l);
		l._lbl2.setText("");
		Robo.idle(2000);
		assertEquals("", l._lbl2.getText());
	}

	@Test
	public void slideUnlocksSaysDuaaAndCountsToTheInterstitial() throws Exception {
		Robo.save("LockCounter", "5");
		lockscreen l = screenOff();
		slide(l);
		assertTrue(l.isFinishing());
		// Each slide unlock adds one to LockCounter, here from 5 to 6.
		assertEquals("6", Robo.setting("LockCounter"));
		MediaPlayer mp = l._soundmplayer.getObject();
		assertSound(mp, "suban.ogg", false);
		// The sound's registered info is 1000 ms, so after 1500 ms it has ended.
		Robo.idle(1500);
		assertFalse(mp.isPlaying());
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(l);
		Robo.save("SayD", "0");
		l = screenOff();
		// Opening the screen a second time still leaves only one screen-on receiver.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).size());
		slide(l);
		// The next unlock sets the counter to 0 rather than 7.
		assertEquals("0", Robo.setting("LockCounter"));
		assertFalse(l._soundmplayer.IsPlaying());
	}

	@Test
	public void slideShowsGridWherePatternUnlocks() throws Exception {
		Robo.save("ShowLockScreen", "1", "LockCounter", "0");
		lockscreen l = screenOff();
		slide(l);
		assertFalse(l.isFinishing());
		assertEquals(9, l._panel0.getNumberOfViews());
		for (int k = 1; k <= 9; k++)
			assertEquals(k, l._panel0.GetView(k - 1).getTag());
		// Repeated keys and the gap add no marks, but returning to key 2 after 5 is kept, so the
		// string checked is "1252".
		trace(l, 1, 1, 0, 2, 5, 2);
		for (int k = 1; k <= 9; k++)
			assertEquals(k == 1 || k == 2 || k == 5, marked(l, k));
		Robo.touch(l._panel0.getObject(), MotionEvent.ACTION_UP, 0, 0);
		assertEquals("1252", lockscreen.mostCurrent._checkstr);
		assertEquals("كلمة المرور غير صحيحة", ShadowToast.getTextOfLatestToast());
		assertFalse(l.isFinishing() || marked(l, 1));
		assertEquals("0", Robo.setting("LockCounter"));
		// 1, gap, 5, 5, 9 gives 159, the saved pattern, so the screen closes and the counter rises
		// to 1.
		draw(l, 1, 0, 5, 5, 9);
		assertTrue(l.isFinishing());
		assertEquals("1", Robo.setting("LockCounter"));
		assertSound(l._soundmplayer.getObject(), "suban.ogg", false);
		// With an empty saved pattern, any drawing shows the not-set message and unlocks the
		// screen.
		Robo.save("LockP", "");
		l = screenOff();
		slide(l);
		draw(l, 3, 2);
		assertEquals("لم يتم ضبط كلمة المرور اذهب الى الاعدادات لتغييرها", ShadowToast.getTextOfLatestToast());
		assertTrue(l.isFinishing());
	}

	@Test
	public void alarmAtTheThirdWrongTryUntilRightPatternOrSlide() throws Exception {
		Robo.save("ShowLockScreen", "1", "Alarm", "1");
		// Two rounds: in the first the alarm stops by the right pattern started between keys, in
		// the second by sliding with the grid turned off.
		for (int round = 0; round < 2; round++) {
			lockscreen l = screenOff();
			slide(l);
			for (int i = 0; i < 3; i++) {
				assertFalse(l._soundmplayer.IsPlaying());
				draw(l, 1, 2);
			}
			MediaPlayer mp = l._soundmplayer.getObject();
			assertSound(mp, "alarms1.mp3", true);
			assertEquals(1f, shadowOf(mp).getLeftVolume(), 0);
			assertEquals(1f, shadowOf(mp).getRightVolume(), 0);
			if (round == 0) {
				draw(l, 0, 1, 5, 9);  // starts between keys
			} else {
				Robo.save("ShowLockScreen", "0");
				slide(l);
			}
			assertTrue(l.isFinishing());
			// Either way the player switches to the unlock sound, which does not loop.
			assertSound(mp, "suban.ogg", false);
		}
	}
}
