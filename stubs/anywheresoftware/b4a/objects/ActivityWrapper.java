/*
 * Stand-in for the B4A runtime's ActivityWrapper: the activity's own BALayout, its title and its
 * options menu.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN, ACTION_MOVE = MotionEvent.ACTION_MOVE,
		ACTION_UP = MotionEvent.ACTION_UP;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	public void setTitle(Object title) {
		ba.activity.setTitle(BA.ObjectToCharSequence(title));
	}

	public CharSequence getTitle() {
		return ba.activity.getTitle();
	}

	public void AddMenuItem(String title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public void AddMenuItem2(String title, String eventName, Bitmap bitmap) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, false));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
