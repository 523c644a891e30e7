/*
 * Builds a settings screen at runtime and bridges Android activity callbacks into the BA event
 * runtime, which dispatches to the underscore-prefixed subs by name. onCreate sets up the shared
 * processBA and polls with WaitForLayout until the root layout has a size. afterFirstLayout then
 * creates activityBA and raises globals, activity_create and activity_resume in that order.
 * _globals must run before _activity_create because it allocates the view wrappers and label
 * arrays that _creatlayout fills and places. Values are read from and written to _statemanager
 * settings: the Hijri day offset is stored as soon as it is picked, and everything else only when
 * the save button runs _savesetnow.
 */
package com.galrivio.iskamiclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One instance is shown at a time; shared state lives in statics so the static subs below can
 * reach the current views through mostCurrent.
 */
public class showset extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static sub reads its views
	 * through it, so they work only while an instance is in front.
	 */
	public static showset mostCurrent;
	/**
	 * Guards against running afterFirstLayout twice for one onCreate; onCreate resets it to false
	 * and WaitForLayout sets it before the call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create is raised in this process; it decides whether
	 * onCreate builds processBA and is passed on as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created only by the first onCreate and reused by every later
	 * instance, so later instances depend on it still being set.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while null, onCreateOptionsMenu reports that there is no
     * menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two copies do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the sub lookup: null until the first key press, then fixed for this
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Label texts for the calculation-method radio buttons, indexed by the stored CalMethod value;
     * slot 0 is left empty.
     */
    public static  String[] _calmet = null;
/**
 * Label texts for the Asr radio buttons, indexed by the stored AsrMethod value 1 or 2.
 */
public static  String[] _asrmethod = null;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvmain = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tx1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tx2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tx3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bthdiff = null;
public com.startapp.android.publish.b4a.StartAppSDKWrapper _mystartapp = null;
public com.startapp.android.publish.b4a.StartAppAdWrapper _startappinterstitial = null;
public com.galrivio.iskamiclock.main _main = null;
public com.galrivio.iskamiclock.lockscreen _lockscreen = null;
public com.galrivio.iskamiclock.set1 _set1 = null;
public com.galrivio.iskamiclock.lockp _lockp = null;
public com.galrivio.iskamiclock.moddata _moddata = null;
public com.galrivio.iskamiclock.calcwork _calcwork = null;
public com.galrivio.iskamiclock.getpos _getpos = null;
public com.galrivio.iskamiclock.vhelp _vhelp = null;
/**
 * All settings on this screen go through this module's _getsetting2, _setsetting and
 * _savesettings.
 */
