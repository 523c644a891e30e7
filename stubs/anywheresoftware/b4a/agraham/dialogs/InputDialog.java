/*
 * Stand-in for the add-on dialogs used from B4A: only NumberDialog, a modal dialog in which the
 * user types a number, done with Android's AlertDialog and EditText.
 */
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

import java.math.BigDecimal;

public class InputDialog {

	/**
	 * Asks for a number of at most Digits digits, Decimal of them after the decimal point. Number
	 * is whole: with Decimal 2, the Number 314 shows as 3.14 and typing 3.14 gives 314.
	 */
	public static class NumberDialog {
		private int decimal;
		private int digits;
		private int number;
		private boolean showSign;

		public void setDecimal(int value) {
			decimal = Math.max(0, value);
		}

		public void setDigits(int value) {
			digits = value;
		}

		public void setNumber(int value) {
			number = value;
		}

		public int getNumber() {
			return number;
		}

		public void setShowSign(boolean value) {
			showSign = value;
		}

		/**
		 * Shows the dialog and returns when it closes, with the button pressed: DialogResponse
		 * POSITIVE (-1), CANCEL (-3) or NEGATIVE (-2). As in Msgbox2, the buttons' texts come in
		 * the order positive, cancel, negative: the second text goes on the cancel (neutral)
		 * button, so pressing it returns CANCEL, which is what callers test for. An empty text
		 * shows no button; closing the dialog with the back key also returns CANCEL. Number takes
		 * the typed value only when the answer is POSITIVE (an empty text is 0).
		 */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final int[] result = {Common.DialogResponse.CANCEL};
			final EditText edit = new EditText(ba.findActivity());
			int type = InputType.TYPE_CLASS_NUMBER;
			if (showSign)
				type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
			if (decimal > 0)
				type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
			edit.setInputType(type);
			edit.setSingleLine(true);
			if (digits > 0)
				edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(digits + (showSign ? 1 : 0) + (decimal > 0 ? 1 : 0))});
			edit.setText(format(number));
			edit.setSelection(edit.getText().length());
			DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					result[0] = which;
					if (which == DialogInterface.BUTTON_POSITIVE)
						number = parse(edit.getText().toString());
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(ba.findActivity()).setTitle(title).setView(edit);
			if (positive.length() > 0)
				b.setPositiveButton(positive, answer);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, answer);
			if (negative.length() > 0)
				b.setNegativeButton(negative, answer);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			AlertDialog dialog = b.create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					result[0] = Common.DialogResponse.CANCEL;
				}
			});
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			Msgbox.showAndWait(dialog);
			return result[0];
		}

		private String format(int value) {
			return BigDecimal.valueOf(value, decimal).toPlainString();
		}

		private int parse(String text) {
			text = text.trim();
			if (text.length() == 0 || text.equals("-") || text.equals("+") || text.equals("."))
				return 0;
			try {
				return new BigDecimal(text).movePointRight(decimal).setScale(0, BigDecimal.ROUND_HALF_UP).intValueExact();
			} catch (ArithmeticException e) {
				return number;
			} catch (NumberFormatException e) {
				return number;
			}
		}
	}
}
