/*
 * Runs a lock-screen activity that shows the Gregorian and hijri dates, the time, a countdown to
 * the next prayer and a random text from a local database, and unlocks through a slide bar or an
 * optional 3x3 key pattern. The lifecycle overrides at the top build a process-wide BA and a
 * per-instance BA, wait for the first layout, then raise the lowercase-named events that the
 * static underscore methods below handle. Shared state lives in static fields reached through
 * mostCurrent, so the handlers rely on the current instance having been created and laid out. A
 * one-second timer refreshes the labels while the screen is on, a half-second timer animates a
 * star image, and the touch handler records keys into _pnlseries for _checkbattern to compare with
 * the stored pattern.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import com.datasteam.b4a.system.lockscreen.LockScreenActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class lockscreen extends LockScreenActivity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause,
	 * and the static handlers below reach their views through it, so they only work while an
	 * instance is current.
	 */
	public static lockscreen mostCurrent;
	/**
	 * True once WaitForLayout has run for the current instance. Each onCreate resets it, so a new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so it is true only for the first instance in the process. It gates creation of
	 * processBA and is passed to activity_create, then afterFirstLayout clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by all instances. The first onCreate creates it, every event is
	 * raised through it, and later instances reuse its loaded subs.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout. It stays null until afterFirstLayout, and onResume
	 * uses that null to tell that creation has not finished yet.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two instances do not stay alive together. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached result of subExists for activity_keypress. Null means it has not yet been
     * looked up for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first instance builds the process BA and loads the event subs. Later instances
		// instead finish the instance left in previousOne, but never themselves.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.lockscreen");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (lockscreen).");
				previous.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
		mostCurrent = this;
		// Drops the link to the old activity BA, so nothing targets it until afterFirstLayout
		// publishes the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs afterFirstLayout again for this new instance.
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// The layout wait is posted here, 5 ms later, only when startFromActivity returns true.
		// The same runnable is also handed to that call.
		if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true))
			BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Runs once per instance after the layout has a size. It builds activityBA, runs the global
	 * initializers, raises activity_create and then activity_resume. The resume event is raised
	 * here because the earlier onResume found activityBA null and posted nothing.
	 */
	private void afterFirstLayout() {
		// A newer instance may have replaced this one while the layout wait was pending. In that
		// case this stale instance does nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.lockscreen");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Restarts the static view id counter before this instance adds its views.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// In shell mode the runtime is told about the new instance through the SHELL and CREATE
		// events, and the activity wrapper is rebuilt for it.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.iskamiclock.lockscreen", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals run first, then the per-instance globals. Both finish before
		// activity_create, which uses the wrappers that _globals allocates.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (lockscreen) Create, isFirst = " + isFirst + " **");
		// isFirst is passed before it is cleared, so only the first instance in the process sees
		// true.
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance. If so, no resume event is
		// raised.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (lockscreen) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// On API 11 and later the options menu is invalidated through reflection, so items added
		// during activity_create appear. A failure is only printed.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The action bar home button is enabled only when an activity_actionbarhomeclick
			// handler exists. Reflection errors are printed and ignored.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over the menu completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items collected, returning false keeps the menu from showing.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is applied only to
						// items flagged addToBar.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul to match the lowercase sub names that the BA
			// raises.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button raises activity_actionbarhomeclick. Every other item falls through to
		// the default handling.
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
		// Always returns true, so the menu is shown. The hook can change the menu but cannot
		// cancel it.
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Raised only when a handler sub exists.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	public static Class<?> getObject() {
		return lockscreen.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before the keypress event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Looked up once per instance and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is always consumed here. Whether to finish is
			// decided later by the posted HandleKeyDelayed.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// back key is handled after the current event finishes
				HandleKeyDelayed handleKey = new HandleKeyDelayed();
				handleKey.kc = keyCode;
				BA.handler.post(handleKey);
				return true;
			}
			else {
				// Other keys, and the back key on older APIs, are handled at once. A key the
				// handler does not take falls through to the system.
				boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
				if (handled)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result, from a handler that returns nothing, counts as consumed, and so does
			// true. Only false lets the system handle the key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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

	@Override
	public void onPause() {
		super.onPause();
		// _activity is null if afterFirstLayout never ran, so there is nothing to pause.
		if (_activity == null)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (lockscreen) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// UserClosed is isFinishing: true when the activity is closing, false when it is only
		// being covered.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Cleared, so a ResumeMessage or layout wait posted for this instance does nothing until
		// onResume sets it again.
		mostCurrent = null;
		// Only an instance that will live on is remembered, so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		// Nothing is posted before afterFirstLayout has built activityBA. In that case the first
		// resume event comes from afterFirstLayout. Later resumes are posted, so they run after
		// onResume returns.
		if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
		// The hook receives only the two codes. The result Intent goes to processBA alone.
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and allocates this instance's wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		Object[] o;
		// Only the first permission is reported, with true when its grant code is 0, the Android
		// value for granted. An empty request reports an empty name and false.
		if (permissions.length > 0)
			o = new Object[] {permissions[0], grantResults[0] == 0};
		else
			o = new Object[] {"", false};
		processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
	}

	public static void initializeProcessGlobals() {
		try {
			// The process globals live in the package's main class and are invoked by reflection.
			// Any failure, including a missing class, is rethrown unchecked and stops creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public static Timer _motiontimer = null;
public static SQL _sql1 = null;
/**
 * The key numbers touched in the current pattern, in order. Indexes 0 to _pnlcounter are valid,
 * and _pnlcounter is -1 when nothing is recorded.
 */
public static int[] _pnlseries = null;
public static int _pnlcounter = 0;
/**
 * Tag of the key recorded last, or 0 when none. It is used to skip repeated moves over the same
 * key.
 */
public static int _lastpnlid = 0;
/**
 * The pattern built from _pnlseries, compared with the stored LockP setting.
 */
public static String _checkstr = "";
public static String _checkstr2 = "";
/**
 * Indexes 1 to 12 match DateTime.GetMonth. Index 0 stays unused.
 */
public static String[] _monthnames = null;
public static String[] _weekdaysstr = null;
public static String _higreedate = "";
public static String _gdate = "";
/**
 * Y offset, 14% of the screen height, from which the top of the key grid is computed.
 */
public static int _keystart = 0;
/**
 * Today's prayer times as decimal hours. Indexes 1 to 5 match _svtxt, and index 0 is unused.
 */
public static double[] _salatvalue = null;
public static String[] _svtxt = null;
/**
 * _salattext names the next prayer and _salatt holds its countdown. Together they fill lbl3.
 */
public static String _salattext = "";
public static String _salatt = "";
/**
 * Set by the screen on and off events. The one-second tick reads it to stop or resume the star
 * animation.
 */
public static boolean _screenonstate = false;
/**
 * Wrong pattern attempts since the last unlock or alarm. It is compared with the AlarmTrial
 * setting.
 */
public static int _trialno = 0;
public static boolean _checkfontsizeb = false;
/**
 * Frame number, 1 to 9, of the star animation. _motionstart is true while a cycle is running.
 */
public static int _motionid = 0;
public static int _motionwidth = 0;
public static int _motionheight = 0;
public static boolean _motionstart = false;
public static int _motionx = 0;
public static int _motiony = 0;
public static int _motionwh = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.Timer _ctimer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel0 = null;
public anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public anywheresoftware.b4a.phone.Phone.PhoneId _myphoneid = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _soundmplayer = null;
public cm.jahswant.JalleDorWrapper _slide1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _motionimg = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public com.startapp.android.publish.b4a.StartAppSDKWrapper _mystartapp = null;
public com.startapp.android.publish.b4a.StartAppAdWrapper _startappinterstitial = null;
public com.galrivio.iskamiclock.main _main = null;
public com.galrivio.iskamiclock.set1 _set1 = null;
public com.galrivio.iskamiclock.lockp _lockp = null;
public com.galrivio.iskamiclock.moddata _moddata = null;
public com.galrivio.iskamiclock.calcwork _calcwork = null;
public com.galrivio.iskamiclock.getpos _getpos = null;
public com.galrivio.iskamiclock.showset _showset = null;
public com.galrivio.iskamiclock.vhelp _vhelp = null;
public com.galrivio.iskamiclock.statemanager _statemanager = null;
public com.galrivio.iskamiclock.showcity _showcity = null;
public com.galrivio.iskamiclock.dbutils _dbutils = null;
/**
 * Builds the views from top to bottom. A smart banner sits 2 dip from the top and is 50 dip tall,
 * lbl1 starts at 55 dip, and lbl2 and lbl3 are stacked under it. The text panel follows and takes
 * 40% of the screen height. Each view is placed from the top and height of the one above it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bk2.jpg").getObject()));
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zeker.db",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview1.SIZE_SMART_BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview1.LoadAd();
// Fills the month, weekday and prayer name arrays before any date text is built.
_loadmonthnames();
mostCurrent._lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._lbl1.setTextSize((float) (24));
mostCurrent._lbl1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("shorooq_n1.ttf"));
mostCurrent._lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl2.getObject()),(int) (0),(int) (mostCurrent._lbl1.getTop()+mostCurrent._lbl1.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._lbl2.setTextSize((float) (30));
mostCurrent._lbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digi.ttf"));
mostCurrent._lbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl3.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl3.getObject()),(int) (0),(int) (mostCurrent._lbl2.getTop()+mostCurrent._lbl2.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._lbl3.setTextSize((float) (24));
mostCurrent._lbl3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("shorooq_n1.ttf"));
mostCurrent._lbl3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl3.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl3.getObject()),(int) (0),(int) (mostCurrent._lbl2.getTop()+mostCurrent._lbl2.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._lbl3.setTextSize((float) (24));
mostCurrent._lbl3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("shorooq_n1.ttf"));
mostCurrent._lbl3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._pnllbl.Initialize(mostCurrent.activityBA,"PnlLbl");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnllbl.getObject()),(int) (0),(int) (mostCurrent._lbl3.getTop()+mostCurrent._lbl3.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.4));
mostCurrent._pnllbl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lblback.png").getObject()));
mostCurrent._lbl4.Initialize(mostCurrent.activityBA,"");
// lbl4 takes 80% of the panel and is centred by a 10% margin on each side. A 1000 x 720 panel
// gives a label at 100, 72, sized 800 x 576.
mostCurrent._pnllbl.AddView((android.view.View)(mostCurrent._lbl4.getObject()),(int) (mostCurrent._pnllbl.getWidth()*0.2/(double)2),(int) (mostCurrent._pnllbl.getHeight()*0.2/(double)2),(int) (mostCurrent._pnllbl.getWidth()*0.8),(int) (mostCurrent._pnllbl.getHeight()*0.8));
mostCurrent._lbl4.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("shorooq_n1.ttf"));
mostCurrent._lbl4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl4.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_keystart = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.14);
_motionwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_motionheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
// The motion timer is process-wide, so it is created only once, disabled. The one-second tick
// enables it while the screen is on, and it then advances the star animation every 500 ms.
if (_motiontimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_motiontimer.Initialize(processBA,"MotionTimer",(long) (500));
_motiontimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_motionstart = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._motionimg.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._soundmplayer.Initialize2(processBA,"SoundMPlayer");
// Created here but left disabled. _activity_resume enables it.
mostCurrent._ctimer.Initialize(processBA,"CTimer",(long) (1000));
// Listens for screen on and off, which set _screenonstate.
mostCurrent._pe.InitializeWithPhoneState(processBA,"PE",mostCurrent._myphoneid);
// Starts as true, so the first ticks refresh the labels and run the animation.
_screenonstate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._slide1.Initialize(processBA,"Slide1");
// The slide bar is 80% of the width, centred by a 10% side margin. It sits 60 dip above the bottom
// and is 50 dip tall.
mostCurrent._slide1.AddToParent((android.view.ViewGroup)(mostCurrent._activity.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.2/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._mystartapp.init(mostCurrent.activityBA,"STARTAPP_APP_ID",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Stops the per-second refresh while the activity is not visible. _activity_resume enables it
 * again. When the activity closes, its screen listener stops; the next one registers its own.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ctimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_userclosed) { 
mostCurrent._pe.StopListening();};
return "";
}
/**
 * Refreshes the labels at once instead of waiting a second for the first tick. It then fits each
 * label's text size and picks a new random text.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._ctimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ctimer.Initialize(processBA,"CTimer",(long) (1000));};
_gethdate();
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(_gdate+" : "+_higreedate.replace("/"," ")));
// hh:mm gives a 12-hour clock with no AM or PM marker.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("hh:mm");
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(_salattext+" "+_salatt));
mostCurrent._ctimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_checkmyfontsize(mostCurrent._lbl1);
_checkmyfontsize(mostCurrent._lbl2);
_checkmyfontsize(mostCurrent._lbl3);
_fillziker();
return "";
}
/**
 * Marks a touched key. It removes the ImageViews tagged Mask from the panel, then adds a fresh
 * mask1.png overlay that fills the panel on top of the key image.
 */
public static String  _addmasktopanel(anywheresoftware.b4a.objects.PanelWrapper _pn1) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _m1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _mi = null;
{
final int step2 = 1;
final int limit2 = (int) (_pn1.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_pn1.GetView(_i).getObjectOrNull() instanceof android.widget.ImageView) { 
_m1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_m1.setObject((android.widget.ImageView)(_pn1.GetView(_i).getObject()));
// Only overlays tagged Mask are removed. Other image views stay.
if ((_m1.getTag()).equals((Object)("Mask"))) { 
_m1.RemoveView();
 };
 };
 }
};
_mi = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mi.Initialize(mostCurrent.activityBA,"");
_mi.setTag((Object)("Mask"));
_mi.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mi.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mask1.png").getObject()));
_pn1.AddView((android.view.View)(_mi.getObject()),(int) (0),(int) (0),_pn1.getWidth(),_pn1.getHeight());
return "";
}
/**
 * Builds the 3x3 pattern keypad on panel0 below the clock labels. At 1000 x 1800 px the top is 252
 * + 100 = 352, the margin 70, and the panel 860 wide and (1800 - 352) x 0.9 = 1303 tall. The gap
 * is 68 and the key size (860 - 136) / 3 = 241, so the 859-pixel grid fits and the panel is cut to
 * 859.
 */
public static String  _blockkeys() throws Exception{
int _top = 0;
int _panelmargin = 0;
int _panelh = 0;
int _gap = 0;
int _keysize = 0;
int _x = 0;
int _startx = 0;
int _y = 0;
int _col = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
_top = (int) (_keystart+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1);
_panelmargin = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.07);
_panelh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.6);
mostCurrent._panel0.Initialize(mostCurrent.activityBA,"Panel0");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel0.getObject()),_panelmargin,_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_panelmargin*2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_top)*0.9));
_gap = (int) (mostCurrent._panel0.getWidth()*0.08);
_keysize = (int) ((mostCurrent._panel0.getWidth()-_gap*2)/(double)3);
_x = 0;
_startx = 0;
// widen the side margin, shrinking the keys, until the 3x3 grid fits the panel height
while (_keysize*3+_gap*2>mostCurrent._panel0.getHeight()) {
// Each pass adds 5 dip to the left start and recomputes the key size from the width minus both
// gaps and both margins. The grid shrinks and stays centred horizontally.
_x = (int) (_x+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_keysize = (int) ((mostCurrent._panel0.getWidth()-_gap*2-_x*2)/(double)3);
_startx = _x;
 }
;
// The panel height is cut to exactly three keys and two gaps.
mostCurrent._panel0.setHeight((int) (_keysize*3+_gap*2));
_y = (int) (0);
_col = (int) (0);
{
final int step23 = 1;
final int limit23 = (int) (9);
_i = (int) (1) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(mostCurrent.activityBA,"");
// Keys are tagged 1 to 9 row by row, and the tag is the digit recorded in the pattern. Each key
// shows locksource/<n>.png.
_pn.setTag((Object)(_i));
mostCurrent._panel0.AddView((android.view.View)(_pn.getObject()),_x,_y,_keysize,_keysize);
_pn.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"locksource/"+BA.NumberToString(_i)+".png").getObject()));
_x = (int) (_x+_keysize+_gap);
_col = (int) (_col+1);
// After the third key in a row, the next row starts one key and one gap lower, back at the left
// start.
if (_col==3) { 
_y = (int) (_y+_keysize+_gap);
_x = _startx;
_col = (int) (0);
 };
 }
};
mostCurrent._panel0.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._panel0.BringToFront();
// No key is recorded yet for the new keypad.
_lastpnlid = (int) (0);
return "";
}
/**
 * Shows an interstitial when LockCounter is above 5 and then resets it to 0, otherwise adds 1.
 * Slide and pattern unlocks both count through here, one each.
 */