public com.galrivio.iskamiclock.statemanager _statemanager = null;
public com.galrivio.iskamiclock.showcity _showcity = null;
public com.galrivio.iskamiclock.dbutils _dbutils = null;

    /**
     * A later instance skips creating processBA and instead finishes an older paused one. The view
     * tree is not built here: it waits for WaitForLayout so the sizes read in _creatlayout are
     * real.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			// Built once per process and kept in a static, so an instance created later reuses it.
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.showset");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps an instance from finishing itself when the reference
			// points back to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (showset).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Cleared until afterFirstLayout builds the new activityBA, so nothing reaches the old
        // instance's context in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs afterFirstLayout again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Re-posts itself every 5 ms while the root has width 0. Once the root is measured, it pins
	 * the layout params to the measured size and calls afterFirstLayout once. It stops early if
	 * the work is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the root keeps the
			// size that percentage-based placement was computed from.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * The order matters: process globals, then activity globals (which allocate the wrappers),
	 * then activity_create, which builds the views. Only after that does isFirst go false and the
	 * first resume get raised. Later resumes come from ResumeMessage instead.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.showset");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity first, and the activity wrapper
        // is re-bound before the create events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.iskamiclock.showset", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (showset) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can pause or replace this instance, so the resume is raised only if it
		// is still the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showset) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu after create, so items added during activity_create show up;
        // the reflective call only runs on API 11 and above, and any failure is just printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends in call order; duplicates are kept and each one becomes its own menu entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	/**
	 * A registered hook that returns true takes over the whole menu. Otherwise a null item list
	 * means no menu, and each item raises its lowercased event name plus _click when tapped. The
	 * home button is enabled only if an activity_actionbarhomeclick sub exists.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to show in the action bar; reflection
                    // keeps this off older APIs.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is handled here, not by a menu-item listener, so it raises its own
        // event.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The event is raised only when a handler sub exists, which avoids a dispatch on every focus
     * change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Raises eventName_click with the item title as the sender and always reports the click as
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * Gives the runtime the class of this activity.
     */
    public static Class<?> getObject() {
		return showset.class;
	}

	/**
	 * A hook returning true consumes the key first. Otherwise, if activity_keypress exists, Back
	 * on API 18 and above is posted to HandleKeyDelayed and reported as consumed at once. Other
	 * keys run synchronously and fall through to the default handling only when the handler
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above Back is handled on a later handler turn and reported as consumed
			// at once; the handler's result then decides whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared by the deferred and the direct path, so both read the handler result the same way.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * The handler result decides the outcome: null or true means consumed; false on Back
		 * finishes the activity and still reports consumed; false on any other key returns false.
		 * Example: a handler that returns false for Back closes the screen, because the key was
		 * already reported as handled.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}

    /**
     * Same as onKeyDown, minus the Back deferral: a null or true result from activity_keyup
     * consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    /**
     * Does nothing beyond the platform call when _activity is still null, meaning the first layout
     * never finished and no create was raised. Otherwise it raises activity_pause with whether the
     * activity is finishing, and clears mostCurrent so the static subs stop reaching this
     * instance.
     */
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (showset) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is paused but not finishing is kept, for the next onCreate to
        // finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    /**
     * The resume event is posted only once activityBA exists; on a fresh create, afterFirstLayout
     * raises the first resume itself, so it is not raised twice.
     */
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly and raises activity_resume later, but only if that same activity
     * is still current when the message runs. A pause or a newer instance in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showset) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime handles the result first; hooks then see only the request and result codes,
		// not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raises the globals event, which reaches _globals and allocates this instance's view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Only the first permission and its result are reported; a grant result of 0 is
     * PERMISSION_GRANTED. Empty arrays report an empty name and false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == 0};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }

/**
 * Calls initializeProcessGlobals on the package's main class by reflection; any failure is
 * rethrown unchecked, which stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Sets the title and adds a scroll view covering the whole activity. It then fills the label
 * arrays, builds the form, and shows a toast telling the user that settings are kept only after
 * pressing save. Finally it loads and shows an interstitial ad, initialising the wrapper only if
 * it is not already set up.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
showset.mostCurrent._activity.setTitle((Object)("اعدادات الصلاة"));
// 500 is the starting height of the scroll view's inner panel; _creatlayout later sets the real
// height.
showset.mostCurrent._scvmain.Initialize(mostCurrent.activityBA,(int)(500));
showset.mostCurrent._activity.AddView((android.view.View)(showset.mostCurrent._scvmain.getObject()),(int)(0),(int)(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA));
// Slots 1 to 5 line up with the radio button tags 1 to 5, which become the stored CalMethod value.
showset._calmet[(int)(1)] = "الهيئة المصرية العامة للمساحة";
showset._calmet[(int)(2)] = "المجمع الاسلامى لشمال امريكا";
showset._calmet[(int)(3)] = "رابطة العالم الاسلامى";
showset._calmet[(int)(4)] = "أم القرى";
showset._calmet[(int)(5)] = "جامعة العلوم الاسلامية بكراتشى";
// Slots 1 and 2 line up with the Asr radio tags and the stored AsrMethod values.
showset._asrmethod[(int)(1)] = "العادى الامام الشافعى-الحنبلى-المالكى";
showset._asrmethod[(int)(2)] = "الامام ابو حنيفة";
// Must come after the arrays are filled, since the radio buttons take their text from them.
_creatlayout();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("لحفظ الاعدادات يجب الضغط على مفتاح حفظ الاعدادات",anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.Not(showset.mostCurrent._startappinterstitial.IsInitialized())) { 
showset.mostCurrent._startappinterstitial.initialize(mostCurrent.activityBA);
 };
showset.mostCurrent._startappinterstitial.loadAd(mostCurrent.activityBA);
showset.mostCurrent._startappinterstitial.showAd(mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Offers the offsets -2 to 2 as list indices 0 to 4 and stores the pick straight away, without the
 * save button. Example: a stored HigreeDiff of 1 preselects index 3; choosing index 0 stores -2. A
 * stored value that is not a number makes parseDouble throw before the list appears.
 */
