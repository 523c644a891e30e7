/*
 * Stand-in for an ad network's SDK set-up used from B4A. It sets nothing up, contacts nothing and
 * shows nothing.
 */
package com.startapp.android.publish.b4a;

import anywheresoftware.b4a.BA;

public class StartAppSDKWrapper {
	/**
	 * appId and returnAds are ignored in this stub, unlike StartApp's SDK, whose init starts the
	 * SDK under that app id.
	 */
	public void init(BA ba, String appId, boolean returnAds) {
	}
}
