/*
 * Reads the cities table of zeker.db into a list and, on a tap, writes the chosen row's
 * coordinates, time offset and name as the Lat, Lng, CTimeZone and CityName settings, then closes.
 * The static _sql1 is opened on the first create of the process and reused after that.
 * _activity_create and _lvcity_itemclick both query through it, linked by the rowid that each list
 * item carries. The lifecycle methods wait for the first layout before raising globals,
 * activity_create and activity_resume on the instance held in mostCurrent.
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
 * Lists the cities of the database; the one picked is saved as the location for the prayer times.
 */
public class showcity extends Activity {
	/**
	 * Set while this screen is in front, and null while it is paused.
	 */
	public static showcity mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only for the first create in the process.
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
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.showcity");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Closes an older paused copy, so only one list stays open.
			if (p != null && p != this)
				p.finish();
		}
		mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Create events wait for a measured layout, which is checked every 5 ms.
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
		// Ignores a layout callback for an instance that has already been replaced.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.iskamiclock", "com.galrivio.iskamiclock.showcity");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		// _globals runs first, so _lvcity is a new wrapper before the layout is loaded.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (showcity) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paused before the first layout means nothing was created, so there is no pause event.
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
		// Later resumes are posted here, while the first one comes from afterFirstLayout.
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
			// Reflective call into main; any exception is rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Class<?> getObject() {
		return showcity.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so the open database outlives each list screen.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvcity = null;
public com.galrivio.iskamiclock.main _main = null;
public com.galrivio.iskamiclock.statemanager _statemanager = null;
/**
 * Fills the list from the cities table of the copied zeker.db; each item's value is its rowid.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
mostCurrent._activity.LoadLayout("showcityfrm",mostCurrent.activityBA);
mostCurrent._activity.setTitle((Object)("اختيار المدينة"));
// Opened only once per process. With False as the last argument the file is not created if it is
// absent, so zeker.db must already be in the internal folder.
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zeker.db",anywheresoftware.b4a.keywords.Common.False);};
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Ordered by rowid, so the list keeps the table's order.
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT rowid, name FROM cities ORDER BY rowid")));
{
final int step7 = 1;
// An empty table gives a limit of -1 and an empty list.
final int limit7 = (int)(_cursor1.getRowCount()-1);
_i = (int)(0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor1.setPosition(_i);
// The rowid is read as a string and kept as the item's value, so it comes back in
// _lvcity_itemclick.
mostCurrent._lvcity.AddSingleLine2(BA.ObjectToCharSequence(_cursor1.GetString("name")),(Object)(_cursor1.GetString("rowid")));
 }
};
// Closed once the strings are already in the list.
_cursor1.Close();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lvcity = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * Saves the picked city's place, standard time offset and name, then closes.
 */
public static String  _lvcity_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _name = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The value is the rowid string from the list, bound as the only parameter.
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT name, lat, lng, tzone FROM cities WHERE rowid = ?",new String[]{BA.ObjectToString(_value)})));
// Row 0 is read at once, because the rowid was taken from this table when the list was filled.
_cursor1.setPosition((int)(0));
// The name is read before Close, since the toast after Close still needs it.
_name = _cursor1.GetString("name");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Lat",BA.NumberToString(_cursor1.GetDouble("lat")));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Lng",BA.NumberToString(_cursor1.GetDouble("lng")));
// Written from a double, so an offset such as 5.5 is kept as 5.5 rather than cut to whole hours as
// in getpos.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CTimeZone",BA.NumberToString(_cursor1.GetDouble("tzone")));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CityName",_name);
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_cursor1.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تم اختيار "+_name,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// A new SQL object that is not yet open; _activity_create opens it.
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
