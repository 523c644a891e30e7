/*
 * Stand-in for the B4A runtime's ListViewWrapper: an android.widget.ListView of one-line items,
 * each with a value of its own. Clicking an item raises <name>_ItemClick(position, value).
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayAdapter<CharSequence> adapter;
	private final ArrayList<Object> values = new ArrayList<Object>();

	@Override
	protected ListView create(BA ba) {
		return new ListView(ba.context);
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		adapter = new ArrayAdapter<CharSequence>(ba.context, android.R.layout.simple_list_item_1);
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, values.get(position));
			}
		});
	}

	public void AddSingleLine2(CharSequence text, Object returnValue) {
		adapter.add(text);
		values.add(returnValue);
	}
}
