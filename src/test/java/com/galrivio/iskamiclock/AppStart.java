/*
 * Robolectric test that launches main from a reset state, answers the first dialog with its
 * negative button, and then lets app time pass before a second capture. At each point, show prints
 * a text dump of the window through Robo.describe and saves a PNG. The dialog handler has no
 * reference to the activity of its own, so it uses main.mostCurrent.
 */
package com.galrivio.iskamiclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as Android's launcher does: prints what the screen
 * shows at the first-start prompt and after the splash, and writes screenshots of the window to
 * target/. Run it alone: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Robo.reset();
		Robo.onDialog(d -> {
			show(main.mostCurrent, d, "target/prompt.png");
			System.out.println("(the user answers: " + d.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + ")");
			d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		});
		main m = Robo.startMain();
		// Lets 7000 ms of posted work run before the second capture.
		Robo.idle(7000);
		show(m, null, "target/screen.png");
	}

	private static void show(Activity a, AlertDialog d, String png) {
		View window = a.getWindow().getDecorView();
		System.out.println("== Screen of " + a.getClass().getSimpleName() + " ==");
		System.out.print(Robo.describe(window));
		// The bitmap takes the decor view's size, so the window must already be laid out; a width
		// or height of zero would make createBitmap throw.
		Bitmap b = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		window.draw(c);
		if (d != null) {
			System.out.println("== Dialog ==");
			System.out.println("title: " + shadowOf(d).getTitle());
			System.out.println("message: " + shadowOf(d).getMessage());
			// An AlertDialog keeps all three button views but hides the unused ones, so only the
			// visible buttons are printed.
			for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE})
				if (d.getButton(which).getVisibility() == View.VISIBLE)
					System.out.println("button: " + d.getButton(which).getText());
			ListView list = d.getListView();
			// A plain message dialog has no list, and the null check skips the loop for it.
			for (int i = 0; list != null && i < list.getCount(); i++)
				System.out.println("item: " + list.getItemAtPosition(i));
			View dw = d.getWindow().getDecorView();
			// Centres the dialog's image on the activity's image. For example, a 1080 px wide
			// screen and a 900 px wide dialog give a 90 px shift.
			c.translate((b.getWidth() - dw.getWidth()) / 2f, (b.getHeight() - dw.getHeight()) / 2f);
			dw.draw(c);
		}
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		System.out.println("screenshot: " + png);
	}
}
