/*
 * Stand-in for the B4A runtime's CanvasWrapper; only its BitmapWrapper is used: a bitmap read
 * from a file.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			InitializeSample(dir, fileName, 0, 0);
		}

		/** Reads the bitmap at the largest power-of-two reduction that stays at least this size. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			if (maxWidth > 0) {
				o.inJustDecodeBounds = true;
				decode(dir, fileName, o);
				o.inJustDecodeBounds = false;
				o.inSampleSize = 1;
				while (o.outWidth / (o.inSampleSize * 2) >= maxWidth && o.outHeight / (o.inSampleSize * 2) >= maxHeight)
					o.inSampleSize *= 2;
			}
			Bitmap b = decode(dir, fileName, o);
			if (b == null)
				throw new IOException("Error loading bitmap: " + fileName);
			setObject(b);
		}

		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
			InputStream in = Common.File.open(dir, fileName);
			try {
				return BitmapFactory.decodeStream(in, null, o);
			} finally {
				in.close();
			}
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}
}
