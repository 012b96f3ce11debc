// Stand-in for the AcceleratedView library's ImageUtils: loads a bitmap (assets included) at a
// given size, crops a region of a bitmap, and scales a bitmap.
package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class ImageUtils {

	// A width or height of -1 keeps the size the image has.
	public static Bitmap LoadScaledBitmap(String dir, String fileName, int width, int height, boolean filter) {
		Bitmap bitmap;
		try (InputStream in = File.openStream(dir, fileName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		if (bitmap == null)
			throw new RuntimeException("Cannot decode the image " + fileName);
		int w = width < 0 ? bitmap.getWidth() : width;
		int h = height < 0 ? bitmap.getHeight() : height;
		if (w == bitmap.getWidth() && h == bitmap.getHeight())
			return bitmap;
		return Bitmap.createScaledBitmap(bitmap, w, h, filter);
	}

	// The region is clipped to the bitmap; a region wholly outside it gives a transparent bitmap
	// of the requested size.
	public static Bitmap Crop(CanvasWrapper.BitmapWrapper bitmap, int x, int y, int width, int height) {
		Bitmap source = bitmap.getObject();
		int left = Math.max(0, x);
		int top = Math.max(0, y);
		int right = Math.min(source.getWidth(), x + width);
		int bottom = Math.min(source.getHeight(), y + height);
		if (right <= left || bottom <= top)
			return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
		return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
	}

	public static Bitmap CreateScaledBitmap(CanvasWrapper.BitmapWrapper bitmap, int width, int height, boolean filter) {
		return Bitmap.createScaledBitmap(bitmap.getObject(), width, height, filter);
	}
}
