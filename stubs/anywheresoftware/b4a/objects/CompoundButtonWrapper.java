/*
 * Stand-in for the B4A runtime's CompoundButtonWrapper: check boxes and radio buttons. Radio
 * buttons placed straight into one panel exclude each other.
 */
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked && button instanceof RadioButton && button.getParent() instanceof ViewGroup) {
					ViewGroup parent = (ViewGroup) button.getParent();
					for (int i = 0; i < parent.getChildCount(); i++) {
						if (parent.getChildAt(i) instanceof RadioButton && parent.getChildAt(i) != button)
							((RadioButton) parent.getChildAt(i)).setChecked(false);
					}
				}
				if (ba.subExists(eventName + "_checkedchange"))
					ba.raiseEvent(button, eventName + "_checkedchange", checked);
			}
		});
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox create(BA ba) {
			return new CheckBox(ba.context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton create(BA ba) {
			return new RadioButton(ba.context);
		}
	}
}
