/*
 * Stand-in for the B4A runtime's Timer: raises <name>_Tick every interval while enabled, on the
 * main looper. It starts disabled.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Has no Interval property, unlike B4A's Timer, so the interval is fixed at Initialize.
 */
public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;
	private int generation;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		if (value == enabled)
			return;
		enabled = value;
		generation++;
		if (value)
			schedule(generation);
	}

	private void schedule(final int gen) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (!enabled || gen != generation)
					return;
				BA.handler.postDelayed(this, interval);
				ba.raiseEvent2(Timer.this, false, event, false);
			}
		}, interval);
	}
}
