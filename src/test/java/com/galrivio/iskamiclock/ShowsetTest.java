/*
 * Tests of showset, the prayer settings activity opened by main's menu event. They cover its two
 * radio groups, its three number fields, the check made on save, the settings written and the
 * Hijri correction dialog. The groups are found through the tags of their panels inside the scroll
 * view.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The prayer settings screen, opened from main's menu. */
@RunWith(RobolectricTestRunner.class)
public class ShowsetTest {
	@Before
	public void setUp() throws Exception {
		Robo.reset();
		Robo.started();
	}

	private static showset open() {
		main.processBA.raiseEvent(null, "mnusetsalah_click");
		return Robo.follow(showset.class);
	}

	/** The radio buttons of the panels tagged so, in order. */
	private static List<RadioButton> radios(showset a, int tag) {
		List<RadioButton> r = new ArrayList<>();
		ViewGroup scroll = a._scvmain.getPanel().getObject();
		// Only the direct children of the scroll view's panel, and their direct children, are
		// searched; the tag must be an Integer equal to tag.
		for (int i = 0; i < scroll.getChildCount(); i++)
			if (scroll.getChildAt(i) instanceof ViewGroup && Integer.valueOf(tag).equals(scroll.getChildAt(i).getTag()))
				for (int j = 0; j < ((ViewGroup) scroll.getChildAt(i)).getChildCount(); j++)
					if (((ViewGroup) scroll.getChildAt(i)).getChildAt(j) instanceof RadioButton)
						r.add((RadioButton) ((ViewGroup) scroll.getChildAt(i)).getChildAt(j));
		return r;
	}

	/**
	 * Each group is expected to give exactly one index here.
	 */
	private static List<Integer> checked(List<RadioButton> rs) {
		List<Integer> c = new ArrayList<>();
		for (int i = 0; i < rs.size(); i++)
			if (rs.get(i).isChecked())
				c.add(i);
		return c;
	}

	private static String fields(showset a) {
		// The three texts joined by spaces; for example, 0 140 20 for the defaults.
		return a._tx1.getText() + " " + a._tx2.getText() + " " + a._tx3.getText();
	}

	@Test
	public void methodsOneAtATimeAndDefaults() throws Exception {
		showset a = open();
		List<RadioButton> cal = radios(a, 1), asr = radios(a, 2);
		assertEquals(5, cal.size());
		assertEquals("أم القرى", cal.get(3).getText().toString());
		assertEquals(2, asr.size());
		assertEquals("الامام ابو حنيفة", asr.get(1).getText().toString());
		assertEquals(List.of(0), checked(cal));
		assertEquals(List.of(0), checked(asr));
		// Checking a button clears the others in its own group only.
		cal.get(3).performClick();
		assertEquals(List.of(3), checked(cal));
		assertEquals(List.of(0), checked(asr));
		asr.get(1).performClick();
		assertEquals(List.of(1), checked(asr));
		assertEquals(List.of(3), checked(cal));
		assertEquals("0 140 20", fields(a));
		for (View ch : new View[] {a._ch1.getObject(), a._ch2.getObject(), a._ch3.getObject()})
			assertNotEquals(View.VISIBLE, ch.getVisibility());
	}

	@Test
	public void saveNeedsEmsakOf20ThenWritesAll() throws Exception {
		showset a = open();
		radios(a, 1).get(3).performClick();
		radios(a, 2).get(1).performClick();
		a._tx1.getObject().setText("15");
		a._tx2.getObject().setText("120");
		a._tx3.getObject().setText("19");
		// An Emsak value below 20 is refused with a message dialog, and the field is put back to
		// 20 without anything being saved.
		Robo.onDialog(Robo.button(DialogInterface.BUTTON_POSITIVE));
		a._btsave.getObject().performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("اقل قيمة لفرق توقيت الامساك 20 دقيقة", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
		assertFalse(d.isShowing());
		assertEquals("15 120 20", fields(a));
		// An empty Emsak field brings up a new dialog and is also put back to 20.
		a._tx3.getObject().setText("");
		Robo.onDialog(Robo.button(DialogInterface.BUTTON_POSITIVE));
		a._btsave.getObject().performClick();
		assertNotSame(d, ShadowDialog.getLatestDialog());
		assertEquals("15 120 20", fields(a));
		assertNull(Robo.setting("CalMethod"));
		assertNull(Robo.setting("ManualTime"));

		// All fields now pass, so the click saves at once and shows a toast; no dialog answer is
		// queued.
		a._btsave.getObject().performClick();
		assertEquals("تم حفظ الاعددات", ShadowToast.getTextOfLatestToast());
		statemanager._process_globals();  // read back from the file
		// The radio indices are saved one higher: calculation index 3 as 4 and Asr index 1 as 2.
		String[] saved = {"CalMethod", "4", "AsrMethod", "2", "ManualTime", "15", "Suer", "120", "Emsak", "20",
			"SalatAlarm", "1", "RamdanAlarm", "0", "AddToAlarm", "0"};
		for (int i = 0; i < saved.length; i += 2)
			assertEquals(saved[i], saved[i + 1], Robo.setting(saved[i]));

		a = open();
		assertEquals(List.of(3), checked(radios(a, 1)));
		assertEquals(List.of(1), checked(radios(a, 2)));
		assertEquals("15 120 20", fields(a));
		a._tx1.getObject().setText("");
		// An empty ManualTime field is saved as 0.
		a._btsave.getObject().performClick();
		assertEquals("0", Robo.setting("ManualTime"));
	}

	@Test
	public void hijriCorrectionSavedAtOnce() throws Exception {
		showset a = open();
		Robo.onDialog(d -> {
			ListView lv = d.getListView();
			assertEquals(5, lv.getCount());
			assertEquals("-2", lv.getItemAtPosition(0).toString());
			assertEquals("2", lv.getItemAtPosition(4).toString());
			// The list runs from -2 to 2, so index 2, the value 0, is checked at the start.
			assertEquals(2, lv.getCheckedItemPosition());
			Robo.pick(0).accept(d);
		});
		a._bthdiff.getObject().performClick();
		// The file is read back here, so the pick must have been saved without a press of btsave.
		statemanager._process_globals();
		assertEquals("-2", Robo.setting("HigreeDiff"));
		// Cancelling keeps the saved -2.
		Robo.onDialog(Robo.cancel());
		a._bthdiff.getObject().performClick();
		statemanager._process_globals();
		assertEquals("-2", Robo.setting("HigreeDiff"));
	}
}