public static String  _checkads() throws Exception{
if (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LockCounter",BA.NumberToString(0)))>5) { 
if (mostCurrent._startappinterstitial.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._startappinterstitial.initialize(mostCurrent.activityBA);};
// The interstitial is created on first use, then loaded and shown each time the counter is above
// 5.
mostCurrent._startappinterstitial.loadAd(mostCurrent.activityBA);
mostCurrent._startappinterstitial.showAd(mostCurrent.activityBA);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LockCounter",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }else {
// The counter is stored as text. It is parsed, raised by one, written back and saved at once.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LockCounter",BA.NumberToString(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LockCounter",BA.NumberToString(0)))+1));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
/**
 * Plays the looping alarm at full volume when the Alarm setting is 1 and _trialno has reached
 * AlarmTrial, which defaults to 3. With the default, the third wrong pattern starts the alarm and
 * _trialno restarts at 0.
 */
public static String  _checkalarm() throws Exception{
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"Alarm","0")).equals(BA.NumberToString(1))) { 
if (_trialno>=Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AlarmTrial","3"))) { 
_trialno = (int) (0);
anywheresoftware.b4a.keywords.Common.Log("ALARM");
mostCurrent._soundmplayer.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._soundmplayer.SetVolume((float) (1),(float) (1));
mostCurrent._soundmplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alarms1.mp3");
mostCurrent._soundmplayer.Play();
 };
 };
