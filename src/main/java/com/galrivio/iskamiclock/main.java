/*
 * Runs the app's main Android screen and passes each lifecycle, menu, key and permission callback
 * to the process-wide processBA as named events such as "activity_create", "activity_pause" or
 * "activity_keypress", often after offering it to a hook first. Creation happens in two phases:
 * onCreate sets a BALayout as the content view, WaitForLayout polls until that layout has a
 * nonzero width, and afterFirstLayout then builds activityBA, runs the process and activity
 * globals, and raises the create and resume events. The static subs below build the screen: a
 * header image, a logo, two buttons, a privacy label, a bottom banner ad, and a timed splash
 * overlay. They also show settings dialogs that read and write values through the statemanager
 * module. The static fields mostCurrent, processBA and the various flags are shared by every
 * instance; mostCurrent is set on create and resume and cleared on pause, so pending work checks
 * it before acting.
 */
package com.galrivio.iskamiclock;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;

import com.datasteam.b4a.system.lockscreen.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Extends the lock-screen library's MainActivity and implements B4AActivity, so the surrounding
 * framework can add menu items and raise events into this activity through the methods below.
 */
public class main extends MainActivity implements B4AActivity {
	/**
	 * Read once in onCreate, before setContentView, to decide whether to request a window without
	 * a title bar and with full-screen flags.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a weakly referenced instance that paused without finishing, so it can still be garbage
     * collected. A later, non-first onCreate finishes it if it is still alive and is not the new
     * instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Points at the instance last created or resumed and is set to null in onPause, so runnables
     * posted earlier can tell whether their activity is still the live one.
     */
    public static main mostCurrent;
	/**
	 * Created on the first onCreate and kept for the whole process; every event, hook and sub
	 * lookup in this class goes through it.
	 */
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	anywheresoftware.b4a.objects.ActivityWrapper _activity;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the layout is
	 * measured, so the create sequence runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event has been raised, and is passed as that
	 * event's first-time argument; afterwards every new instance reports false.
	 */
	static boolean isFirst = true;
	/**
	 * Keeps initializeProcessGlobals to a single run per process, even though afterFirstLayout
	 * calls it for every new instance.
	 */
	private static boolean processGlobalsRun = false;
    /**
     * Tri-state cache: null means the sub lookup has not run yet; after the first key event it
     * holds whether the handler exists, so the lookup is not repeated on each key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	/**
	 * Filled by addMenuItem during activity_create and read in onCreateOptionsMenu; it stays null
	 * when no item was ever added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Builds the options menu from menuItems. It enables the action-bar home button through
	 * reflection only when a home-click sub exists, lets an "oncreateoptionsmenu" hook take over
	 * completely, and otherwise adds every stored item with its icon, action-bar flag and click
	 * listener. It returns false when no items were added, and Android then shows no menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // Reflection keeps this working where ActionBar or getActionBar is missing; any
            // exception is printed and ignored, so the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        // A hook that returns true has handled the menu itself, so the items are not added here.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// setShowAsAction is called through reflection and only from API 11, and only for
			// items flagged addToBar; 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
                }
            }
			// The listener appends "_click" to the lowercased name, so an item added with "mnuSet"
			// raises "mnuset_click" and reaches _mnuset_click; BA.cul fixes the locale used for
			// lowercasing.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
	        
		return true;
	}   
 /**
  * The home button raises the home-click event and consumes the selection; any other item falls
  * through to the default handling, while regular items are served by their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu is shown; the hook can change the menu but cannot suppress it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Forwards onStart to the hook after the platform call; no event is raised here.
  */
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 /**
  * Forwards onStop to the hook after the platform call; no event is raised here.
  */
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises the focus-change event with the new focus state, but only when a matching sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one menu item to its lowercased event name; the item's title is passed as the sender,
	 * and returning true marks the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class; other code passes the getObject() value of a module to StartActivity,
     * and this is what main supplies for itself.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Offers the key to the "onkeydown" hook first. If a keypress sub exists, the Back key on API
	 * 18 and above is consumed at once and handled on a later handler turn, while other keys are
	 * raised right away and consumed when runDirectly says so. Anything unhandled goes to the
	 * platform.
	 */
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				// Back is posted rather than raised inline; HandleKeyDelayed finishes the activity
				// itself if the handler does not consume the key.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key code. A null or true result means the key is consumed;
     * false on Back finishes the activity and still reports the key consumed; false on any other
     * key returns false, so onKeyDown passes it to the platform.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Example: a handler that returns false for KEYCODE_BACK makes this call finish(). The
            // same false for a volume key makes onKeyDown fall through to super.onKeyDown.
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
	 * Same pattern as onKeyDown without the Back special case: the hook first, then a cached check
	 * for the key-up sub, where a null or true result consumes the key.
	 */
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Storing the new intent makes later getIntent() calls return it instead of the intent that
	 * started the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	/**
	 * Returns early while _activity is still null, because no create event has been raised yet and
	 * a pause event would have no matching create. Otherwise it dismisses an open message box and
	 * raises activity_pause, passing isFinishing() as the user-closed flag. It then marks the
	 * process paused, clears mostCurrent, and remembers this instance as previousOne unless it is
	 * finishing.
	 */
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, a pending ResumeMessage or WaitForLayout returns without
        // touching this instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne whatever instance it pointed to.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	/**
	 * activityBA is null until afterFirstLayout runs, and that method raises the first resume
	 * event itself; later resumes are raised through a posted ResumeMessage.
	 */
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}


    /**
     * Runs on a later handler turn and raises activity_resume only if the instance it captured is
     * still mostCurrent. If the activity paused or was replaced in the meantime, nothing happens.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);			
		}
    	
    }
	/**
	 * Passes the result to processBA first; the hook then receives only the request and result
	 * codes, not the returned intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raising "globals" runs _globals, which puts fresh view and ad wrappers on mostCurrent before
     * activity_create uses them.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Only the first permission in the callback is reported. Its grant flag is compared with 0,
     * PackageManager.PERMISSION_GRANTED, and an empty array is sent as an empty name with false.
     * The event is raised through the different-thread path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        if (permissions.length > 0)
            o = new Object[] {permissions[0], (grantResults[0] == 0)};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-level objects created in _process_globals, so they survive across activity instances;
 * the timer is initialized later, in _showsplach.
 */
