/*
 * Android activity that shows a scrollable, right-aligned help text and drives its event subs
 * through BA objects it creates itself. onCreate builds processBA only on the first creation and
 * finishes any earlier instance left paused. WaitForLayout then polls until the root layout has a
 * nonzero width, and only after that does afterFirstLayout build the activity BA and raise
 * globals, activity_create and activity_resume, in that order. onPause and onResume keep
 * mostCurrent and the paused flag in step, and _globals must create the view wrappers before
 * _activity_create initialises them.
 */
package com.galrivio.iskamiclock;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * Shows the help text.
 */
public class vhelp extends Activity {
	/**
	 * The instance on screen. It is null between onPause and the next onResume or onCreate, and
	 * WaitForLayout and ResumeMessage check it before touching anything.
	 */
	public static vhelp mostCurrent;
	/**
	 * Each onCreate resets this to false, and it turns true once the layout has a real size; any
	 * WaitForLayout post still pending returns when it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes. It decides whether onCreate builds processBA
	 * and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * The instance that paused without finishing, so that a new onCreate can finish it. It is held
	 * weakly so this reference does not keep the activity in memory.
	 */
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.vhelp");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this)
				p.finish();
		}
		mostCurrent = this;
		// Clears the link to the old activity BA until afterFirstLayout makes one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Sizes stay zero until Android lays out the view, so setup waits for the first layout
		// pass instead of running here.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}

	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so it tries again every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
		// An instance that was replaced before its layout finished does nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.vhelp");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		// globals runs before activity_create so that the view wrappers exist when
		// _activity_create initialises them.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (vhelp) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because pausing or replacing this instance while activity_create ran
		// changes mostCurrent, and then no resume is raised here.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void onPause() {
		super.onPause();
		// _activity is null when the pause comes before the first layout, so no pause event is
		// raised for a screen that was never created.
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		// isFinishing is passed as the sub's user-closed flag.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance that may come back is remembered, so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Before the first layout, afterFirstLayout raises activity_resume itself, so a resume is
		// posted here only for later resumes.
		if (activityBA != null)
			BA.handler.post(new ResumeMessage(mostCurrent));
	}

	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Drops the message if another instance became current, or this one paused, before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}

	public static void initializeProcessGlobals() {
		try {
			// Calls main's initializeProcessGlobals by reflection, using the package name; any
			// failure, such as a missing class or method, is rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Class<?> getObject() {
		return vhelp.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvhelp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhelp = null;
public com.galrivio.iskamiclock.main _main = null;
public com.galrivio.iskamiclock.statemanager _statemanager = null;
/**
 * The help text is one label in the scroll view's panel; the panel takes the text's height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._activity.setTitle((Object)("مساعدة"));
// The 500 is the inner panel's starting height; it is replaced below once the text has been
// measured.
mostCurrent._scvhelp.Initialize(mostCurrent.activityBA,(int)(500));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvhelp.getObject()),(int)(0),(int)(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA));
mostCurrent._lblhelp.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblhelp.setTextSize((float)(18));
mostCurrent._lblhelp.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lblhelp.setText((Object)("شاشة الاغلاق\n"+
"عند اطفاء الشاشة تظهر شاشة الاغلاق وعليها اليوم والتاريخ الميلادى والهجرى والساعة والصلاة القادمة والوقت الباقى عليها وذكر من الاذكار ، المس الذكر ليظهر ذكر اخر. اسحب المفتاح فى اسفل الشاشة لفتح الهاتف ، واذا كان نقش الشاشة مفعلا ارسم النقش بعد السحب.\n"+
"\n"+
"الاعدادات\n"+
"1- ضبط شاشة الاغلاق : درجة تعتيم الخلفية ، اخفاء شريط الحالة وشريط التنقل ، وحذف التطبيق.\n"+
"2- توقيتات الصلاه-تحديد الموقع : يحدد موقعك بالـ GPS لحساب توقيتات الصلاة ، ويجب تشغيل خدمة الموقع والسماح للتطبيق باستخدامها.\n"+
"3- توقيتات الصلاة-اختيار المدينة : اختر مدينتك من القائمة بدلا من الـ GPS ، والمدينة الافتراضية هى القاهرة.\n"+
"4- تصحيح التاريخ الهجرى : تقديم او تأخير التاريخ الهجرى حتى يومين.\n"+
"5- الدعاء عند فتح الجهاز : تشغيل او ايقاف الدعاء المسموع عند فتح الهاتف.\n"+
"6- تفعيل خاصية الانذار : تشغيل صوت انذار بعد عدد من المحاولات الخاطئة لرسم النقش تحدده انت ، ويتوقف عند فتح الهاتف.\n"+
"7- اعدادات توقيتات الصلاة : طريقة الحساب ، حساب صلاة العصر ، فرق التوقيت الصيفى/الشتوى بالدقائق ، توقيت السحور والامساك قبل الفجر ، وتصحيح التاريخ الهجرى ، ثم اضغط حفظ الاعدادات.\n"+
"8- تفعيل نقش الشاشة : تشغيل او ابطال النقش عند فتح شاشة الاغلاق ، وعند التشغيل ترسم النقش الذى تريده.\n"+
"9- مساعدة : هذه الصفحة."));
// Placed 5 dip in from the left, with a width 10 dip less than the scroll view. The 40 dip height
// is only a start, because MeasureMultilineTextHeight needs the label's final width to wrap the
// text.
mostCurrent._scvhelp.getPanel().AddView((android.view.View)(mostCurrent._lblhelp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),(int)(mostCurrent._scvhelp.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
mostCurrent._lblhelp.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblhelp.getObject()),mostCurrent._lblhelp.getText()));
// The panel is the text height plus 10 dip for the top and bottom margins, so the last line can
// scroll into view. For example, a 1200 px label at density 2 gives a 1220 px panel.
mostCurrent._scvhelp.getPanel().setHeight((int)(mostCurrent._lblhelp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._scvhelp = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