return "";
}
/**
 * Compares the recorded pattern with the stored LockP setting when a gesture ends; keys 1, 5 and 9
 * give 159. An unset password unlocks at once with a notice. A match stops any alarm, unlocks,
 * resets the attempts and counts toward ads. A mismatch shows a notice and counts a failed
 * attempt.
 */
public static String  _checkbattern() throws Exception{
int _i = 0;
mostCurrent._checkstr = "";
{
final int step2 = 1;
// With _pnlcounter at -1 the loop body never runs and the pattern stays empty.
final int limit2 = (int) (0+_pnlcounter);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
mostCurrent._checkstr = mostCurrent._checkstr+BA.NumberToString(_pnlseries[_i]);
 }
};
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LockP","")).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("لم يتم ضبط كلمة المرور اذهب الى الاعدادات لتغييرها",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._controller.Unlock();
_trialno = (int) (0);
_checkduaa();
 }else {
if ((_checkstr).equals(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LockP",""))) {
if (mostCurrent._soundmplayer.IsPlaying()) { 
mostCurrent._soundmplayer.Stop();};
mostCurrent._main._controller.Unlock();
_trialno = (int) (0);
_checkduaa();
_checkads();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("كلمة المرور غير صحيحة",anywheresoftware.b4a.keywords.Common.False);
_trialno = (int) (_trialno+1);
_checkalarm();
};
};
return "";
}
/**
 * Plays suban.ogg once at 60% volume, without looping, when the SayD setting is 1, which is its
 * default.
 */