public static com.datasteam.b4a.system.lockscreen.LockScreenController _controller = null;
public static anywheresoftware.b4a.objects.Timer _stimer = null;
/**
 * _stimer_tick reads _sadsok when the splash ends: when it is true it shows the interstitial if
 * that is ready, otherwise it sets _stimerok.
 */
public static boolean _stimerok = false;
public static boolean _sadsok = false;
public static boolean _myappstart = false;
/**
 * Per-instance view and ad wrappers, recreated by _globals for each new activity before
 * activity_create fills them.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgt = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public b4a.lib.facebook.b4afblib _myfacebook = null;
public com.startapp.android.publish.b4a.StartAppSDKWrapper _sappsdk = null;
public com.startapp.android.publish.b4a.StartAppAdWrapper _startappinterstitial = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.objects.PanelWrapper _spnl = null;
/**
 * Set by _showsplach to the activity's full width and height in pixels, and used there to size the
 * splash panel.
 */
public static int _mywidth = 0;
public static int _myheight = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
/**
 * _animcounter selects the splash frame and wraps from 7 back to 0; _timercounter counts ticks up
 * to 30 and then ends the splash.
 */
public static int _animcounter = 0;
public static int _timercounter = 0;
public static boolean _didshowmsg = false;
public com.galrivio.iskamiclock.lockscreen _lockscreen = null;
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
 * ORs together the mostCurrent fields of this activity and seven listed modules; the result is
 * true when any of them is non-null, meaning created or resumed and not yet paused.
 */
public static boolean isAnyActivityVisible() {
    boolean b = false;
    b = b | (mostCurrent != null);
    b = b | (com.galrivio.iskamiclock.lockscreen.mostCurrent != null);
    b = b | (com.galrivio.iskamiclock.set1.mostCurrent != null);
    b = b | (com.galrivio.iskamiclock.lockp.mostCurrent != null);
    b = b | (com.galrivio.iskamiclock.getpos.mostCurrent != null);
    b = b | (com.galrivio.iskamiclock.showset.mostCurrent != null);
    b = b | (com.galrivio.iskamiclock.vhelp.mostCurrent != null);
    b = b | (com.galrivio.iskamiclock.showcity.mostCurrent != null);
return b;
}

