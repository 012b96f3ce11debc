// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one BALayout
// panel whose height is the scrollable height. <event>_ScrollChanged(position) is raised when the
// module has that sub.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {

	@Override
	protected View createView(Context context) {
		return new ScrollView(context);
	}

	public void Initialize(BA ba, int innerHeight) {
		Initialize2(ba, innerHeight, "");
	}

	public void Initialize2(final BA ba, int innerHeight, String eventName) {
		super.Initialize(ba, eventName);
		ScrollView sv = getObject();
		if (sv.getChildCount() == 0)
			sv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		final String sub = this.eventName + "_scrollchanged";
		sv.setOnScrollChangeListener(this.eventName.length() == 0 || !ba.subExists(sub) ? null : new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				ba.raiseEvent(v, sub, scrollY);
			}
		});
	}

	public PanelWrapper getPanel() {
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((ViewGroup) getObject().getChildAt(0));
		return panel;
	}

	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}

	/**
	 * Jumps straight to the position in this stub, unlike B4A, whose ScrollPosition setter scrolls
	 * there smoothly; B4A's ScrollToNow is the one that jumps at once.
	 */
	public void setScrollPosition(int position) {
		getObject().scrollTo(0, position);
	}
}
