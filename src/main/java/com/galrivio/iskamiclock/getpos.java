/*
 * Asks for fine location access, runs the GPS until the first location reading, and writes that
 * reading's latitude, longitude and whole-hour UTC offset as the Lat, Lng and CTimeZone settings
 * before closing. The Android callbacks drive the flow: onCreate waits for the first layout, and
 * afterFirstLayout then raises globals, activity_create and activity_resume by name. The
 * permission callback feeds _activity_permissionresult, which starts _gps1, and each reading
 * arrives in _gps_locationchanged. _gps1 and _rp are static, so they outlive a recreated screen,
 * while mostCurrent names the instance in front or is null while paused.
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
 * Finds the location by GPS and saves it for the prayer times.
 */
public class getpos extends Activity {
	/**
	 * Set in onCreate and onResume and cleared in onPause; every sub below reaches its views and
	 * activityBA through it.
	 */
	public static getpos mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first create of this process ends; it is passed to activity_create, which
	 * initializes _gps1 only then.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * A paused instance that was not finishing; the next non-first onCreate finishes it, so only
	 * one copy stays.
	 */
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// processBA is static and built once per process; later creates reuse it.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.getpos");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this)
				p.finish();
		}
		mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout's size is not known yet, so WaitForLayout polls every 5 ms until it is.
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
			// Pins the layout params to the first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call, so any WaitForLayout still queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
		// A newer instance may have taken over while this one waited for its layout.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.getpos");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		// The event names match the lower-case subs below; _globals runs first, so _lblpos exists
		// before _activity_create sets its text.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (getpos) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while the create event ran, for instance to null in onPause, no
		// resume is raised for this stale instance.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void onPause() {
		super.onPause();
		// _activity is null when the screen pauses before its first layout, and no pause event is
		// raised then.
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Kept only when not finishing, so that the next onCreate can close it.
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
		// activityBA is still null on the first resume, because afterFirstLayout raises that
		// resume itself.
		if (activityBA != null)
			BA.handler.post(new ResumeMessage(mostCurrent));
	}

	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Drops a resume that was queued for an instance that is no longer current.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		Object[] o;
		// Only the first permission is reported, and 0 is PERMISSION_GRANTED.
		if (permissions.length > 0)
			o = new Object[] {permissions[0], grantResults[0] == 0};
		else
			o = new Object[] {"", false};
		// An empty permissions array yields ("", false), which _activity_permissionresult handles
		// as a refusal.
		processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
	}

	public static void initializeProcessGlobals() {
		try {
			// Looks up <package>.main by reflection; any failure is rethrown unchecked, so it
			// stops the create.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Class<?> getObject() {
		return getpos.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpos = null;
public com.galrivio.iskamiclock.main _main = null;
public com.galrivio.iskamiclock.statemanager _statemanager = null;
/**
 * The location permission is asked for once per create; Activity_PermissionResult starts the GPS.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("testfrm",mostCurrent.activityBA);
mostCurrent._activity.setTitle((Object)("تحديد الموقع"));
// _gps1 is static, so Initialize runs once per process; the GPS prefix matches
// _gps_locationchanged.
if (_firsttime) { 
_gps1.Initialize("GPS");
 };
mostCurrent._lblpos.setText((Object)("جارى تحديد الموقع ..."));
// The answer comes back through onRequestPermissionsResult, which raises
// activity_permissionresult.
_rp.CheckAndRequest(mostCurrent.activityBA,_rp.PERMISSION_ACCESS_FINE_LOCATION);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops updates whenever the screen pauses, even when it is only covered.
_gps1.Stop();
return "";
}
/**
 * Back from a pause the search goes on, when the permission and the GPS are there.
 */
public static String  _activity_resume() throws Exception{
if (_rp.Check(_rp.PERMISSION_ACCESS_FINE_LOCATION) && _gps1.getGPSEnabled()) { 
// Both minimums are zero, so updates come as often as the provider gives them.
_gps1.Start(processBA,(long)(0),(float)(0));
 };
return "";
}
/**
 * Refused: nothing is saved and the screen closes. Location off: the user is sent to Android's
 * location settings and the screen closes.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("لا يمكن تحديد الموقع بدون السماح للتطبيق باستخدام الموقع",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
if (true) return "";
 };
if (_gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("خدمة تحديد الموقع مغلقة ، قم بتشغيلها ثم حاول مرة اخرى",anywheresoftware.b4a.keywords.Common.True);
// The location settings open and this screen closes anyway, so the search starts again only when
// the screen is opened again.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_gps1.getLocationSettingsIntent()));
mostCurrent._activity.Finish();
if (true) return "";
 };
_gps1.Start(processBA,(long)(0),(float)(0));
return "";
}
/**
 * The first fix is saved with the device's current offset from UTC in whole hours (daylight saving
 * included), then the GPS stops and the screen closes.
 */
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
int _tz = 0;
// Stopped before saving, so this first reading is the one kept.
_gps1.Stop();
// getOffset gives milliseconds for the current moment, and the integer division truncates toward
// zero: UTC+3 gives 10800000 / 3600000 = 3, while UTC+5:30 gives 19800000 / 3600000 = 5.
_tz = (int)(java.util.TimeZone.getDefault().getOffset(anywheresoftware.b4a.keywords.Common.DateTime.getNow())/3600000);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Lat",BA.NumberToString(_location1.getLatitude()));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Lng",BA.NumberToString(_location1.getLongitude()));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CTimeZone",BA.NumberToString(_tz));
// All three settings are set first and then saved in one call.
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// The label shows the location only briefly, since Finish follows right after.
mostCurrent._lblpos.setText((Object)("خط العرض "+BA.NumberToString(_location1.getLatitude())+"\n"+"خط الطول "+BA.NumberToString(_location1.getLongitude())));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تم تحديد الموقع وحفظه",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// A new label wrapper on every create, ready before _activity_create loads testfrm.
mostCurrent._lblpos = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Built once by _process_globals; _activity_create still has to Initialize _gps1.
_gps1 = new anywheresoftware.b4a.gps.GPS();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
}
