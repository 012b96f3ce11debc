// Plain stand-in for the Adad ad SDK's AdView, not a rebuild of it: a view that keeps the
// "token" attribute of its layout element and shows a grey box with the text "Ad".
package ir.adad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private final String token;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		token = attrs == null ? null : attrs.getAttributeValue(null, "token");
		setContentDescription(token == null ? "Ad" : "Ad " + token);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.LTGRAY);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Math.max(12, getHeight() / 2f));
		canvas.drawText("Ad", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
