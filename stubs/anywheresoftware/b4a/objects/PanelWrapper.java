/*
 * Stand-in for the B4A runtime's PanelWrapper: a BALayout that holds views at absolute places.
 * A panel initialised with an event name raises <name>_Touch(action, x, y) in its own
 * coordinates, or <name>_Click.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	protected BALayout create(BA ba) {
		return new BALayout(ba.context);
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		if (ba.subExists(eventName + "_touch")) {
			getObject().setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent e) {
					ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
					return true;
				}
			});
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper v = new ConcreteViewWrapper();
		v.setObject(getObject().getChildAt(index));
		return v;
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	/**
	 * Adds the views of res/layout/<name>.xml (each placed by its left and top margins), binds
	 * each one with an id to the activity's field _<id> and runs the layout's designer script.
	 */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		BALayout panel = getObject();
		int first = panel.getChildCount();
		// The layout is looked up by name as an Android XML resource under res/layout, whereas
		// B4A's LoadLayout reads a designer .bal file from the assets.
		int id = ba.context.getResources().getIdentifier(layoutFile, "layout", BA.packageName);
		LayoutInflater.from(ba.context).inflate(id, panel, true);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		for (int i = first; i < panel.getChildCount(); i++)
			bind(panel.getChildAt(i), ba, views);
		LayoutBuilder.load(layoutFile, views, getWidth(), getHeight());
	}

	private static void bind(View view, BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			ViewWrapper<View> vw = new ConcreteViewWrapper();
			Field field = null;
			try {
				field = ba.activity.getClass().getField("_" + name);
				@SuppressWarnings("unchecked")
				ViewWrapper<View> typed = (ViewWrapper<View>) field.getType().getDeclaredConstructor().newInstance();
				vw = typed;
			} catch (NoSuchFieldException e) {
				field = null;
			}
			vw.setObject(view);
			vw.innerInitialize(ba, name);
			if (field != null)
				field.set(ba.activity, vw);
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(vw));
		}
		if (view instanceof BALayout) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba, views);
		}
	}
}