public static String  _checkduaa() throws Exception{
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"SayD","1")).equals(BA.NumberToString(1))) { 
mostCurrent._soundmplayer.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._soundmplayer.SetVolume((float) (0.6),(float) (0.6));
mostCurrent._soundmplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"suban.ogg");
mostCurrent._soundmplayer.Play();
 };
return "";
}
/**
 * Asks the keyguard service, through reflection, whether input is restricted by the lock screen.
 * It returns that boolean as text.
 */
public static String  _checklock() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(processBA));
_r.Target = _r.RunMethod2("getSystemService","keyguard","java.lang.String");
if (true) return BA.ObjectToString(_r.RunMethod("inKeyguardRestrictedInputMode"));
return "";
}
/**
 * Fits a label's text to its height by trying sizes 15 to 40. The first size whose measured height
 * reaches the label's height is stepped back by 3. A 120 px label whose text measures 121 px at
 * size 22 ends at 19. If no size reaches the height, the size stays at 40.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
anywheresoftware.b4a.objects.StringUtils _s = null;
int _h = 0;
int _i = 0;
_s = new anywheresoftware.b4a.objects.StringUtils();
_h = _l.getHeight();
// grow the text until it no longer fits, then step back a few sizes
{
final int step3 = 1;
final int limit3 = (int) (40);
_i = (int) (15) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_l.setTextSize((float) (_i));
if (_s.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()))>=_h) { 
_l.setTextSize((float) (_i-3));
if (true) break;
 };
 }
};
return "";
}
/**
 * Runs each second while enabled. With the screen off it stops the star animation and removes its
 * image. With the screen on it restarts the animation if needed and refreshes the three labels.
 * Errors are stored with setLastException instead of being thrown.
 */
