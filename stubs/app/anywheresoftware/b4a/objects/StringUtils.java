// Stand-in for the B4A library StringUtils: measures the height text takes in a TextView.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
	public StringUtils() {
	}

	// The height of the text laid out in the view's width with the view's paint.
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = view.getWidth();
		if (width <= 0) {
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			width = lp != null && lp.width >= 0 ? lp.width : view.getResources().getDisplayMetrics().widthPixels;
		}
		width = Math.max(1, width - view.getPaddingLeft() - view.getPaddingRight());
		if (text == null)
			text = "";
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
				.setIncludePad(view.getIncludeFontPadding())
				.setUseLineSpacingFromFallbacks(view.isFallbackLineSpacing())
				.build();
		return layout.getHeight();
	}
}