public static String  _bthdiff_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
int _myanswer = 0;
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist.Initialize();
_mylist.Clear();
{
final int step3 = (int)(1);
final int limit3 = (int)(2);
_i = (int)(-2) ;
// Runs for -2, -1, 0, 1 and 2, giving exactly five entries.
for (;_i <= limit3 ;_i = _i + step3 ) {
_mylist.Add((Object)(_i));
 }
};
_myanswer = 0;
 // list index 0..4 stands for a day offset of -2..2
_myanswer = anywheresoftware.b4a.keywords.Common.InputList(_mylist,"تصحيح التاريخ الهجرى بالايام",(int)(Double.parseDouble(BA.NumberToString((double)(Double.parseDouble(showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"HigreeDiff",BA.NumberToString(0))))+2))),mostCurrent.activityBA);
// Only a non-negative index is stored; any negative answer leaves HigreeDiff unchanged.
if (_myanswer>=0) { 
showset.mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"HigreeDiff",BA.NumberToString((int)(_myanswer-2)));
// Persisted at once, separately from the save button.
showset.mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
public static String  _btsave_click() throws Exception{
_savesetnow();
return "";
}
/**
 * Stacks the rows down the scroll view's inner panel, using _mny as the running top in pixels. The
 * rows are three hidden checkboxes, a calculation-method panel tagged 1, an Asr panel tagged 2, a
 * minutes panel, and two buttons. Each panel starts 40dip tall and is resized once its children
 * are placed. The panel tags and radio tags set here are what _savesetnow reads back.
 */
