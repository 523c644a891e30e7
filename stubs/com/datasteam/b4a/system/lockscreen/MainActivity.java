/*
 * Stand-in for the lock-screen library's MainActivity, the base of the app's launcher activity.
 * When it is first created in a process it starts listening for the screen turning off, and from
 * then on each time the screen turns off it starts the app's lock-screen activity (its activity
 * that extends LockScreenActivity).
 */
package com.datasteam.b4a.system.lockscreen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends Activity {
	/** The application context the receiver is registered on (one per process). */
	private static Context registeredOn;
	private static Class<?> lockScreenClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context app = getApplicationContext();
		if (registeredOn == app)
			return;
		registeredOn = app;
		lockScreenClass = null;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		if (Build.VERSION.SDK_INT >= 33)
			app.registerReceiver(new ScreenOffReceiver(), filter, Context.RECEIVER_EXPORTED);
		else
			app.registerReceiver(new ScreenOffReceiver(), filter);
	}

	/** The package's first activity class that extends LockScreenActivity, or null. */
	static Class<?> findLockScreenActivity(Context context) {
		if (lockScreenClass != null)
			return lockScreenClass;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (info.activities == null)
				return null;
			for (ActivityInfo ai : info.activities) {
				Class<?> c;
				try {
					c = Class.forName(ai.name, false, context.getClassLoader());
				} catch (ClassNotFoundException e) {
					continue;
				}
				if (c != LockScreenActivity.class && LockScreenActivity.class.isAssignableFrom(c)) {
					lockScreenClass = c;
					return c;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("LockScreen", e);
		}
		return null;
	}

	private static class ScreenOffReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
				return;
			Class<?> c = findLockScreenActivity(context);
			if (c == null) {
				Log.w("LockScreen", "No activity of the package extends LockScreenActivity.");
				return;
			}
			context.startActivity(new Intent(context, c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