/**
 * On the first creation in a process it builds processBA, loads its subs and sets the device
 * scale; on a later one it finishes a still-alive previous instance. It then sets the window
 * features and the content layout, and schedules WaitForLayout so the rest of the setup runs once
 * the layout has a size.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature to be called before setContentView, so these window
		// changes have to come first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	 
        	 	getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , 
        	                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	
        }
		
        mostCurrent = this;
        // Cleared so nothing reaches an older activity's activityBA until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay here only when startFromActivity returns true;
        // otherwise this method does not schedule it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then copies the measured size into
	 * its layout params and runs afterFirstLayout once. It stops early if the flag is already set
	 * or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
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
	/**
	 * Builds activityBA for this layout and publishes it through a weak reference, then wraps the
	 * activity for events. It runs process globals, then activity globals, raises activity_create
	 * with isFirst, and finally marks the process resumed and raises activity_resume. That order
	 * matters, because _activity_create uses the timer and wrappers created by the two globals
	 * steps.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was being measured; only the
        // current one is set up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the framework's view id counter, so views added for this activity are numbered
        // from the start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This branch only runs when processBA reports shell mode, and it then re-initializes the
        // activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.iskamiclock.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create event, so every later instance reports that it is not the
		// first.
		isFirst = false;
		// If mostCurrent changed while activity_create ran, for example because this instance
		// paused, the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection from API 11 so the menu is rebuilt from the items added during
        // activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list on first use and appends in call order, which is the order
	 * onCreateOptionsMenu adds the items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);

	}

/**
 * Sets the title and background and copies zeker.db from the assets into internal storage if it is
 * missing. It then lays out the main views and adds ten menu items, whose event names match the
 * _mnu… and _menuprivacy subs. After that it places a banner along the bottom, loads an
 * interstitial and starts the splash. Finally it shows at most one prompt: one about the unlock
 * pattern when none is saved, otherwise one about the prayer-time location if that was never set.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _adheight = 0;
int _res = 0;
mostCurrent._activity.setTitle("قفل الشاشة الاسلامى");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bk1.png").getObject()));
// The copy only happens when the file is absent, so a database already on the device is never
// overwritten.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zeker.db"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zeker.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zeker.db");
 };
_adjustlay();
mostCurrent._activity.AddMenuItem2("ضبط شاشة الاغلاق","mnuSet",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnulock.png").getObject()));
mostCurrent._activity.AddMenuItem2("توقيتات الصلاه-تحديد الموقع","mnuGps",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnugps.png").getObject()));
mostCurrent._activity.AddMenuItem2("توقيتات الصلاة-اختيار المدينة","mnuCity",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnucity.png").getObject()));
mostCurrent._activity.AddMenuItem2("تصحيح التاريخ الهجرى","mnuHdiff",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnuhaj.png").getObject()));
mostCurrent._activity.AddMenuItem2("اعدادات توقيتات الصلاه","mnuSetSalah",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menusalah.png").getObject()));
mostCurrent._activity.AddMenuItem2("الدعاء عند فتح الجهاز","mnuDuaa",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnuduaa.png").getObject()));
mostCurrent._activity.AddMenuItem2("تفعيل خاصية الانذار","mnuAlarm",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnualert.png").getObject()));
mostCurrent._activity.AddMenuItem2("تفعيل نقش الشاشة","mnuUsePattern",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnualert.png").getObject()));
mostCurrent._activity.AddMenuItem2("مساعدة","mnuHelp",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mhelp.png").getObject()));
mostCurrent._activity.AddMenuItem("سياسة الخصوصية","menuPrivacy");
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
// The banner is 50 dip tall and its top is the screen height minus that; for example, a 1920 px
// height at density 3 gives 150 px and a top of 1770.
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._adview1.LoadAd();
mostCurrent._myfacebook.Initialize(mostCurrent.activityBA);
mostCurrent._myfacebook.FaceBookLog(mostCurrent.activityBA);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"IAd","ca-app-pub-0000000000000000/0000000000");
mostCurrent._iad.LoadAd();
_showsplach();
// An empty LockP setting triggers the pattern prompt: the positive answer opens lockp, cancel
// opens set1, and the negative answer does nothing.
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LockP","").equals(""))) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("لم يتم ضبط نقش كلمة السر , شاشة الاغلاق فى هذة الحالة ستفتح بأى نقش","الاعدادات","ضبط كلمة السر","جميع الاعدادات","تجاهل",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnulock.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._lockp.getObject()));
 }else if(_res==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._set1.getObject()));
 };
 }else {
// This prompt only appears while SalatPosSet is "0". The positive answer opens getpos and cancel
// opens showcity.
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"SalatPosSet","0").equals("0"))) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("يجب تحديد موقعك بشكل صحيح لاظهار توقيتات الصلاة بدقة ، الموقع الافتراضي هو القاهرة بمصر","اعدادات الصلاة","استخدام GPS","اختيار المدينة","تجاهل",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnulock.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._getpos.getObject()));
 }else if(_res==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._showcity.getObject()));
 };
// Written as "1" whatever the answer, so this prompt is shown at most once.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"SalatPosSet","1");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Stops the logging started in _activity_create each time the activity pauses.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._myfacebook.StopLog(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Logs the reason and requests another ad straight away; any exception is stored as the last
 * exception and logged instead of propagating.
 */
