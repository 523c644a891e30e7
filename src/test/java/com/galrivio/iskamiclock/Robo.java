/*
 * Test helpers that play a new process, Android and the user. reset clears the per-process
 * statics, start builds activities through Robolectric, save and setting go through statemanager,
 * and onDialog answers modal dialogs from a helper thread. Tests call reset first, then seed
 * settings, then queue answers before the call that opens a dialog, and finally read nextStarted
 * or follow the started intent.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Consumer;

/** Drives the app under Robolectric as Android and its user would. */
final class Robo {
	/**
	 * These are the activities whose statics reset clears; an activity left out would keep its
	 * current instance and processBA from an earlier test.
	 */
	private static final Class<?>[] ACTIVITIES = {main.class, lockscreen.class, set1.class, lockp.class,
		getpos.class, showset.class, vhelp.class, showcity.class};

	/** A new process: the statics that the app and its runtime keep per process start again. */
	static void reset() throws Exception {
		// The runtime's context and package name are set before main's process globals are
		// initialized again.
		BA.applicationContext = RuntimeEnvironment.getApplication();
		BA.packageName = BA.applicationContext.getPackageName();
		for (Class<?> c : ACTIVITIES) {
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "mostCurrent", null);
			set(c, "previousOne", null);
			set(c, "processBA", null);
		}
		set(main.class, "processGlobalsRun", false);
		main.initializeProcessGlobals();
	}

	/**
	 * Sets a static field by reflection, so the value goes to the class, not to an instance; a
	 * field the class lacks is skipped.
	 */
	private static void set(Class<?> c, String name, Object value) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every activity has every field
		}
	}

	static void idle(long millis) {
		// Advances the main looper's clock by millis and runs whatever falls due, which is how
		// timers and posted steps run in these tests.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity with the intent and lets it create its views. */
	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start, resume and becoming visible; the extra
		// 100 ms lets the work it posted run too.
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle(100);
		return a;
	}

	/** Starts main as the launcher does. */
	static main startMain() {
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setClass(RuntimeEnvironment.getApplication(), main.class);
		return start(main.class, i);
	}

	/** Saves settings as the app does. */
	static void save(String... keyValues) throws Exception {
		// keyValues is read as key, value pairs, so an odd count fails on the last key. The file
		// is written once, after all pairs are set.
		for (int i = 0; i < keyValues.length; i += 2)
			statemanager._setsetting(null, keyValues[i], keyValues[i + 1]);
		statemanager._savesettings(null);
	}

	/** main started with its first-start prompts answered in an earlier run. */
	static main started() throws Exception {
		// These two values keep main's first-start prompts from showing, as MainTest checks.
		save("LockP", "159", "SalatPosSet", "1");
		return startMain();
	}

	/** The next activity that the app asked Android to start, or null. */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity that the app asked for, which must be of this class. */
	static <T extends Activity> T follow(Class<T> cls) {
		Intent i = nextStarted();
		assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
		// Starting with the same intent passes its extras on to the new activity.
		return start(cls, i);
	}

	/**
	 * The user's answers to the next dialogs that open, in turn: a helper thread waits for each to
	 * show and then hands the answer to the main looper, which the dialog's modal loop keeps running.
	 */
	@SafeVarargs
	static void onDialog(final Consumer<AlertDialog>... answers) {
		// A dialog already shown at call time is skipped, so only dialogs opened later get
		// answers.
		final Dialog first = ShadowDialog.getLatestDialog();
		final Handler main = new Handler(Looper.getMainLooper());
		Thread t = new Thread(() -> {
			Dialog before = first;
			// One 20-second limit covers all the answers; past it the thread stops quietly and the
			// remaining dialogs stay open.
			long end = System.currentTimeMillis() + 20000;
			for (Consumer<AlertDialog> answer : answers) {
				Dialog d;
				// Polls every 5 ms until a dialog newer than the last one answered is showing, so
				// two nested dialogs get the two answers in turn.
				while ((d = ShadowDialog.getLatestDialog()) == before || d == null || !d.isShowing()) {
					if (System.currentTimeMillis() > end)
						return;
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						return;
					}
				}
				final Dialog shown = d;
				main.post(() -> answer.accept((AlertDialog) shown));
				before = d;
			}
		});
		// A daemon thread does not keep the JVM alive if it is still waiting when the tests end.
		t.setDaemon(true);
		t.start();
	}

	static Consumer<AlertDialog> button(int which) {
		return d -> d.getButton(which).performClick();
	}

	static Consumer<AlertDialog> pick(int index) {
		return d -> {
			ListView lv = d.getListView();
			// The row view comes from the adapter, so index must lie inside its count.
			lv.performItemClick(lv.getAdapter().getView(index, null, lv), index, lv.getItemIdAtPosition(index));
		};
	}

	static Consumer<AlertDialog> cancel() {
		// Cancels as the back key would, which presses neither button.
		return Dialog::cancel;
	}

	/** A finger's DOWN, MOVE or UP at x, y in the view's own coordinates. */
	static void touch(View v, int action, float x, float y) {
		// Down time and meta state are 0. The event goes straight to the view, so x and y are in
		// its own coordinates, and it is recycled after use.
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static String setting(String key) throws Exception {
		// With a null default, a missing key comes back as null.
		return statemanager._getsetting2(null, key, null);
	}

	/** Each visible view's kind and text, one a line, indented by depth. */
	static String describe(View v) {
		StringBuilder sb = new StringBuilder();
		describe(v, 0, sb);
		return sb.toString();
	}

	private static void describe(View v, int depth, StringBuilder sb) {
		// A view that is not VISIBLE is left out with all its children. Buttons and text fields
		// are TextViews, so their text is shown too.
		if (v.getVisibility() != View.VISIBLE)
			return;
		sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
		if (v instanceof TextView)
			sb.append(" \"").append(((TextView) v).getText()).append('"');
		sb.append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), depth + 1, sb);
	}
}
