/*
 * Stand-in for the B4A runtime's Msgbox: shows the modal dialogs of Common and keeps the main
 * looper's other messages running until the user closes them.
 */
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();
	private static Method next;

	/** Closes the dialogs that are still open, as when their activity pauses. */
	public static void dismiss(boolean includeModal) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
		open.clear();
	}

	/** Shows the dialog and returns when it has closed. */
	public static void showAndWait(Dialog dialog) {
		open.add(dialog);
		dialog.show();
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			MessageQueue queue = Looper.myQueue();
			while (dialog.isShowing()) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			open.remove(dialog);
		}
	}
}