public static String  _creatlayout() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _mny = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _i1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _f1y = 0;
double _lblheight = 0;
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _b = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _i2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
int _f2y = 0;
double _lbl2height = 0;
int _i2a = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _b2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p3 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _i3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
int _f3y = 0;
double _lbl3height = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
_mny = 0;
_mny = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5));
showset.mostCurrent._ch1.Initialize(mostCurrent.activityBA,"");
showset.mostCurrent._ch1.setTag((Object)(1));
showset.mostCurrent._ch1.setText((Object)("تشغيل تنبية الصلوات"));
showset.mostCurrent._scvmain.getPanel().AddView((android.view.View)(showset.mostCurrent._ch1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_mny,showset.mostCurrent._scvmain.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
// Defaults when unset: SalatAlarm 1, RamdanAlarm 0 and AddToAlarm 0; only the exact string "1"
// checks a box.
if ((showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"SalatAlarm",BA.NumberToString(1))).equals(BA.NumberToString(1))) { 
showset.mostCurrent._ch1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
showset.mostCurrent._ch1.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_mny = (int)(_mny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
showset.mostCurrent._ch2.Initialize(mostCurrent.activityBA,"");
showset.mostCurrent._ch2.setTag((Object)(2));
showset.mostCurrent._ch2.setText((Object)("تشغيل تنبية السحور والامساك"));
showset.mostCurrent._scvmain.getPanel().AddView((android.view.View)(showset.mostCurrent._ch2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_mny,showset.mostCurrent._scvmain.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
if ((showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"RamdanAlarm",BA.NumberToString(0))).equals(BA.NumberToString(1))) { 
showset.mostCurrent._ch2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
showset.mostCurrent._ch2.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_mny = (int)(_mny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
showset.mostCurrent._ch3.Initialize(mostCurrent.activityBA,"");
showset.mostCurrent._ch3.setTag((Object)(3));
showset.mostCurrent._ch3.setText((Object)("اضافة التوقيتات لمنبة الاندرويد"));
showset.mostCurrent._scvmain.getPanel().AddView((android.view.View)(showset.mostCurrent._ch3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_mny,showset.mostCurrent._scvmain.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
if ((showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AddToAlarm",BA.NumberToString(0))).equals(BA.NumberToString(1))) { 
showset.mostCurrent._ch3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
showset.mostCurrent._ch3.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_mny = (int)(_mny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
// Hidden, but _savesetnow still writes their checked state, so the loaded values are saved back
// unchanged.
showset.mostCurrent._ch1.setVisible(anywheresoftware.b4a.keywords.Common.False);
showset.mostCurrent._ch2.setVisible(anywheresoftware.b4a.keywords.Common.False);
showset.mostCurrent._ch3.setVisible(anywheresoftware.b4a.keywords.Common.False);
 // the checkboxes stay hidden, so the panels are laid out again from the top
_mny = (int)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_i1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_p.Initialize(mostCurrent.activityBA,"Panel1");
_p.setTag((Object)(1));
_f1y = 0;
_f1y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5));
showset.mostCurrent._scvmain.getPanel().AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_mny,(int)(showset.mostCurrent._scvmain.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(220),(int)(255),(int)(255),(int)(255)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText((Object)("طريقة الحساب"));
// The label is 85dip narrower than the panel, leaving room for the 65dip icon placed 75dip from
// the right edge.
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),(int)(_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
_lbl.setTextSize((float)(20));
_lblheight = 0;
// The measured text height is raised to at least 40dip below, so a one-line title still gets a
// full row.
_lblheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_lbl.getText());
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setTag((Object)("Label1"));
if (_lblheight<anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40))) { 
_lblheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40));};
_lbl.setHeight((int)(_lblheight));
_i1.Initialize(mostCurrent.activityBA,"");
_i1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callisiicon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65))).getObject()));
_i1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p.AddView((android.view.View)(_i1.getObject()),(int)(_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(75))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)));
// Radio buttons start under the label: 5dip plus the label height.
_f1y = (int)(_f1y+_lbl.getHeight());
{
final int step43 = (int)(1);
final int limit43 = (int)(5);
_i = (int)(1) ;
// One button per method 1 to 5, tagged with its number. A button is checked when CalMethod
// (default "1") equals that number as a string, so a stored value outside 1 to 5 leaves all of
// them unchecked.
for (;_i <= limit43 ;_i = _i + step43 ) {
_b = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_b.Initialize(mostCurrent.activityBA,"");
_b.setTag((Object)(_i));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(176),(int)(23),(int)(31)));
_b.setText((Object)(_calmet[_i]));
_p.AddView((android.view.View)(_b.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_f1y,(int)(_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
if ((showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"CalMethod","1")).equals(BA.NumberToString(_i))) { 
_b.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_f1y = (int)(_f1y+_b.getHeight());
 }
};
// With a 40dip label and 40dip buttons: 5 + 40 + 5 × 40 = 245, plus 10 gives a 255dip panel.
_p.setHeight((int)(_f1y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))));
// Moves down by the panel height plus a 5dip gap before the next panel.
_mny = (int)(_mny+_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)));
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_i2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_p2.Initialize(mostCurrent.activityBA,"Panel1");
_p2.setTag((Object)(2));
_f2y = 0;
_f2y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5));
showset.mostCurrent._scvmain.getPanel().AddView((android.view.View)(_p2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_mny,(int)(showset.mostCurrent._scvmain.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
_p2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(220),(int)(255),(int)(255),(int)(255)));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setText((Object)("حساب صلاة العصر"));
_p2.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),(int)(_p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
_lbl2.setTextSize((float)(20));
_lbl2height = 0;
_lbl2height = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl2.getObject()),_lbl2.getText());
_lbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl2.setTag((Object)("Label1"));
if (_lbl2height<anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40))) { 
_lbl2height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40));};
_lbl2.setHeight((int)(_lbl2height));
_i2.Initialize(mostCurrent.activityBA,"");
_i2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callisiicon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65))).getObject()));
_i2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p2.AddView((android.view.View)(_i2.getObject()),(int)(_p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(75))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)));
_f2y = (int)(_f2y+_lbl2.getHeight());
{
final int step92 = (int)(1);
final int limit92 = (int)(2);
_i2a = (int)(1) ;
// Same pattern for the two Asr choices, default "1". With 40dip rows the panel ends at 5 + 40 + 2
// × 40 + 10 = 135dip.
for (;_i2a <= limit92 ;_i2a = _i2a + step92 ) {
_b2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_b2.Initialize(mostCurrent.activityBA,"");
_b2.setTag((Object)(_i2a));
_b2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(176),(int)(23),(int)(31)));
_b2.setText((Object)(_asrmethod[_i2a]));
_p2.AddView((android.view.View)(_b2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_f2y,(int)(_p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
if ((showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AsrMethod","1")).equals(BA.NumberToString(_i2a))) { 
_b2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_f2y = (int)(_f2y+_b2.getHeight());
 }
};
_p2.setHeight((int)(_f2y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))));
_mny = (int)(_mny+_p2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)));
_p3 = new anywheresoftware.b4a.objects.PanelWrapper();
_i3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_p3.Initialize(mostCurrent.activityBA,"Panel1");
_p3.setTag((Object)(2));
_f3y = 0;
// The minutes panel starts its rows 20dip down, not 5dip, so they clear the icon placed at 1dip.
_f3y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(20));
showset.mostCurrent._scvmain.getPanel().AddView((android.view.View)(_p3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_mny,(int)(showset.mostCurrent._scvmain.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
_p3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(220),(int)(255),(int)(255),(int)(255)));
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3.Initialize(mostCurrent.activityBA,"");
_lbl3.setText((Object)("ضبط التوقيت بالدقائق"));
_p3.AddView((android.view.View)(_lbl3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),(int)(_p3.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
_lbl3.setTextSize((float)(20));
_lbl3height = 0;
_lbl3height = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl3.getObject()),_lbl3.getText());
_lbl3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl3.setTag((Object)("Label1"));
if (_lbl3height<anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40))) { 
_lbl3height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40));};
_lbl3.setHeight((int)(_lbl3height));
_i3.Initialize(mostCurrent.activityBA,"");
_i3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clockicon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65))).getObject()));
_i3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p3.AddView((android.view.View)(_i3.getObject()),(int)(_p3.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(75))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(65)));
_f3y = (int)(_f3y+_lbl3.getHeight());
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextSize((float)(18));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lb.setTag((Object)("Lbl"));
_lb.setText((Object)("فرق التوقيت الصيفى/الشتوى"));
// Each row puts its label in the right half of the panel and the number box in the left half, 4dip
// narrower.
_p3.AddView((android.view.View)(_lb.getObject()),(int)(_p3.getWidth()/(double)2),_f3y,(int)(_p3.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
showset.mostCurrent._tx1.Initialize(mostCurrent.activityBA,"");
_p3.AddView((android.view.View)(showset.mostCurrent._tx1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(1)),_f3y,(int)(_p3.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
showset.mostCurrent._tx1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
showset.mostCurrent._tx1.setInputType(showset.mostCurrent._tx1.INPUT_TYPE_NUMBERS);
// ManualTime defaults to 0, Suer to 140 and Emsak to 20; the boxes show the stored text as it is.
showset.mostCurrent._tx1.setText((Object)(showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ManualTime",BA.NumberToString(0))));
_f3y = (int)(_f3y+showset.mostCurrent._tx1.getHeight());
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextSize((float)(18));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lb.setTag((Object)("Lbl"));
_lb.setText((Object)("توقيت السحور قبل الفجر"));
_p3.AddView((android.view.View)(_lb.getObject()),(int)(_p3.getWidth()/(double)2),_f3y,(int)(_p3.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
showset.mostCurrent._tx2.Initialize(mostCurrent.activityBA,"");
_p3.AddView((android.view.View)(showset.mostCurrent._tx2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(1)),_f3y,(int)(_p3.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
showset.mostCurrent._tx2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
showset.mostCurrent._tx2.setInputType(showset.mostCurrent._tx2.INPUT_TYPE_NUMBERS);
showset.mostCurrent._tx2.setText((Object)(showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"Suer",BA.NumberToString(140))));
_f3y = (int)(_f3y+showset.mostCurrent._tx2.getHeight());
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextSize((float)(18));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lb.setTag((Object)("Lbl"));
_lb.setText((Object)("توقيت الامساك قبل الفجر"));
_p3.AddView((android.view.View)(_lb.getObject()),(int)(_p3.getWidth()/(double)2),_f3y,(int)(_p3.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
showset.mostCurrent._tx3.Initialize(mostCurrent.activityBA,"");
_p3.AddView((android.view.View)(showset.mostCurrent._tx3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(1)),_f3y,(int)(_p3.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
showset.mostCurrent._tx3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
showset.mostCurrent._tx3.setInputType(showset.mostCurrent._tx3.INPUT_TYPE_NUMBERS);
showset.mostCurrent._tx3.setText((Object)(showset.mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"Emsak",BA.NumberToString(20))));
// With 40dip rows: 20 + 40 + 40 + 40 + 40 + 10 = 190dip.
_p3.setHeight((int)(_f3y+showset.mostCurrent._tx3.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))));
_mny = (int)(_mny+_p3.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)));
// The event prefix BtHdiff routes taps to _bthdiff_click; BtSave below routes to _btsave_click.
showset.mostCurrent._bthdiff.Initialize(mostCurrent.activityBA,"BtHdiff");
showset.mostCurrent._bthdiff.setText((Object)("ضبط التاريخ الهجرى"));
showset.mostCurrent._scvmain.getPanel().AddView((android.view.View)(showset.mostCurrent._bthdiff.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_mny,showset.mostCurrent._scvmain.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
// Steps 45dip after a 40dip button, leaving a 5dip gap above the save button.
_mny = (int)(_mny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(45)));
showset.mostCurrent._btsave.Initialize(mostCurrent.activityBA,"BtSave");
showset.mostCurrent._btsave.setText((Object)("حفظ الاعدادت"));
showset.mostCurrent._scvmain.getPanel().AddView((android.view.View)(showset.mostCurrent._btsave.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),_mny,showset.mostCurrent._scvmain.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
_mny = (int)(_mny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
// The inner panel's height sets how far the view can scroll; 10dip is added below the last button.
showset.mostCurrent._scvmain.getPanel().setHeight((int)(_mny+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))));
return "";
}
/**
 * Runs on every create and replaces all wrappers with fresh ones, so views from an earlier
 * instance are not reused. The arrays are filled with empty strings, so slots that are never
 * assigned (0 and those past 5 or 2) hold "" rather than null.
 */
public static String  _globals() throws Exception{
mostCurrent._scvmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._ch1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._ch2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._ch3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._tx1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tx2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tx3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bthdiff = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._calmet = new String[(int)(10)];
java.util.Arrays.fill(mostCurrent._calmet,"");
mostCurrent._asrmethod = new String[(int)(5)];
java.util.Arrays.fill(mostCurrent._asrmethod,"");
mostCurrent._mystartapp = new com.startapp.android.publish.b4a.StartAppSDKWrapper();
mostCurrent._startappinterstitial = new com.startapp.android.publish.b4a.StartAppAdWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Validates Emsak first, then writes every setting in memory and persists them with one
 * _savesettings call at the end. A rejected Emsak therefore leaves both memory and storage
 * untouched. Text that is not a number makes parseDouble throw.
 */
public static String  _savesetnow() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _b = null;
int _i1 = 0;
int _i = 0;
int _i2 = 0;
// An Emsak value below 20 minutes, or an empty box, blocks the whole save. The box is reset to 20,
// a message is shown, and no other setting is written.
if ((mostCurrent._tx3.getText()).equals("") || Double.parseDouble(mostCurrent._tx3.getText())<20) { 
anywheresoftware.b4a.keywords.Common.Msgbox("اقل قيمة لفرق توقيت الامساك 20 دقيقة","حفظ الاعدادات",mostCurrent.activityBA);
// Resetting to 20 puts the lowest accepted value in the box, so pressing save again succeeds.
mostCurrent._tx3.setText((Object)(20));
if (true) return "";
 };
// The hidden checkboxes are saved too, keeping whatever _creatlayout loaded into them.
if (mostCurrent._ch1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"SalatAlarm",BA.NumberToString(1));
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"SalatAlarm",BA.NumberToString(0));
 };
if (mostCurrent._ch2.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"RamdanAlarm",BA.NumberToString(1));
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"RamdanAlarm",BA.NumberToString(0));
 };
if (mostCurrent._ch3.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AddToAlarm",BA.NumberToString(1));
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AddToAlarm",BA.NumberToString(0));
 };
// The text fields are stored as typed; only Emsak is checked, against its minimum. An empty
// ManualTime box is stored as 0, as calcwork reads it as a number.
if ((mostCurrent._tx1.getText()).equals("")) { 
// The 0 is written into the box as well, so the screen shows what was stored.
mostCurrent._tx1.setText((Object)(0));};
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"ManualTime",mostCurrent._tx1.getText());
// Suer is stored even when empty; no default is applied here.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Suer",mostCurrent._tx2.getText());
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Emsak",mostCurrent._tx3.getText());
{
final int step343 = (int)(0+1);
// Walks the direct children of the scroll panel; only the panels are ViewGroups, so the checkboxes
// and buttons are skipped.
final int limit343 = (int)(showset.mostCurrent._scvmain.getPanel().getNumberOfViews()-1);
_i = (int)(0) ;
for (;_i <= limit343 ;_i = _i + step343 ) {
if (showset.mostCurrent._scvmain.getPanel().GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(showset.mostCurrent._scvmain.getPanel().GetView(_i).getObject()));
 // panel tagged 1 holds the calculation methods
if (_p.getTag().equals((Object)(1))) { 
{
final int step348 = (int)(0+1);
final int limit348 = (int)(_p.getNumberOfViews()-1);
_i1 = (int)(0) ;
for (;_i1 <= limit348 ;_i1 = _i1 + step348 ) {
// Skips the label and icon; only radio buttons carry a method number in their tag.
if (_p.GetView(_i1).getObjectOrNull() instanceof android.widget.RadioButton) {
_b = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_b.setObject((android.widget.RadioButton)(_p.GetView(_i1).getObject()));
// The tag 1 to 5 is stored as a string, which is the form _creatlayout compares against. If
// several are checked the last wins; if none is, CalMethod keeps its old value.
if (_b.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CalMethod",BA.ObjectToString(_b.getTag()));
 };
 };
 }
};
 };
 // panels tagged 2 hold the Asr methods
if (_p.getTag().equals((Object)(2))) { 
{
final int step366 = (int)(0+1);
final int limit366 = (int)(_p.getNumberOfViews()-1);
_i2 = (int)(0) ;
for (;_i2 <= limit366 ;_i2 = _i2 + step366 ) {
if (_p.GetView(_i2).getObjectOrNull() instanceof android.widget.RadioButton) {
_b = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_b.setObject((android.widget.RadioButton)(_p.GetView(_i2).getObject()));
if (_b.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// Same rule for AsrMethod: the checked button's tag is stored, and with none checked the old value
// stays.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AsrMethod",BA.ObjectToString(_b.getTag()));
 };
 };
 }
};
 };
 };
 }
};
// Nothing reaches storage until this one call, after every setting has been set in memory.
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تم حفظ الاعددات",anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