public static String  _ctimer_tick() throws Exception{
try {
if (_screenonstate==anywheresoftware.b4a.keywords.Common.False) { 
_motiontimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._motionimg.RemoveView();
 }else {
if (_motiontimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_motiontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
_gethdate();
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(_gdate+" : "+_higreedate.replace("/"," ")));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("hh:mm");
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(_salattext+" "+_salatt));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);}
;
return "";
}
/**
 * Shows the ztext of a random zlist row in lbl4 and refits its text size. The cursor position
 * comes from Rnd between 1 and 751, so rows must exist at those positions for GetString to read.
 */
public static String  _fillziker() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("Select * FROM zlist")));
_cursor1.setPosition(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (751)));
mostCurrent._lbl4.setText(BA.ObjectToCharSequence(_cursor1.GetString("ztext")));
// The cursor is closed before the font is fitted.
_cursor1.Close();
_checkmyfontsize(mostCurrent._lbl4);
return "";
}
/**
 * Turns a duration in decimal hours into hour and minute text. 1.75 gives 1 hour 45 minutes, and
 * 0.5 gives 30 minutes with no hour part. 2.999 rounds to 60 minutes, which rolls over to 3 hours
 * 0 minutes.
 */
public static String  _formatdiff(double _diff) throws Exception{
String _hoursdiff = "";
String _minsdiff = "";
_hoursdiff = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(_diff));
_minsdiff = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((_diff-(double)(Double.parseDouble(_hoursdiff)))*60));
if (Double.parseDouble(_minsdiff)>=60) { 
_minsdiff = BA.NumberToString(0);
_hoursdiff = BA.NumberToString(Double.parseDouble(_hoursdiff)+1);
 };
if (Double.parseDouble(_hoursdiff)>0) { 
if (true) return _hoursdiff+" ساعه "+_minsdiff+" دقيقة";
 }else {
if (true) return _minsdiff+" دقيقة";
 };
return "";
}
/**
 * Uses the same rounding as _formatdiff, but returns true only when the hours are 0 and the
 * minutes round to 0. For 0.005 h that is 0.3 minutes, so true. For 0.01 h it is 0.6 minutes,
 * which rounds to 1, so false.
 */
public static boolean  _getdiff(double _diff) throws Exception{
String _hoursdiff = "";
String _minsdiff = "";
_hoursdiff = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(_diff));
_minsdiff = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((_diff-(double)(Double.parseDouble(_hoursdiff)))*60));
if (Double.parseDouble(_minsdiff)>=60) { 
_minsdiff = BA.NumberToString(0);
_hoursdiff = BA.NumberToString(Double.parseDouble(_hoursdiff)+1);
 };
if (Double.parseDouble(_hoursdiff)>0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;}
else {
if (true) return (_minsdiff.equals(BA.NumberToString(0)));};
return false;
}
/**
 * Builds the date line and the next-prayer text. It reads the location, time zone and hijri day
 * correction from settings, defaulting to Cairo. It asks calcwork for today's and tomorrow's
 * times, then copies the five times from moddata into _salatvalue.
 */
