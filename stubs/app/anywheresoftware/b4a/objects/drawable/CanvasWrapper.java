// Stand-in for the B4A runtime's CanvasWrapper: draws text on a mutable bitmap (its own, or the
// background of a view) and measures text; holds the bitmap and rectangle wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	private Bitmap bitmap;
	private Canvas canvas;
	private View target;

	// Draws on the view: its background becomes a bitmap of the view's size that starts with the
	// old background painted on it.
	public void Initialize(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = lp != null && lp.width > 0 ? lp.width : view.getWidth();
		int h = lp != null && lp.height > 0 ? lp.height : view.getHeight();
		bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			old.draw(canvas);
		}
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		target = view;
	}

	public void Initialize2(Bitmap bitmap) {
		if (!bitmap.isMutable())
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
		target = null;
	}

	public BitmapWrapper getBitmap() {
		BitmapWrapper b = new BitmapWrapper();
		b.setObject(bitmap);
		return b;
	}

	// The text size is in dip; (x, y) is the point of the baseline that the alignment refers to.
	public void DrawText(BA ba, String text, int x, int y, Typeface typeface, int textSize, int color, Paint.Align align) {
		Paint paint = paint(typeface, textSize);
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
		if (target != null)
			target.invalidate();
	}

	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		return paint(typeface, textSize).measureText(text);
	}

	public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
		Rect r = new Rect();
		paint(typeface, textSize).getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	private static Paint paint(Typeface typeface, float textSize) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * Common.Density);
		return paint;
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

		public void Initialize(String dir, String fileName) {
			setObject(decode(dir, fileName, null));
		}

		// Loads the bitmap subsampled by the largest power of two that keeps it at least
		// width x height.
		public void InitializeSample(String dir, String fileName, int width, int height) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			decode(dir, fileName, o);
			int sample = 1;
			while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height)
				sample *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			setObject(decode(dir, fileName, o));
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) {
			try {
				InputStream in = File.openStream(dir, fileName);
				try {
					Bitmap b = BitmapFactory.decodeStream(in, null, o);
					if (b == null && (o == null || !o.inJustDecodeBounds))
						throw new RuntimeException("Error loading bitmap: " + fileName);
					return b;
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static class RectWrapper {
		private final Rect rect = new Rect();

		public void Initialize(int left, int top, int right, int bottom) {
			rect.set(left, top, right, bottom);
		}
	}
}
