/*
 * Robolectric test that sets a pattern through main's mnuusepattern_click and lockp, then unlocks
 * lockscreen with it. Setup saves a starting pattern and sets SayD to 0. draw turns key numbers
 * into touch events at the key centres on a grid panel.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockpTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Robo.reset();
		Robo.save("LockP", "123", "SayD", "0", "SalatPosSet", "1");
	}

	/** Draws through the keys' centres on the grid (keys 1-9 are its children in order), then lifts. */
	private static void draw(PanelWrapper grid, int... keys) {
		View g = grid.getObject();
		float x = 0, y = 0;
		for (int k = 0; k < keys.length; k++) {
			ConcreteViewWrapper key = grid.GetView(keys[k] - 1);
			// Each touch lands at the key's centre in the grid's coordinates, which are the
			// coordinates the grid receives the events in.
			x = key.getLeft() + key.getWidth() / 2f;
			y = key.getTop() + key.getHeight() / 2f;
			Robo.touch(g, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
		}
		Robo.touch(g, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void drawnPatternIsSavedAndUnlocksTheLockScreen() throws Exception {
		Robo.startMain();
		// Registers the answer for the dialog that the menu click opens, before the click is
		// raised.
		Robo.onDialog(Robo.pick(1));
		main.processBA.raiseEvent(null, "mnuusepattern_click");
		assertEquals("1", Robo.setting("ShowLockScreen"));
		lockp p = Robo.follow(lockp.class);
		draw(p._panel0, 1, 5, 9);
		// The pattern is saved as the key numbers in the order drawn, so 1-5-9 gives "159".
		assertEquals("159", Robo.setting("LockP"));
		assertEquals("تم حفظ نقش الشاشة", ShadowToast.getTextOfLatestToast());
		assertTrue(p.isFinishing());

		lockscreen l = Robo.start(lockscreen.class, new Intent(app, lockscreen.class));
		SeekBar slider = l.findViewById(com.jalledor.widget.R.id.slider_seekbar);
		float y = slider.getHeight() / 2f;
		// Drags the slider from its left padding to its full width, which unlocks the slider so
		// the grid appears.
		Robo.touch(slider, MotionEvent.ACTION_DOWN, slider.getPaddingLeft(), y);
		Robo.touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth(), y);
		Robo.touch(slider, MotionEvent.ACTION_UP, slider.getWidth(), y);
		draw(l._panel0, 1, 2, 3);
		assertEquals("كلمة المرور غير صحيحة", ShadowToast.getTextOfLatestToast());
		// A wrong pattern keeps the lock screen open.
		assertFalse(l.isFinishing());
		draw(l._panel0, 1, 5, 9);
		assertTrue(l.isFinishing());
	}
}