public static String  _ad_failedtoreceivead(String _errorreason) throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.Log("FailedToReceiveAd :"+_errorreason);
mostCurrent._adview1.LoadAd();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Stacks the header image, logo, two buttons and privacy label downward from the top, with _t1
 * tracking the next free top. Example for a 1000 px width: the header sits at x 100 and is
 * 800×280; the logo sits at x 200 and is 600×726; each button sits at x 100 and is 800×200; the
 * gaps are 5 dip.
 */
public static String  _adjustlay() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgg = null;
double _t1 = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _y = 0;
_t1 = 0;
mostCurrent._imgt.Initialize(mostCurrent.activityBA,"");
mostCurrent._imgt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"he1.png").getObject()));
mostCurrent._imgt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgt.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.2)/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.8),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.8*.35));
// The next top is the bottom of the view just added plus 5 dip.
_t1 = mostCurrent._imgt.getTop()+mostCurrent._imgt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_imgg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgg.Initialize(mostCurrent.activityBA,"");
_imgg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
_imgg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(_imgg.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.4)/(double)2),(int) (_t1),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.6),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.6*1.21));
_t1 = _imgg.getTop()+_imgg.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._bt1.Initialize(mostCurrent.activityBA,"Bt1");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bt1.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.2)/(double)2),(int) (_t1),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.8),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.8*.25));
// Gives each button separate normal and pressed images from the assets.
_setbuttonback(mostCurrent._bt1,"bt1.png","bt1-p.png");
_t1 = _t1+mostCurrent._bt1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._bt2.Initialize(mostCurrent.activityBA,"Bt2");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bt2.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.2)/(double)2),(int) (_t1),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.8),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.8*.25));
_setbuttonback(mostCurrent._bt2,"bt2.png","bt2-p.png");
// Failures while building the label are only logged, so activity creation continues without it.
try { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
if (anywheresoftware.b4a.keywords.Common.Not(_lbl.IsInitialized())) { 
_lbl.Initialize(mostCurrent.activityBA,"Privacylbl");};
_lbl.setText("Privacy Policy");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setTextSize((float) (18));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The label spans the full width, is 40 dip tall, and sits 5 dip below bt2; its "Privacylbl" event
// name routes clicks to _privacylbl_click.
_y = mostCurrent._bt2.getTop()+mostCurrent._bt2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),(int) (0),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
} 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Opens set1, the same screen as the mnuSet menu entry.
 */
public static String  _bt1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._set1.getObject()));
return "";
}
/**
 * Shows nine options and dispatches the chosen index through the switch, so the order of the list
 * entries and the case numbers must stay aligned. This order is not the menu order: index 5 is the
 * alarm and index 6 the prayer settings.
 */
