/*
 * Stand-in for the lock-screen library's LockScreenController: closes the lock screen that shows,
 * and keeps the lock screen's settings (dim amount, hidden status bar, immersive mode) in the
 * app's SharedPreferences "lockscreen". LockScreenActivity applies them when it is created or
 * resumed; a change also applies at once to a lock screen that shows.
 */
package com.datasteam.b4a.system.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class LockScreenController {
	static final String PREFS = "lockscreen";
	static final String DIM_AMOUNT = "DimAmount", HIDE_STATUS_BAR = "HideStatusBar", IMMERSIVE = "Immersive";

	public LockScreenController() {
	}

	/** Closes the lock screen that shows, if any. */
	public void Unlock() {
		LockScreenActivity a = LockScreenActivity.showing;
		if (a != null)
			a.finish();
	}

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static SharedPreferences prefs() {
		return prefs(BA.applicationContext);
	}

	private static void changed() {
		LockScreenActivity a = LockScreenActivity.showing;
		if (a != null)
			a.applySettings();
	}

	/** How much the screen behind the lock screen is dimmed, from 0 (not at all) to 1. */
	public float getDimAmount() {
		return prefs().getFloat(DIM_AMOUNT, 0);
	}

	public void setDimAmount(float value) {
		prefs().edit().putFloat(DIM_AMOUNT, Math.max(0, Math.min(1, value))).apply();
		changed();
	}

	/** Whether the lock screen hides the status bar. */
	public boolean getHideStatusBar() {
		return prefs().getBoolean(HIDE_STATUS_BAR, false);
	}

	public void setHideStatusBar(boolean value) {
		prefs().edit().putBoolean(HIDE_STATUS_BAR, value).apply();
		changed();
	}

	/** Whether the lock screen also hides the navigation bar (immersive mode). */
	public boolean getImmersive() {
		return prefs().getBoolean(IMMERSIVE, false);
	}

	public void setImmersive(boolean value) {
		prefs().edit().putBoolean(IMMERSIVE, value).apply();
		changed();
	}
}
