/*
 * Builds nine numbered keys in a transparent panel, follows one finger across them, and turns the
 * keys crossed into a digit string saved as the LockP setting. _blockkeys lays out the grid on
 * each create, _panel0_touch handles every touch on Panel0, and _getpanel maps a point to the key
 * under it. The gesture state lives in three statics that _globals resets: _pnlseries holds the
 * tags in order, _pnlcounter is the index of the last one written, and _lastpnlid is the tag of
 * the key last entered. _addmasktopanel and _removeallmask show and clear the highlight.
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
 * Sets the lock pattern: the keys drawn on the 3x3 grid are saved as LockP.
 */
public class lockp extends Activity {
	/**
	 * The instance in front, or null while paused; all subs reach the views through it.
	 */
	public static lockp mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first create ends; it tells onCreate whether processBA must still be built.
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
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.lockp");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Closes the older paused copy, so only one lockp screen stays.
			if (p != null && p != this)
				p.finish();
		}
		mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// activity_create, where _blockkeys measures the screen, runs only after this wait finds a
		// nonzero width.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
		// Nothing is raised for an instance that has already been replaced.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.lockp");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		// _globals runs before _activity_create, so the gesture state and _panel0 are new each
		// time the screen is created.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (lockp) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create event changed mostCurrent, this instance gets no resume.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void onPause() {
		super.onPause();
		// There is nothing to report if the first layout never finished.
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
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
		// The first resume is raised by afterFirstLayout, so only later ones are posted here.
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
			// Reflective call into main; any failure becomes a RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Class<?> getObject() {
		return lockp.class;
	}

/**
 * Tags of the keys in the order they were crossed; index 0 holds the first key.
 */
public static int[] _pnlseries = null;
/**
 * Index of the last tag written, not a count: with one key recorded it is 0.
 */
public static int _pnlcounter = 0;
/**
 * Tag of the key last entered, or 0 when there is none; tags run from 1 to 9, so 0 never matches a
 * key.
 */
public static int _lastpnlid = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel0 = null;
public com.galrivio.iskamiclock.main _main = null;
public com.galrivio.iskamiclock.statemanager _statemanager = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bk2.jpg").getObject()));
// The keys are built in code; no layout file is loaded here.
_blockkeys();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Covers a key with the mask. A key holds nothing but its mask, so clearing it first keeps a key
 * crossed again from stacking masks.
 */
public static String  _addmasktopanel(anywheresoftware.b4a.objects.PanelWrapper _pn1) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _mi = null;
_pn1.RemoveAllViews();
_mi = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mi.Initialize(mostCurrent.activityBA,"");
_mi.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mi.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mask1.png").getObject()));
// The mask fills the key from its top-left corner.
_pn1.AddView((android.view.View)(_mi.getObject()),(int) (0),(int) (0),_pn1.getWidth(),_pn1.getHeight());
return "";
}
/**
 * The same 3x3 grid that lockscreen._blockkeys builds, in the same place on the screen: keys
 * tagged 1 to 9 in row-major order.
 */