public static String  _bt2_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
int _i = 0;
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
_ls.Add((Object)("ضبط شاشة الاغلاق"));
_ls.Add((Object)("توقيتات الصلاه-تحديد الموقع"));
_ls.Add((Object)("توقيتات الصلاة-اختيار المدينة"));
_ls.Add((Object)("تصحيح التاريخ الهجرى"));
_ls.Add((Object)("الدعاء عند فتح الجهاز"));
_ls.Add((Object)("تفعيل خاصية الانذار"));
_ls.Add((Object)("اعدادات توقيتات الصلاة"));
_ls.Add((Object)("تفعيل نقش الشاشة"));
_ls.Add((Object)("مساعدة"));
_i = 0;
_i = anywheresoftware.b4a.keywords.Common.InputList(_ls,"الاعددات الاخرى",(int) (0),mostCurrent.activityBA);
// Dismissing the list returns early; any other index without a case falls into default and does
// nothing.
if (_i==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
switch (_i) {
case 0: {
_mnuset_click();
 break; }
case 1: {
_mnugps_click();
 break; }
case 2: {
_mnucity_click();
 break; }
case 3: {
_mnuhdiff_click();
 break; }
case 4: {
_mnuduaa_click();
 break; }
case 5: {
_mnualarm_click();
 break; }
case 6: {
_mnusetsalah_click();
 break; }
case 7: {
_mnuusepattern_click();
 break; }
case 8: {
_mnuhelp_click();
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Tries text sizes 15 through 35. At the first size whose multiline text height reaches the
 * label's height, it sets the size to that value minus 3 and returns; if none reaches it, the size
 * stays at 35. Example: with a 60 px label that first overflows at 22, the final size is 19. A
 * label height of 0 gives 12, because any measured height is at least 0. Errors are stored as the
 * last exception but not logged.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _plbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _mysu = null;
int _i = 0;
int _h0 = 0;
try { 
_mysu = new anywheresoftware.b4a.objects.StringUtils();
_i = 0;
_h0 = _plbl.getHeight();
{
final int step5 = 1;
final int limit5 = (int) (35);
_i = (int) (15) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_plbl.setTextSize((float) (_i));
if (_mysu.MeasureMultilineTextHeight((android.widget.TextView)(_plbl.getObject()),_plbl.getText())>=_h0) { 
_plbl.setTextSize((float) (_i-3));
if (true) return "";
 };
 }
};
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
 };
return "";
}
/**
 * Runs through the "globals" event before activity_create. It gives the current instance new
 * wrappers and resets the splash counters and flags, so a new instance never reuses views from an
 * older one.
 */
public static String  _globals() throws Exception{
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._myfacebook = new b4a.lib.facebook.b4afblib();
mostCurrent._sappsdk = new com.startapp.android.publish.b4a.StartAppSDKWrapper();
mostCurrent._startappinterstitial = new com.startapp.android.publish.b4a.StartAppAdWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_stimerok = false;
_sadsok = false;
_myappstart = false;
mostCurrent._spnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mywidth = 0;
_myheight = 0;
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = 0;
_timercounter = 0;
_didshowmsg = false;
return "";
}
/**
 * The privacy menu item reuses the privacy label's click handler.
 */
public static String  _menuprivacy_click() throws Exception{
_privacylbl_click();
return "";
}
/**
 * Shows a two-entry list with the stored Alarm value (default "0") preselected, and saves the
 * chosen index. When the alarm is enabled, it asks for a whole number of up to two digits,
 * starting from AlarmTrial (default "3"), and saves it as the number of wrong attempts allowed.
 */
public static String  _mnualarm_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
int _current = 0;
int _i = 0;
InputDialog.NumberDialog _nd = null;
int _answer = 0;
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
// Parsed as a double and truncated, so "1" and "1.0" both select index 1; a non-numeric setting
// throws out of the sub.
_current = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"Alarm","0")));
_ls.Add((Object)("ايقاف الانذار"));
_ls.Add((Object)("تفعيل الانذار"));
_i = 0;
_i = anywheresoftware.b4a.keywords.Common.InputList(_ls,"الانذار فى حالة الكود الخاطئ",_current,mostCurrent.activityBA);
if (_i==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Alarm",BA.NumberToString(_i));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
if (_i==1) { 
_nd = new InputDialog.NumberDialog();
_nd.setDecimal((int) (0));
_nd.setDigits((int) (2));
_nd.setNumber((int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AlarmTrial","3"))));
_nd.setShowSign(false);
_answer = _nd.Show("عدد مرات المحاولات الخاطئة قبل اعطاء الانذار","موافق","الغاء","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mnualert.png").getObject()));
// Cancelling here keeps Alarm saved as 1 and leaves AlarmTrial unchanged.
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AlarmTrial",BA.NumberToString(_nd.getNumber()));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
public static String  _mnucity_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._showcity.getObject()));
return "";
}
/**
 * Stores the index the user picks under SayD, which defaults to "1", so the second entry is
 * preselected when nothing is saved yet.
 */
