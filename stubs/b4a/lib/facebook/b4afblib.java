/*
 * Stand-in for the analytics (app event logging) library used from B4A. It logs and sends
 * nothing.
 */
package b4a.lib.facebook;

import anywheresoftware.b4a.BA;

public class b4afblib {
	public void Initialize(BA ba) {
	}

	/** Starts nothing. */
	public void FaceBookLog(BA ba) {
	}

	/** Stops nothing. */
	public void StopLog(BA ba) {
	}
}
