/*
 * Stand-in for the B4A runtime's StringUtils: measures the height that a text takes when it
 * wraps in a label of the label's width.
 */
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0 ? view.getLayoutParams().width : view.getWidth();
		width = Math.max(1, width - view.getPaddingLeft() - view.getPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
			.setAlignment(Layout.Alignment.ALIGN_NORMAL).build().getHeight();
	}
}
