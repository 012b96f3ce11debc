// Stand-in for the RichString library: styled text built on a SpannableStringBuilder, where a
// style is applied to the text between two occurrences of a marker and the markers are removed.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder {

	public static class RichString extends AbsObjectWrapper<CharSequence> {

		public void Initialize(String text) {
			setObject(new SpannableStringBuilder(text));
		}

		public void Color2(int color, String marker) {
			int[] range;
			while ((range = takeMarked(marker)) != null)
				builder().setSpan(new ForegroundColorSpan(color), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		public void RelativeSize2(float proportion, String marker) {
			int[] range;
			while ((range = takeMarked(marker)) != null)
				builder().setSpan(new RelativeSizeSpan(proportion), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		private SpannableStringBuilder builder() {
			return (SpannableStringBuilder) getObject();
		}

		// Removes the first pair of markers and returns the range of the text they enclosed, or
		// null when there is no pair left (a lone marker stays in the text).
		private int[] takeMarked(String marker) {
			if (marker.length() == 0)
				return null;
			SpannableStringBuilder sb = builder();
			String text = sb.toString();
			int start = text.indexOf(marker);
			int end = start < 0 ? -1 : text.indexOf(marker, start + marker.length());
			if (end < 0)
				return null;
			sb.delete(end, end + marker.length());
			sb.delete(start, start + marker.length());
			return new int[] { start, end - marker.length() };
		}
	}
}
