// Stand-in for the BitmapLibrary library; the app uses only the size of a bitmap.
package com.rootsoft.bitmaplibrary;

import android.graphics.Bitmap;

public class BitmapLibrary {

	public int getWidth(Bitmap bitmap) {
		return bitmap.getWidth();
	}

	public int getHeight(Bitmap bitmap) {
		return bitmap.getHeight();
	}
}