public static String  _mnuduaa_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
int _current = 0;
int _i = 0;
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
_current = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"SayD","1")));
_ls.Add((Object)("ايقاف الدعاء عند تفعيل الهاتف"));
_ls.Add((Object)("تشغيل الدعاء عند فتح الهاتف"));
_i = 0;
_i = anywheresoftware.b4a.keywords.Common.InputList(_ls,"الدعاء عند فتح الهاتف",_current,mostCurrent.activityBA);
if (_i==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"SayD",BA.NumberToString(_i));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _mnugps_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._getpos.getObject()));
return "";
}
/**
 * Offers offsets from -2 to 2 at list indexes 0 to 4 and saves the chosen offset as HigreeDiff.
 */
public static String  _mnuhdiff_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
int _offset = 0;
int _i = 0;
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
_ls.Clear();
_offset = 0;
{
final int step4 = 1;
final int limit4 = (int) (2);
_offset = (int) (-2) ;
for (;_offset <= limit4 ;_offset = _offset + step4 ) {
_ls.Add((Object)(_offset));
 }
};
_i = 0;
// The list starts at -2, so the stored day offset is shifted by 2 to get its index.
_i = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"HigreeDiff",BA.NumberToString(0)))+2);
_i = anywheresoftware.b4a.keywords.Common.InputList(_ls,"تصحيح التاريخ الهجرى بالايام",_i,mostCurrent.activityBA);
// Any non-negative index is saved as index minus 2; for example, index 4 stores "2" and index 1
// stores "-1".
if (_i>=0) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"HigreeDiff",BA.NumberToString(_i-2));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
public static String  _mnuhelp_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._vhelp.getObject()));
return "";
}
public static String  _mnuset_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._set1.getObject()));
return "";
}
public static String  _mnusetsalah_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._showset.getObject()));
return "";
}
/**
 * Saves the chosen index under ShowLockScreen, returning early on cancel or any negative result;
 * choosing the enable entry also opens lockp.
 */
public static String  _mnuusepattern_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
int _current = 0;
int _i = 0;
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
_current = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ShowLockScreen",BA.NumberToString(0))));
_ls.Add((Object)("ابطال نقش الشاشة"));
_ls.Add((Object)("تفعيل نقش الشاشة"));
_i = 0;
_i = anywheresoftware.b4a.keywords.Common.InputList(_ls,"نقش الشاشة",_current,mostCurrent.activityBA);
if (_i==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
if (_i<0) { 
if (true) return "";};
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"ShowLockScreen",BA.NumberToString(_i));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
if (_i==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._lockp.getObject()));
 };
return "";
}
/**
 * Opens the privacy policy page in a viewer through a view intent; if starting the activity fails,
 * the exception is only logged.
 */
public static String  _privacylbl_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"https://privacy.example/policy");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}

/**
 * The flag is set before the calls, so a failure does not cause a retry. Checked exceptions are
 * rethrown as RuntimeException, and the process globals of main run before those of the other
 * modules.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        _process_globals();
		lockscreen._process_globals();
		set1._process_globals();
		lockp._process_globals();
		moddata._process_globals();
		calcwork._process_globals();
		getpos._process_globals();
		showset._process_globals();
		vhelp._process_globals();
		statemanager._process_globals();
		showcity._process_globals();
		dbutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static String  _process_globals() throws Exception{
// Runs once per process through initializeProcessGlobals, so the controller and timer outlive
// every instance of this activity.
_controller = new com.datasteam.b4a.system.lockscreen.LockScreenController();
_stimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Builds a two-state background from two asset images: the second file is shown while pressed and
 * the first in every other state. The pressed state is added before the catch-all because a
 * StateListDrawable uses the first state that matches.
 */
