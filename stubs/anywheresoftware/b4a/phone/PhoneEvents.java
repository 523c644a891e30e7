/*
 * Stand-in for the B4A runtime's PhoneEvents: listens to the system broadcasts of the screen
 * turning off and on, and raises <name>_ScreenOff and <name>_ScreenOn with the broadcast's Intent.
 * The events are raised even while the activity is paused, as the screen turning off pauses it,
 * until StopListening.
 */
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BroadcastReceiver receiver;

	/**
	 * phoneId is not used and no phone state event is raised here, unlike B4A's PhoneEvents, whose
	 * InitializeWithPhoneState also raises PhoneStateChanged.
	 */
	public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
		final String event = eventName.toLowerCase(BA.cul);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String sub;
				if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
					sub = event + "_screenoff";
				else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
					sub = event + "_screenon";
				else
					return;
				IntentWrapper data = new IntentWrapper();
				data.setObject(intent);
				ba.raiseEvent2(PhoneEvents.this, true, sub, false, data);
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		if (Build.VERSION.SDK_INT >= 33)
			BA.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			BA.applicationContext.registerReceiver(receiver, filter);
	}

	public void StopListening() {
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
	}
}
