/*
 * Opens vhelp through main's help menu event and checks that its help text holds every section
 * title and that its ScrollView can scroll.
 */
package com.galrivio.iskamiclock;

import static org.junit.Assert.assertTrue;

import android.widget.ScrollView;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VhelpTest {
	@Before
	public void setUp() throws Exception {
		Robo.reset();
		Robo.started();
	}

	@Test
	public void helpTextShowsAndScrolls() throws Exception {
		main.processBA.raiseEvent(null, "mnuhelp_click");
		vhelp a = Robo.follow(vhelp.class);
		String text = a._lblhelp.getText();
		for (String entry : new String[] {"ضبط شاشة الاغلاق", "تحديد الموقع", "اختيار المدينة", "تصحيح التاريخ الهجرى",
				"الدعاء عند فتح الجهاز", "خاصية الانذار", "اعدادات توقيتات الصلاة", "تفعيل نقش الشاشة", "مساعدة", "اسحب"})
			assertTrue(entry, text.contains(entry));
		assertTrue(Robo.describe(a.getWindow().getDecorView()).contains("ScrollView"));
		ScrollView sv = a._scvhelp.getObject();
		// The scroll is clamped to the content, so a Y above 0 shows the text is taller than the
		// view.
		sv.scrollTo(0, 100000);
		Robo.idle(100);
		assertTrue(sv.getScrollY() > 0);
	}
}