public static String  _setbuttonback(anywheresoftware.b4a.objects.ButtonWrapper _b,String _filename,String _filename2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _l = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _fc = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_l = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_fc = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename2);
_fc.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_bd.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_l.Initialize();
_l.AddState(_l.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_l.AddCatchAllState((android.graphics.drawable.Drawable)(_fc.getObject()));
_b.setBackground((android.graphics.drawable.Drawable)(_l.getObject()));
return "";
}
/**
 * Covers the whole screen with a panel raised by 5 dip of elevation. The panel holds the app icon
 * at 60% of the width with its aspect ratio kept, the activity title, and a square animation
 * image. The sub then starts a 200 ms timer that drives _stimer_tick. Any error is stored and
 * logged as "error".
 */
public static String  _showsplach() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgg = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _z = 0;
int _zz = 0;
int _top = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _lbltop = 0;
int _y = 0;
int _h = 0;
try { 
_mywidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_myheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Log("ShowSplach");
// The timer is initialized only once, with the "STimer" event name, so later splashes reuse the
// same timer.
if (anywheresoftware.b4a.keywords.Common.Not(_stimer.IsInitialized())) { 
_stimer.Initialize(processBA,"STimer",(long) (200));};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._spnl.IsInitialized())) { 
mostCurrent._spnl.Initialize(mostCurrent.activityBA,"");};
// Removing the children and detaching the panel first lets it be added again when the splash is
// shown a second time.
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnl.getObject()),(int) (0),(int) (0),_mywidth,_myheight);
mostCurrent._spnl.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._spnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bk3.jpg").getObject()));
_imgg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png");
_z = (int) (_mywidth*.6);
// The height follows the icon's aspect ratio; for example, a 1000 px width gives an icon 600 px
// wide, and a 512×256 bitmap makes it 300 px tall.
_zz = (int) (_z*((double)_b.getHeight()/(double)_b.getWidth()));
_top = (int) (_myheight*0.1);
_imgg.Initialize(mostCurrent.activityBA,"");
mostCurrent._spnl.AddView((android.view.View)(_imgg.getObject()),(int) ((_mywidth-_z)/(double)2),_top,_z,_zz);
_imgg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgg.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(mostCurrent._activity.getTitle());
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lbl.BringToFront();
_lbltop = _top+_zz+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
mostCurrent._spnl.AddView((android.view.View)(_lbl.getObject()),(int) (5),_lbltop,(int) (_mywidth-10),(int) (60));
_checkmyfontsize(_lbl);
// Space below the 60px title label plus a 10px gap.
_y = _lbltop+70;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._animimg.IsInitialized())) { 
mostCurrent._animimg.Initialize(mostCurrent.activityBA,"");};
_h = (int) (_mywidth*.4);
// The square side is 40% of the width, clamped to the space left below the label minus 5, and
// centred vertically in that space. Example: height 1920, width 1080, _y 940: the side is 432 and
// the new top is (1920-940-432)/2+940 = 1214.
if (_h>_myheight-_y) { 
_h = (int) (_myheight-_y-5);};
_y = (int) ((_myheight-_y-_h)/(double)2)+_y;
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._animimg.getObject()),(int) ((_mywidth-_h)/(double)2),_y,_h,_h);
mostCurrent._animimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zximg0.png").getObject()));
// Resetting the tick count makes every splash run its full 30 ticks.
_timercounter = (int) (0);
_stimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
anywheresoftware.b4a.keywords.Common.Log("error");
 };
return "";
}
/**
 * Each tick shows the next frame zximg0 to zximg7, wrapping around. After 30 ticks, about 6
 * seconds at 200 ms, it stops the timer and removes the splash. It then either shows the
 * interstitial, if _sadsok is set and the ad is ready, or sets _stimerok.
 */
public static String  _stimer_tick() throws Exception{
try { 
_animcounter = (int) (_animcounter+1);
// The counter goes up before the frame is loaded, so ticks show frames 1 to 7, then 0, continuing
// from the zximg0 frame that the splash set first.
if (_animcounter>7) { 
_animcounter = (int) (0);};
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zximg"+BA.NumberToString(_animcounter)+".png").getObject()));
_timercounter = (int) (_timercounter+1);
if (_timercounter>=30) { 
_stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
if (_sadsok) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();}
;
 }else {
_stimerok = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.Log("error");
 };
return "";
}
}
