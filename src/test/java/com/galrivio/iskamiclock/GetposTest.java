/*
 * Robolectric test of the getpos location screen, opened through main's mnugps_click event. One
 * test walks through three cases in turn: permission denied, GPS provider off, and a simulated
 * fix. Each time it checks what was saved and that the screen finished. Permission and provider
 * state live on Robolectric's shadows, so each step sets them before opening a new getpos.
 */
package com.galrivio.iskamiclock;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetposTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

	@Before
	public void setUp() throws Exception {
		Robo.reset();
		Robo.started();
	}

	private getpos open() {
		// Raises main's menu event the way a click would, then Robo.follow hands back the getpos
		// activity that was started.
		main.processBA.raiseEvent(null, "mnugps_click");
		return Robo.follow(getpos.class);
	}

	@Test
	public void savesTheFirstFixOnlyWithPermissionAndLocationOn() throws Exception {
		getpos a = open();
		ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
		assertEquals(ACCESS_FINE_LOCATION, r.requestedPermissions[0]);
		// Answers the request as denied, reusing the request's own code so that getpos recognises
		// it.
		a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		Robo.idle(100);
		assertTrue(a.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("السماح"));
		assertNull(Robo.setting("Lat"));

		shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
		shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false);
		a = open();
		// With the provider off, getpos opens the location settings screen instead of waiting for
		// a fix.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Robo.nextStarted().getAction());
		assertTrue(a.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("مغلقة"));
		assertNull(Robo.setting("Lat"));

		shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
		a = open();
		Location fix = new Location(GPS_PROVIDER);
		fix.setLatitude(21.4225);
		fix.setLongitude(39.8262);
		shadowOf(lm).simulateLocation(fix);
		Robo.idle(100);
		assertEquals("21.4225", Robo.setting("Lat"));
		assertEquals("39.8262", Robo.setting("Lng"));
		// The expected zone is the device's current offset in whole hours; integer division drops
		// a half hour, so 5.5 h becomes 5.
		assertEquals(String.valueOf(java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000), Robo.setting("CTimeZone"));
		assertTrue(a._lblpos.getText().contains("21.4225"));
		assertTrue(a.isFinishing());
		// An empty listener list means getpos stopped updates after the first fix.
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		// Also checks that the lock screen uses the place that was just saved.
		ShowcityTest.assertLockScreenFollows("21.4225", "39.8262", Robo.setting("CTimeZone"));
	}
}
