/*
 * Stand-in for the GPS library's GPS object, over Android's LocationManager and its GPS provider.
 * Start asks for location updates; each one raises <eventName>_LocationChanged(LocationWrapper).
 */
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class GPS {
	private LocationManager lm;
	private String eventName;
	private LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		lm = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Whether the user has the GPS provider switched on. */
	public boolean getGPSEnabled() {
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Starts listening (again, when already started); times in ms, distance in meters. */
	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		if (listener == null) {
			listener = new LocationListener() {
				public void onLocationChanged(Location location) {
					LocationWrapper lw = new LocationWrapper();
					lw.setObject(location);
					ba.raiseEvent(GPS.this, eventName + "_locationchanged", lw);
				}

				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				// The provider callbacks are empty in this stub, so switching the GPS provider on
				// or off raises nothing; the GPS library raises <eventName>_UserEnabled(Enabled)
				// for these.
				public void onProviderEnabled(String provider) {
				}

				public void onProviderDisabled(String provider) {
				}
			};
		}
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
	}

	public void Stop() {
		if (listener != null)
			lm.removeUpdates(listener);
	}

	/** An intent that opens Android's location settings. */
	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}
}
