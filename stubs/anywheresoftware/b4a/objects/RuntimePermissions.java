/*
 * Stand-in for the RuntimePermissions library: checks a dangerous permission and asks the user for
 * it. CheckAndRequest always ends in the activity's Activity_PermissionResult(permission, result):
 * at once when the app holds the permission, else from the activity's onRequestPermissionsResult.
 */
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Process;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

	public boolean Check(String permission) {
		return BA.applicationContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission))
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
		else
			ba.findActivity().requestPermissions(new String[] {permission}, 1);
	}
}
