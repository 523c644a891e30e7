/*
 * Stand-in for the lock-screen library's LockScreenActivity, the base of the app's lock screen: it
 * shows over the system's keyguard and turns the screen on, the back key does not close it, and it
 * applies the settings kept by LockScreenController. The instance that shows is kept so that
 * LockScreenController.Unlock can close it.
 */
package com.datasteam.b4a.system.lockscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LockScreenActivity extends Activity {
	/** The lock screen that shows, or null. */
	static LockScreenActivity showing;
	private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		| View.SYSTEM_UI_FLAG_FULLSCREEN;
	/** The window flags and system UI flags this class set, so it clears only its own. */
	private boolean setFullscreen, setImmersive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showing = this;
		if (Build.VERSION.SDK_INT >= 27) {
			setShowWhenLocked(true);
			setTurnScreenOn(true);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		}
	}

	/** The settings are applied once the subclass has set its content. */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		applySettings();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showing = this;
		applySettings();
	}

	@Override
	protected void onDestroy() {
		if (showing == this)
			showing = null;
		super.onDestroy();
	}

	/** The back key does not close the lock screen. */
	@Override
	public void onBackPressed() {
	}

	/** Applies LockScreenController's dim amount, hidden status bar and immersive mode. */
	void applySettings() {
		SharedPreferences prefs = LockScreenController.prefs(this);
		Window window = getWindow();
		float dim = prefs.getFloat(LockScreenController.DIM_AMOUNT, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (dim > 0) {
			lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = dim;
		} else {
			lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = 0;
		}
		window.setAttributes(lp);
		if (prefs.getBoolean(LockScreenController.HIDE_STATUS_BAR, false)) {
			if ((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
				window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setFullscreen = true;
			}
		} else if (setFullscreen) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setFullscreen = false;
		}
		View decor = window.getDecorView();
		int ui = decor.getSystemUiVisibility();
		if (prefs.getBoolean(LockScreenController.IMMERSIVE, false)) {
			decor.setSystemUiVisibility(ui | IMMERSIVE_FLAGS);
			setImmersive = true;
		} else if (setImmersive) {
			decor.setSystemUiVisibility(ui & ~IMMERSIVE_FLAGS);
			setImmersive = false;
		}
	}
}
