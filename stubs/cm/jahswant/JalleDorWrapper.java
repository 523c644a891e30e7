/*
 * Stand-in for the slide-to-unlock widget used from B4A: a bar with a label and a SeekBar whose
 * thumb the user drags. Letting go of the thumb at the end of the bar raises <name>_OnUnlock;
 * letting go anywhere else does nothing. Either way the thumb goes back to the start.
 */
package cm.jahswant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.jalledor.widget.R;

public class JalleDorWrapper {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/**
	 * Makes the widget from its layout and adds it to the parent (the activity's layout) at left,
	 * top with the given size, in pixels. Its SeekBar has the id R.id.slider_seekbar.
	 */
	public void AddToParent(ViewGroup parent, int left, int top, int width, int height) {
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.jalledor_lt, null);
		final SeekBar seekBar = (SeekBar) root.findViewById(R.id.slider_seekbar);
		if (R.drawable.jalledor_thumb != 0)
			seekBar.setThumb(parent.getContext().getDrawable(R.drawable.jalledor_thumb));
		seekBar.setProgress(0);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			}

			public void onStartTrackingTouch(SeekBar bar) {
			}

			public void onStopTrackingTouch(SeekBar bar) {
				boolean atEnd = bar.getProgress() >= bar.getMax();
				bar.setProgress(0);
				if (atEnd)
					ba.raiseEvent(JalleDorWrapper.this, eventName + "_onunlock");
			}
		});
		parent.addView(root, new BALayout.LayoutParams(left, top, width, height));
	}
}
