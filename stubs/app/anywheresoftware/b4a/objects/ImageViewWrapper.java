// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView that stretches its bitmap to
// its size unless a centred gravity is asked for.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {

	@Override
	protected View createView(Context context) {
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		return view;
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	public Bitmap getBitmap() {
		Drawable d = getObject().getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	// FILL stretches the bitmap, CENTER shows it unscaled in the middle, anything else unscaled
	// at the top left.
	public void setGravity(int gravity) {
		ImageView.ScaleType type;
		if ((gravity & Gravity.FILL) == Gravity.FILL)
			type = ImageView.ScaleType.FIT_XY;
		else if ((gravity & Gravity.CENTER) == Gravity.CENTER)
			type = ImageView.ScaleType.CENTER;
		else
			type = ImageView.ScaleType.MATRIX;
		getObject().setScaleType(type);
	}
}
