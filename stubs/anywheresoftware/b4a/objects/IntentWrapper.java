/*
 * Stand-in for the B4A runtime's IntentWrapper: an Intent with an action, a data address and
 * extras.
 */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;

	public void Initialize(String action, String uri) {
		setObject(new Intent(action, uri.length() == 0 ? null : Uri.parse(uri)));
	}

	public String getAction() {
		return getObject().getAction();
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof Integer)
			getObject().putExtra(name, (Integer) value);
		else if (value instanceof Boolean)
			getObject().putExtra(name, (Boolean) value);
		else if (value instanceof Double)
			getObject().putExtra(name, (Double) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}
}
