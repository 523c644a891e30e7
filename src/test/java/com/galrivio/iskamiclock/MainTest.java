/*
 * Robolectric tests of the launcher activity main and the runtime calls it uses. Each test starts
 * a fresh process state with Robo.reset, seeds settings through statemanager, and queues dialog
 * answers with Robo.onDialog before the call that opens the dialog, because that call returns only
 * once the dialog is answered. Results are read from views, from settings read back, and from the
 * intents the app asked Android to start.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The launcher screen main: its start, prompts, buttons, menu and the settings it saves. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void setUp() throws Exception {
		// The activities keep their state in statics, which would otherwise carry over between
		// tests in one JVM.
		Robo.reset();
	}



	/**
	 * Each call consumes one started intent, so calls must follow the order of the starts; null
	 * means nothing more was started.
	 */
	private static String startedClass() {
		Intent i = Robo.nextStarted();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void startCopiesDatabaseShowsSplashThenScreen() throws Exception {
		// The saved LockP and SalatPosSet keep the first-start prompts away, and the database file
		// must be copied on this start.
		main m = Robo.started();
		File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zeker.db");
		assertTrue(db.length() > 0);
		View splash = m._spnl.getObject();
		assertSame(m.layout, splash.getParent());
		assertEquals(m.layout.getWidth(), m._spnl.getWidth());
		assertEquals(m.layout.getHeight(), m._spnl.getHeight());
		// Robo.start already idled 100 ms, so the counter is read about 300 ms and 1700 ms after
		// the start, and the splash must be gone by 6100 ms.
		Robo.idle(200);
		assertEquals(1, main._animcounter);
		Robo.idle(1400);
		assertEquals(0, main._animcounter);
		Robo.idle(4400);
		assertNull(splash.getParent());
		assertTrue(m._bt1.getObject().getBackground() instanceof StateListDrawable);
		StateListDrawable back = (StateListDrawable) m._bt2.getObject().getBackground();
		assertNotSame(back.getStateDrawable(0), back.getStateDrawable(1));
		assertTrue(Robo.describe(m.layout).contains("TextView \"Privacy Policy\""));
		View ad = m._adview1.getObject();
		assertEquals(m.layout.getHeight(), ad.getTop() + ad.getHeight());

		// A database file that already exists must be left alone on the next process start, so its
		// three bytes survive.
		Files.write(db.toPath(), new byte[] {1, 2, 3});
		Robo.reset();
		Robo.startMain();
		assertEquals(3, db.length());
	}

	@Test
	public void patternPromptAnswers() throws Exception {
		// Without LockP the start asks first: positive opens lockp, neutral opens set1 and
		// negative opens nothing. Each round needs a fresh process to get the prompt again.
		String[] expected = {lockp.class.getName(), set1.class.getName(), null};
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
		for (int i = 0; i < 3; i++) {
			Robo.reset();
			Robo.onDialog(Robo.button(buttons[i]));
			Robo.startMain();
			assertEquals("الاعدادات", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
			assertEquals(expected[i], startedClass());
		}
	}

	@Test
	public void positionPromptShowsOnce() throws Exception {
		// Only the position prompt shows; its positive answer opens getpos and saves SalatPosSet
		// as 1.
		Robo.save("LockP", "159");
		Robo.onDialog(Robo.button(DialogInterface.BUTTON_POSITIVE));
		Robo.startMain();
		assertEquals(getpos.class.getName(), startedClass());
		assertEquals("1", Robo.setting("SalatPosSet"));
		Robo.save("SalatPosSet", "0");
		Robo.reset();
		Robo.onDialog(Robo.button(DialogInterface.BUTTON_NEUTRAL));
		Robo.startMain();
		assertEquals(showcity.class.getName(), startedClass());
		// Neutral must mark the prompt as answered too: the next start, with no answer queued,
		// shows no new dialog and starts nothing.
		Dialog shown = ShadowDialog.getLatestDialog();
		Robo.reset();
		Robo.startMain();
		assertSame(shown, ShadowDialog.getLatestDialog());
		assertNull(startedClass());
	}

	@Test
	public void buttonsStartSettings() throws Exception {
		main m = Robo.started();
		m._bt1.getObject().performClick();
		assertEquals(set1.class.getName(), startedClass());
		// bt2 shows a nine-entry list; index 6 opens showset, and cancelling starts nothing.
		Robo.onDialog(Robo.pick(6));
		m._bt2.getObject().performClick();
		assertEquals(9, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
		assertEquals(showset.class.getName(), startedClass());
		Robo.onDialog(Robo.cancel());
		m._bt2.getObject().performClick();
		assertNull(startedClass());
	}

	@Test
	public void optionsMenuRaisesItsSubs() throws Exception {
		main m = Robo.started();
		m.openOptionsMenu();
		Menu menu = shadowOf(m).getOptionsMenu();
		assertEquals(10, menu.size());
		assertNotNull(menu.getItem(0).getIcon());
		assertNull(menu.getItem(9).getIcon());
		String[] expected = {set1.class.getName(), getpos.class.getName(), showcity.class.getName()};
		for (int i = 0; i < 3; i++) {
			// Each item is fired through the no-argument invoke method of its class; the first
			// three items open set1, getpos and showcity in turn.
			menu.getItem(i).getClass().getMethod("invoke").invoke(menu.getItem(i));
			assertEquals(expected[i], startedClass());
		}
	}

	@Test
	public void hijriCorrectionList() throws Exception {
		Robo.started();
		// The list holds the corrections in order, so a saved value v sits at index v + 2: -1 is
		// checked at 1, and picking index 4 saves 2.
		Robo.save("HigreeDiff", "-1");
		Robo.onDialog(d -> {
			assertEquals(1, d.getListView().getCheckedItemPosition());
			Robo.pick(4).accept(d);
		});
		main._mnuhdiff_click();
		assertEquals("2", Robo.setting("HigreeDiff"));
		Robo.onDialog(Robo.cancel());
		main._mnuhdiff_click();
		assertEquals("2", Robo.setting("HigreeDiff"));
	}

	@Test
	public void duaaAndAlarmSettings() throws Exception {
		Robo.started();
		Robo.onDialog(Robo.pick(0));
		main._mnuduaa_click();
		assertEquals("0", Robo.setting("SayD"));
		// The alarm asks twice: first index 1 in the list, then a dialog whose text field starts
		// at 3. Neutral on that second dialog leaves AlarmTrial as it was.
		Robo.onDialog(Robo.pick(1), d -> {
			assertEquals("3", ((EditText) d.findViewById(android.R.id.custom).getRootView().findFocus()).getText().toString());
			((EditText) d.getWindow().getDecorView().findFocus()).setText("7");
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		main._mnualarm_click();
		assertEquals("1", Robo.setting("Alarm"));
		assertEquals("7", Robo.setting("AlarmTrial"));
		Robo.onDialog(Robo.pick(1), Robo.button(DialogInterface.BUTTON_NEUTRAL));
		main._mnualarm_click();
		assertEquals("7", Robo.setting("AlarmTrial"));
	}

	@Test
	public void usePatternStartsLockp() throws Exception {
		Robo.started();
		// Index 1 turns the lock on and opens lockp; index 0 turns it off and starts nothing.
		Robo.onDialog(Robo.pick(1));
		main._mnuusepattern_click();
		assertEquals("1", Robo.setting("ShowLockScreen"));
		assertEquals(lockp.class.getName(), startedClass());
		Robo.onDialog(Robo.pick(0));
		main._mnuusepattern_click();
		assertEquals("0", Robo.setting("ShowLockScreen"));
		assertNull(startedClass());
	}

	@Test
	public void privacyOpensPolicy() throws Exception {
		Robo.started();
		main.processBA.raiseEvent(null, "privacylbl_click");
		Intent i = Robo.nextStarted();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://privacy.example/policy", i.getDataString());
		main.processBA.raiseEvent(null, "menuprivacy_click");
		assertEquals(i.getDataString(), Robo.nextStarted().getDataString());
	}

	@Test
	public void eventsByNameAndPause() throws Exception {
		Robo.started();
		// Sub names match regardless of case, and an unknown name gives null.
		main.processBA.raiseEvent(null, "MNUSET_Click");
		assertEquals(set1.class.getName(), startedClass());
		assertNull(main.processBA.raiseEvent(null, "no_such_sub"));
		// While paused, raiseEvent runs nothing, whereas raiseEvent2 with true as its second
		// argument still runs the sub.
		main.processBA.setActivityPaused(true);
		main.processBA.raiseEvent(null, "mnuset_click");
		assertNull(startedClass());
		main.processBA.raiseEvent2(null, true, "mnuset_click", false);
		assertEquals(set1.class.getName(), startedClass());
	}

	@Test
	public void numbersAsSettingsText() {
		// Settings are stored as text, so a whole number drops its .0: 1.0 gives 1.
		assertEquals("1", BA.NumberToString(1.0));
		assertEquals("-2", BA.NumberToString(-2.0));
		assertEquals("30.046495", BA.NumberToString(30.046495));
	}

	@Test
	public void settingsLastAcrossLoads() throws Exception {
		Robo.save("CityName", "Mecca");
		// _process_globals loads the file again; a missing key returns the given default.
		statemanager._process_globals();
		assertEquals("Mecca", statemanager._getsetting2(null, "CityName", "Cairo"));
		assertEquals("x", statemanager._getsetting2(null, "Nothing", "x"));
	}

	@Test
	public void msgboxAnswers() throws Exception {
		main m = Robo.started();
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
		int[] answers = {Common.DialogResponse.POSITIVE, Common.DialogResponse.CANCEL, Common.DialogResponse.NEGATIVE};
		for (int i = 0; i < 3; i++) {
			// Neutral maps to CANCEL, and so does cancelling the dialog.
			Robo.onDialog(Robo.button(buttons[i]));
			assertEquals(answers[i], Common.Msgbox2("m", "t", "a", "b", "c", null, m.activityBA));
		}
		Robo.onDialog(Robo.cancel());
		assertEquals(Common.DialogResponse.CANCEL, Common.Msgbox2("m", "t", "a", "b", "c", null, m.activityBA));
	}
}
