// Stand-in for the B4A runtime's ProgressBarWrapper: a horizontal ProgressBar (0 to 100) that can
// also run indeterminate.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {

	@Override
	protected View createView(Context context) {
		return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
	}

	public void setIndeterminate(boolean value) {
		getObject().setIndeterminate(value);
	}

	public void setProgress(int value) {
		getObject().setProgress(value);
	}
}
