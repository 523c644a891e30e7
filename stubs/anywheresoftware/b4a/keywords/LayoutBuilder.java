/*
 * Stand-in for the B4A runtime's LayoutBuilder: runs a layout's designer script and scales its
 * views. The scale follows the screen: 1 + rate * ((width + height) / (320 + 430 dip) - 1).
 */
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double rate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** Runs designerscripts.LS_<layout>.LS_general on the views of a layout that was just loaded. */
	public static void load(String layout, LinkedHashMap<String, ViewWrapperAndAnchor> views, int w, int h) throws Exception {
		width = w;
		height = h;
		Class.forName(BA.packageName + ".designerscripts.LS_" + layout.toLowerCase(BA.cul))
			.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
			.invoke(null, views, w, h, BALayout.getDeviceScale());
	}

	public static void setScaleRate(double value) {
		rate = value;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + rate * ((width + height) / (750 * BALayout.getDeviceScale()) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> vw = v.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
			if (vw.getObject() instanceof TextView) {
				TextView t = (TextView) vw.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}
}