public static String  _gethdate() throws Exception{
int _diff = 0;
int _y = 0;
int _m = 0;
int _d = 0;
int _i = 0;
double _n = 0;
String _s1 = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/mm/yyyy");
_y = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_m = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_d = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// HigreeDiff is a whole-day shift applied only to the hijri date. A setting of -1 computes the
// hijri date of yesterday.
_diff = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"HigreeDiff",BA.NumberToString(0))));
// the hijri date is computed from today shifted by the stored day correction
_higreedate = mostCurrent._calcwork._calhigree(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,_diff))),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,_diff))),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,_diff))));
// GetDayOfWeek is 1-based, so 1 is subtracted to index the seven weekday names. The month number
// indexes _monthnames directly.
_gdate = mostCurrent._weekdaysstr[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-1]+" ,"+BA.NumberToString(_d)+" "+mostCurrent._monthnames[_m]+"   "+BA.NumberToString(_y);
if (mostCurrent._moddata._checkloc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._moddata._myloc.Initialize();};
mostCurrent._moddata._myloc.setLatitude(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"Lat",BA.NumberToString(30.046495))));
mostCurrent._moddata._myloc.setLongitude(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"Lng",BA.NumberToString(31.395709))));
mostCurrent._moddata._ctimezone = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"CTimeZone",BA.NumberToString(2))));
mostCurrent._moddata._cityname = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"CityName","Cairo");
// Times for today's date at the stored location and time zone.
mostCurrent._calcwork._getsalattime(mostCurrent.activityBA,BA.NumberToString(_d),BA.NumberToString(_m),BA.NumberToString(_y),BA.NumberToString(mostCurrent._moddata._myloc.getLatitude()),BA.NumberToString(mostCurrent._moddata._myloc.getLongitude()),BA.NumberToString(mostCurrent._moddata._ctimezone));
// Tomorrow's date goes to the second calculation. The after-isha countdown below uses
// moddata._tempfajr.
_y = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,(int) (1)));
_m = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,(int) (1)));
_d = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,(int) (1)));
mostCurrent._calcwork._mysalattime(mostCurrent.activityBA,BA.NumberToString(_d),BA.NumberToString(_m),BA.NumberToString(_y),BA.NumberToString(mostCurrent._moddata._myloc.getLatitude()),BA.NumberToString(mostCurrent._moddata._myloc.getLongitude()),BA.NumberToString(mostCurrent._moddata._ctimezone));
// The five times are read only after both calculations have run.
_salatvalue[(int) (1)] = mostCurrent._moddata._fajr;
_salatvalue[(int) (2)] = mostCurrent._moddata._dhuhr;
_salatvalue[(int) (3)] = mostCurrent._moddata._asr;
_salatvalue[(int) (4)] = mostCurrent._moddata._maghrib;
_salatvalue[(int) (5)] = mostCurrent._moddata._isha;
{
final int step18 = 1;
final int limit18 = (int) (5);
_i = (int) (1) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
// The current time in decimal hours, so 13:30 is 13.5. The first prayer still ahead wins. With
// dhuhr at 12.0 and asr at 15.25, the text names asr with a countdown of 1.75, shown as 1 hour 45
// minutes.
_n = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+(double)(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)60);
if (_n<_salatvalue[_i]) { 
mostCurrent._salattext = "الصلاة القادمة  "+_svtxt[_i];
mostCurrent._salatt = "بعد "+_formatdiff(Double.parseDouble(BA.NumberToString(_salatvalue[_i]-_n)));
if (true) return "";
 };
 }
};
// all of today's prayers have passed: count down to tomorrow's fajr
// Hours left today plus _tempfajr. At 23:00 with a fajr of 4.25 this gives 1 + 4.25 = 5.25, shown
// as 5 hours 15 minutes.
_n = 24-(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+(double)(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)60));
_s1 = BA.NumberToString(_n+mostCurrent._moddata._tempfajr);
mostCurrent._salattext = "الصلاة القادمة  "+_svtxt[(int) (1)];
mostCurrent._salatt = "بعد "+_formatdiff((double)(Double.parseDouble(_s1)));
return "";
}
/**
 * Hit-tests touch coordinates against the key panels in panel0 and returns the first panel that
 * contains them. Edges are excluded, so a touch exactly on a key border or in a gap returns Null.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _targetpanel = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._panel0.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (mostCurrent._panel0.GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup) { 
_targetpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_targetpanel.setObject((android.view.ViewGroup)(mostCurrent._panel0.GetView(_i).getObject()));
if (_x>_targetpanel.getLeft() && _x<_targetpanel.getLeft()+_targetpanel.getWidth() && _y>_targetpanel.getTop() && _y<_targetpanel.getTop()+_targetpanel.getHeight()) { 
if (true) return _targetpanel;
 };
 };
 }
};
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.keywords.Common.Null;
return null;
}
/**
 * Per-instance globals, rebuilt for every new instance before activity_create. Arrays are sized
 * for 1-based indexes: 13 month names and 6 prayer slots, with index 0 unused. _pnlcounter starts
 * at -1 for an empty pattern.
 */