public static String  _blockkeys() throws Exception{
int _top = 0;
int _panelmargin = 0;
int _gap = 0;
int _keysize = 0;
int _x = 0;
int _startx = 0;
int _y = 0;
int _col = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
// The grid's top is 14% of the screen height plus 10% of its width; on a 1000 by 1600 screen that
// is 224 + 100 = 324.
_top = (int) ((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.14)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1);
// 7% of the width is left on each side: 70 on that screen.
_panelmargin = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.07);
mostCurrent._panel0.Initialize(mostCurrent.activityBA,"Panel0");
// On that screen the panel is 860 wide and (1600 - 324) * 0.9 = 1148 high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel0.getObject()),_panelmargin,_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_panelmargin*2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_top)*0.9));
// The gap is 860 * 0.08 = 68 and the key is (860 - 136) / 3 = 241; three rows take 859, which fits
// in 1148.
_gap = (int) (mostCurrent._panel0.getWidth()*0.08);
_keysize = (int) ((mostCurrent._panel0.getWidth()-_gap*2)/(double)3);
// On a wide, short screen the rows do not fit, so each round indents both sides by 5 dip more and
// shrinks the key until 3 keys and 2 gaps fit the height; the gap stays the same.
while (_keysize*3+_gap*2>mostCurrent._panel0.getHeight()) {
_x = (int) (_x+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_keysize = (int) ((mostCurrent._panel0.getWidth()-_gap*2-_x*2)/(double)3);
// _startx keeps the indent so every row starts there, which centres the grid; if the loop never
// runs, both stay 0.
_startx = _x;
 }
;
// The panel is cut to the grid's height, so it ends at the last row.
mostCurrent._panel0.setHeight((int) (_keysize*3+_gap*2));
{
final int step23 = 1;
final int limit23 = (int) (9);
_i = (int) (1) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(mostCurrent.activityBA,"");
// Tag i is the digit this key adds to the pattern.
_pn.setTag((Object)(_i));
mostCurrent._panel0.AddView((android.view.View)(_pn.getObject()),_x,_y,_keysize,_keysize);
// The key's picture is its background, not a child view, so removing the masks leaves it in place.
_pn.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"locksource/"+BA.NumberToString(_i)+".png").getObject()));
_x = (int) (_x+_keysize+_gap);
_col = (int) (_col+1);
// After the third key the row ends: y moves down one key and one gap, and x goes back to _startx.
if (_col==3) { 
_y = (int) (_y+_keysize+_gap);
_x = _startx;
_col = (int) (0);
 };
 }
};
// Only the keys are drawn, and the activity's background image shows through the panel.
mostCurrent._panel0.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
/**
 * The key under a point in _panel0 coordinates, with strict bounds as on the lock screen, or null.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _targetpanel = null;
{
final int step2 = 1;
// Every child of _panel0 is a key, so the loop checks all nine in tag order.
final int limit2 = (int) (mostCurrent._panel0.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_targetpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_targetpanel.setObject((android.view.ViewGroup)(mostCurrent._panel0.GetView(_i).getObject()));
// A point in a gap, or exactly on a key's edge, matches nothing, and the caller gets null.
if (_x>_targetpanel.getLeft() && _x<_targetpanel.getLeft()+_targetpanel.getWidth() && _y>_targetpanel.getTop() && _y<_targetpanel.getTop()+_targetpanel.getHeight()) { 
if (true) return _targetpanel;
 };
 }
};
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.keywords.Common.Null;
return null;
}
public static String  _globals() throws Exception{
// Room for 200 tags, with a new array on every create.
_pnlseries = new int[(int) (200)];
_pnlcounter = 0;
_lastpnlid = 0;
mostCurrent._panel0 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Records keys by the lock screen's rules (lockscreen._panel0_touch). On lift the keys' digits in
 * the order drawn are saved as LockP, which lockscreen._checkbattern compares, and the screen
 * closes. A gesture that did not start on a key has recorded nothing and saves nothing.
 */
public static String  _panel0_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan1 = null;
String _pattern = "";
int _i = 0;
_pan1 = _getpanel(_x,_y);
// On lift the highlight is cleared first, whether or not anything is saved.
if (_action==mostCurrent._activity.ACTION_UP) { 
_removeallmask();
// Reset to 0 so the next gesture can start on the same key again.
_lastpnlid = (int) (0);
if (_pnlseries[(int) (0)]==0) { 
if (true) return "";};
{
final int step7 = 1;
// The bound is inclusive because _pnlcounter is the last index: keys 1, 5, 9 give indices 0 to 2
// and the pattern 159.
final int limit7 = (int) (0+_pnlcounter);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_pattern = _pattern+BA.NumberToString(_pnlseries[_i]);
 }
};
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LockP",_pattern);
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تم حفظ نقش الشاشة",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else if(_pan1!= null) {
// Still on the key last entered, so moving within one key adds nothing.
if (_lastpnlid==BA.ObjectToNumber(_pan1.getTag())) { 
if (true) return "";};
_lastpnlid = (int) (BA.ObjectToNumber(_pan1.getTag()));
if (_action==mostCurrent._activity.ACTION_DOWN) { 
// A touch down starts a new series at index 0 and overwrites any earlier one.
_pnlcounter = (int) (0);
_pnlseries[_pnlcounter] = (int) (BA.ObjectToNumber(_pan1.getTag()));
_addmasktopanel(_pan1);
};
if (_action==mostCurrent._activity.ACTION_MOVE) { 
// A key reached again after a different one is added again: crossing 1, 2 and then 1 gives 121.
_pnlcounter = (int) (_pnlcounter+1);
_pnlseries[_pnlcounter] = (int) (BA.ObjectToNumber(_pan1.getTag()));
_addmasktopanel(_pan1);
};
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Takes the masks off every key.
 */
public static String  _removeallmask() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn1 = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._panel0.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_pn1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn1.setObject((android.view.ViewGroup)(mostCurrent._panel0.GetView(_i).getObject()));
_pn1.RemoveAllViews();
 }
};
return "";
}
}
