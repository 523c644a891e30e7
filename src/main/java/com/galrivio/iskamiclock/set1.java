/*
 * Shows three lock screen options, reading and writing them directly on
 * mostCurrent._main._controller, and offers an uninstall button. _globals creates the view
 * wrappers, and _activity_create loads the main layout and copies the controller's dim, status bar
 * and immersive values into the seek bar, label and check boxes. Each change event then writes its
 * one value straight back. Nothing here saves settings through statemanager.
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
 * The lock screen settings: how far the lock screen dims what is behind it, hiding the status and navigation bars, and uninstalling the app.
 */
public class set1 extends Activity {
	/**
	 * The current instance, which is null from onPause until the next onResume.
	 */
	public static set1 mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Cleared after the first activity_create, so onCreate builds processBA only once.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.set1");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A paused copy that was not finishing is closed when a new copy is created.
			if (p != null && p != this)
				p.finish();
		}
		mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// activity_create waits until the layout has a width, which is checked every 5 ms.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}

	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout to its first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.set1");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		// _globals runs first, so the wrappers exist when activity_create loads the layout and
		// sets them.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (set1) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The resume is skipped if another instance took over during create.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void onPause() {
		super.onPause();
		// _activity stays null when the screen pauses before its first layout.
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an unfinished copy is remembered, for the next onCreate to close.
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
		// Posted rather than raised at once; ResumeMessage drops it if this instance is no longer
		// current.
		if (activityBA != null)
			BA.handler.post(new ResumeMessage(mostCurrent));
	}

	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}

	public static void initializeProcessGlobals() {
		try {
			// Calls main.initializeProcessGlobals by reflection; failures surface as a
			// RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Class<?> getObject() {
		return set1.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdim = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _sbdim = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbhidestatusbar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbimmersive = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnuninstall = null;
public com.galrivio.iskamiclock.main _main = null;
public com.galrivio.iskamiclock.statemanager _statemanager = null;
/**
 * Shows the values kept by the lock screen controller. The label is set here too, because
 * events raised while the activity is not yet resumed are dropped.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// The controller keeps 0 to 1 and the bar 0 to 100: 0.35 becomes Round(35.0) = 35.
mostCurrent._sbdim.setValue((int) (anywheresoftware.b4a.keywords.Common.Round(mostCurrent._main._controller.getDimAmount()*100)));
mostCurrent._lbdim.setText((Object)("درجة التعتيم "+BA.NumberToString(mostCurrent._sbdim.getValue())+"%"));
mostCurrent._cbhidestatusbar.setChecked(mostCurrent._main._controller.getHideStatusBar());
mostCurrent._cbimmersive.setChecked(mostCurrent._main._controller.getImmersive());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Asks Android to uninstall this app; Android shows its own confirmation.
 */
public static String  _btnuninstall_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// android.intent.action.DELETE is the standard Intent.ACTION_DELETE, and the package URI names
// this app's own package.
_i.Initialize("android.intent.action.DELETE","package:com.galrivio.iskamiclock");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _cbhidestatusbar_checkedchange(boolean _checked) throws Exception{
// Passes the box state straight on, and this screen keeps no copy of it.
mostCurrent._main._controller.setHideStatusBar(_checked);
return "";
}
public static String  _cbimmersive_checkedchange(boolean _checked) throws Exception{
// Works the same way for immersive mode; neither box changes the other here.
mostCurrent._main._controller.setImmersive(_checked);
return "";
}
public static String  _globals() throws Exception{
// New wrappers on each create, before _activity_create loads main.
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbdim = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sbdim = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._cbhidestatusbar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbimmersive = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnuninstall = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The dim is kept as 0 to 1; the bar shows it in percent.
 */
public static String  _sbdim_valuechanged(int _value,boolean _userchanged) throws Exception{
// The label follows every change, whether the user made it or not.
mostCurrent._lbdim.setText((Object)("درجة التعتيم "+BA.NumberToString(_value)+"%"));
// Divided as a double before the float cast: 35 gives 0.35, not the integer 0.
mostCurrent._main._controller.setDimAmount((float) (_value/(double)100));
return "";
}
}