public static String  _globals() throws Exception{
_pnlseries = new int[(int) (200)];
_pnlcounter = -1;
mostCurrent._panel0 = new anywheresoftware.b4a.objects.PanelWrapper();
_lastpnlid = 0;
mostCurrent._checkstr = "";
mostCurrent._checkstr2 = "";
mostCurrent._monthnames = new String[(int) (13)];
java.util.Arrays.fill(mostCurrent._monthnames,"");
// An empty placeholder. _loadmonthnames replaces it with the seven weekday names.
mostCurrent._weekdaysstr = new String[(int) (0)];
java.util.Arrays.fill(mostCurrent._weekdaysstr,"");
mostCurrent._ctimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._higreedate = "";
mostCurrent._gdate = "";
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnllbl = new anywheresoftware.b4a.objects.PanelWrapper();
_keystart = 0;
_salatvalue = new double[(int) (6)];
mostCurrent._svtxt = new String[(int) (6)];
java.util.Arrays.fill(mostCurrent._svtxt,"");
mostCurrent._salattext = "";
mostCurrent._salatt = "";
mostCurrent._pe = new anywheresoftware.b4a.phone.PhoneEvents();
mostCurrent._myphoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_screenonstate = false;
mostCurrent._soundmplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_trialno = 0;
_checkfontsizeb = false;
mostCurrent._slide1 = new cm.jahswant.JalleDorWrapper();
_motionid = 0;
_motionwidth = 0;
_motionheight = 0;
_motionstart = false;
_motionx = 0;
_motiony = 0;
_motionwh = 0;
mostCurrent._motionimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._mystartapp = new com.startapp.android.publish.b4a.StartAppSDKWrapper();
mostCurrent._startappinterstitial = new com.startapp.android.publish.b4a.StartAppAdWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * Fills the month names at indexes 1 to 12, the seven weekday names from index 0, and the five
 * prayer names at indexes 1 to 5, in the order the _salatvalue slots use.
 */
public static String  _loadmonthnames() throws Exception{
mostCurrent._monthnames[(int) (1)] = "يناير";
mostCurrent._monthnames[(int) (2)] = "فبراير";
mostCurrent._monthnames[(int) (3)] = "مارس";
mostCurrent._monthnames[(int) (4)] = "ابريل";
mostCurrent._monthnames[(int) (5)] = "مايو";
mostCurrent._monthnames[(int) (6)] = "يونيه";
mostCurrent._monthnames[(int) (7)] = "يوليه";
mostCurrent._monthnames[(int) (8)] = "أغسطس";
mostCurrent._monthnames[(int) (9)] = "سبتمبر";
mostCurrent._monthnames[(int) (10)] = "أكتوبر";
mostCurrent._monthnames[(int) (11)] = "نوفمبر";
mostCurrent._monthnames[(int) (12)] = "ديسمبر";
mostCurrent._weekdaysstr = new String[]{"الاحد","الاثنين","الثلاثاء","الاربعاء","الخميس","الجمعة","السبت"};
mostCurrent._svtxt[(int) (1)] = "الفجر";
mostCurrent._svtxt[(int) (2)] = "الظهر";
mostCurrent._svtxt[(int) (3)] = "العصر";
mostCurrent._svtxt[(int) (4)] = "المغرب";
mostCurrent._svtxt[(int) (5)] = "العشاء";
return "";
}
/**
 * Animates a star every 500 ms. The first tick of a cycle places a square 20% of the screen width
 * wide at a random point between 10% and 90% of each dimension and shows stars/e1.png. Ticks 2 to
 * 9 show e2 to e9, and the tenth hides the image. The next tick starts a new cycle elsewhere, so
 * one cycle spans 5 seconds.
 */
public static String  _motiontimer_tick() throws Exception{
try {
if (mostCurrent._motionimg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._motionimg.Initialize(mostCurrent.activityBA,"");};
if (_motionstart==anywheresoftware.b4a.keywords.Common.False) { 
_motionstart = anywheresoftware.b4a.keywords.Common.True;
_motionx = anywheresoftware.b4a.keywords.Common.Rnd((int) (_motionwidth*0.1),(int) (_motionwidth*0.9));
_motiony = anywheresoftware.b4a.keywords.Common.Rnd((int) (_motionheight*0.1),(int) (_motionheight*0.9));
_motionwh = (int) (_motionwidth*0.2);
// Removed before it is added, so the image view has no parent when it is added again.
mostCurrent._motionimg.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._motionimg.getObject()),_motionx,_motiony,_motionwh,_motionwh);
mostCurrent._motionimg.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._motionimg.BringToFront();
_motionid = (int) (1);
mostCurrent._motionimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stars/e"+BA.NumberToString(_motionid)+".png").getObject()));
 }else {
_motionid = (int) (_motionid+1);
if (_motionid>9) { 
_motionstart = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._motionimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
}else {
mostCurrent._motionimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stars/e"+BA.NumberToString(_motionid)+".png").getObject()));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
return "";
}
/**
 * A touch outside any key yields a null panel and only ACTION_UP still acts. ACTION_UP empties the
 * series, ACTION_DOWN restarts it at index 0 and ACTION_MOVE appends, so a gesture that starts
 * between keys records from its first key. A move that stays on the key last recorded
 * returns early, so one key is not stored twice in a row, but it can come back later in the same
 * gesture.
 */
public static String  _panel0_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan1 = null;
_pan1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pan1 = _getpanel(_x,_y);
// A release checks the pattern, clears the masks and empties the series, whether or not it lands
// on a key.
if (_action==mostCurrent._activity.ACTION_UP) { 
_checkbattern();
_removeallmask();
_lastpnlid = (int) (0);
_pnlcounter = (int) (-1);
 }else if(_pan1!= null) {
// Tags run from 1 to 9, so 0 is free to mean no key.
if (_lastpnlid==0) { 
_lastpnlid = (int) (BA.ObjectToNumber(_pan1.getTag()));
 }else {
if (_lastpnlid==BA.ObjectToNumber(_pan1.getTag())) { 
if (true) return "";};
_lastpnlid = (int) (BA.ObjectToNumber(_pan1.getTag()));
 };
// A down press restarts the series with this key, while a move appends it.
if (_action==mostCurrent._activity.ACTION_DOWN) { 
_pnlcounter = (int) (0);
_pnlseries[_pnlcounter] = (int) (BA.ObjectToNumber(_pan1.getTag()));
_addmasktopanel(_pan1);
};
if (_action==mostCurrent._activity.ACTION_MOVE) { 
_pnlcounter = (int) (_pnlcounter+1);
_pnlseries[_pnlcounter] = (int) (BA.ObjectToNumber(_pan1.getTag()));
_addmasktopanel(_pan1);
};
 };
return "";
}
/**
 * Only sets the flag. The next one-second tick acts on it.
 */
public static String  _pe_screenoff(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ScreenOff");
try { 
_screenonstate = anywheresoftware.b4a.keywords.Common.False;
} 
catch (Exception e) {
	processBA.setLastException(e);
};
return "";
}
public static String  _pe_screenon(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ScreenOn");
try { 
_screenonstate = anywheresoftware.b4a.keywords.Common.True;
} 
catch (Exception e) {
	processBA.setLastException(e);
};
return "";
}
/**
 * Tapping the text panel shows another random text.
 */
public static String  _pnllbl_click() throws Exception{
_fillziker();
return "";
}
/**
 * Process globals: the motion timer and the database handle outlive any single instance.
 */
public static String  _process_globals() throws Exception{
_motiontimer = new anywheresoftware.b4a.objects.Timer();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Removes the Mask overlays from every key panel after a gesture ends.
 */
public static String  _removeallmask() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn1 = null;
int _k = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _m1 = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._panel0.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (mostCurrent._panel0.GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup) { 
_pn1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn1.setObject((android.view.ViewGroup)(mostCurrent._panel0.GetView(_i).getObject()));
{
final int step6 = 1;
final int limit6 = (int) (_pn1.getNumberOfViews()-1);
_k = (int) (0) ;
for (;_k <= limit6 ;_k = _k + step6 ) {
if (_pn1.GetView(_k).getObjectOrNull() instanceof android.widget.ImageView) { 
_m1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_m1.setObject((android.widget.ImageView)(_pn1.GetView(_k).getObject()));
if ((_m1.getTag()).equals((Object)("Mask"))) { 
_m1.RemoveView();};
 };
 }
};
 };
 }
};
return "";
}
/**
 * Gives a panel a two-state background from assets/button: the click image while pressed, and the
 * out image in every other state.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _mpanel,String _out,String _click) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _states = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _down = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _up = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newdown = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newup = null;
_states = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_down = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_up = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_newdown = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_newup = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_newdown.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button/"+_click);
_newup.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button/"+_out);
_up.Initialize((android.graphics.Bitmap)(_newup.getObject()));
_down.Initialize((android.graphics.Bitmap)(_newdown.getObject()));
_states.Initialize();
_states.AddState(_states.State_Pressed,(android.graphics.drawable.Drawable)(_down.getObject()));
_states.AddCatchAllState((android.graphics.drawable.Drawable)(_up.getObject()));
_mpanel.setBackground((android.graphics.drawable.Drawable)(_states.getObject()));
return "";
}
/**
 * Called when the slide bar unlocks. If ShowLockScreen is 1, the pattern keypad is shown and
 * unlocking waits for the right pattern. Otherwise it unlocks at once, stopping any alarm,
 * resetting attempts, playing suban.ogg if enabled and counting toward an interstitial.
 */
public static String  _slide1_onunlock() throws Exception{
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ShowLockScreen",BA.NumberToString(0))).equals(BA.NumberToString(1))) {
_blockkeys();
 }else {
if (mostCurrent._soundmplayer.IsPlaying()) { 
mostCurrent._soundmplayer.Stop();};
mostCurrent._main._controller.Unlock();
_trialno = (int) (0);
_checkduaa();
_checkads();
};
return "";
}
public static String  _soundmplayer_complete() throws Exception{
return "";
}

	/**
	 * Raises activity_resume after onResume returns, but only if the instance it was posted for is
	 * still current. The weak reference keeps a pending message from holding a closed activity.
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
			BA.LogInfo("** Activity (lockscreen) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}

	/**
	 * Raises activity_keypress for one key. It runs either posted, with kc set, or directly with
	 * the code.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A handler result of null or true consumes the key. False on the back key finishes
			// the activity, and false on any other key lets the system handle it.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 * For each menu entry, raises <eventname>_click with the item's title as the sender.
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
	 * Polls every 5 ms until the layout has a width, then runs afterFirstLayout once on the
	 * current instance. It stops if that has already happened or if no instance is current.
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
			// pin the layout to its measured size before the activity is created
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
