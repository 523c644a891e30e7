/*
 * Stand-in for an ad network's interstitial used from B4A. It loads nothing and shows nothing; it
 * only remembers that it was initialized.
 */
package com.startapp.android.publish.b4a;

import anywheresoftware.b4a.BA;

public class StartAppAdWrapper {
	private boolean initialized;

	public void initialize(BA ba) {
		initialized = true;
	}

	public boolean IsInitialized() {
		return initialized;
	}

	/** Loads nothing. */
	public void loadAd(BA ba) {
	}

	/** Shows nothing and records nothing. */
	public void showAd(BA ba) {
	}
}
