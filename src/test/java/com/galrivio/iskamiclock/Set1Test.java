/*
 * One walk through the lock-screen settings activity set1. It is opened from main's bt1, its
 * controls are checked for centring and changed as the user would change them, then shown again
 * from the saved values, which a newly started lockscreen applies.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Set1Test {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Robo.reset();
	}

	/**
	 * bt1 asks Android for set1; follow checks that request and starts it.
	 */
	private static set1 open(main m) {
		m._bt1.getObject().performClick();
		return Robo.follow(set1.class);
	}

	@Test
	public void bt1OpensLockScreenSettingsWhichSaveShowAgainAndApply() throws Exception {
		main m = Robo.started();
		set1 s = open(m);
		int width = s.layout.getWidth();
		for (ViewWrapper<?> w : new ViewWrapper<?>[] {s._panel1, s._lbdim, s._sbdim, s._cbhidestatusbar, s._cbimmersive,
				s._panel2, s._btnuninstall}) {
			View v = w.getObject();
			// Each control is centred with integer division; for example, a 600-pixel view in a
			// 720-pixel layout sits at (720 - 600) / 2 = 60.
			assertEquals((width - v.getWidth()) / 2, v.getLeft());
		}
		assertEquals(Common.DipToCurrent(20), s._panel1.getObject().getTop());

		// the user drags the bar's thumb to about 40%
		SeekBar sb = s._sbdim.getObject();
		// x lies 40% along the track between the paddings; the range check allows for rounding and
		// for the thumb.
		float y = sb.getHeight() / 2f, x = sb.getPaddingLeft() + 0.4f * (sb.getWidth() - sb.getPaddingLeft() - sb.getPaddingRight());
		Robo.touch(sb, MotionEvent.ACTION_DOWN, sb.getPaddingLeft(), y);
		Robo.touch(sb, MotionEvent.ACTION_MOVE, x, y);
		Robo.touch(sb, MotionEvent.ACTION_UP, x, y);
		int value = sb.getProgress();
		assertTrue(String.valueOf(value), value > 30 && value < 50);
		assertEquals("درجة التعتيم " + value + "%", s._lbdim.getText());
		s._cbhidestatusbar.getObject().performClick();
		s._cbimmersive.getObject().performClick();

		s._btnuninstall.getObject().performClick();
		Intent i = Robo.nextStarted();
		// The uninstall button asks Android to delete the app's own package.
		assertEquals(Intent.ACTION_DELETE, i.getAction());
		assertEquals("package:com.galrivio.iskamiclock", i.getDataString());

		s = open(m);
		assertEquals(value, s._sbdim.getValue());
		assertEquals("درجة التعتيم " + value + "%", s._lbdim.getText());
		assertTrue(s._cbhidestatusbar.getChecked());
		assertTrue(s._cbimmersive.getChecked());

		// A new lockscreen reads the saved settings: a dim of 40 gives dimAmount 0.4, the status
		// bar option gives FLAG_FULLSCREEN and the immersive option gives HIDE_NAVIGATION.
		lockscreen l = Robo.start(lockscreen.class, new Intent(app, lockscreen.class));
		WindowManager.LayoutParams lp = l.getWindow().getAttributes();
		assertEquals(value / 100f, lp.dimAmount, 0.001);
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((l.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
	}
}
