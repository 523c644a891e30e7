/*
 * Stand-in for the ad banner and interstitial wrapper used from B4A. It shows and loads nothing:
 * the banner is an empty view that only takes the banner's place on screen, it raises no events,
 * and the interstitial is never ready.
 */
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	/** The banner size that fits the screen's width. */
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

	/** Makes the empty view that stands in for the banner. */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		setObject(new View(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	/** Loads nothing. */
	public void LoadAd() {
	}

	/** A full-screen ad that is never loaded, so it never shows. */
	public static class InterstitialAdWrapper {
		public void Initialize(BA ba, String eventName, String adUnitId) {
		}

		/** Loads nothing. */
		public void LoadAd() {
		}

		public boolean getReady() {
			return false;
		}

		/** Shows nothing. */
		public void Show() {
		}
	}
}
