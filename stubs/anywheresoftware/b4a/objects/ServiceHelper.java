/*
 * Stand-in for the B4A runtime's ServiceHelper. The app has no starter service, so an activity
 * goes on with its own start at once.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean b) {
			// Always true, whatever the arguments; B4A's helper first starts the app's starter
			// service when the app has one.
			return true;
		}
	}
}
